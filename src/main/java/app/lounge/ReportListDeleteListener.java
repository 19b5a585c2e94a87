package app.lounge;

import android.content.DialogInterface;

import app.callback.ReportConsumer;
import app.click.ActivityHelper;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import ui.util.DisposableUtils;

/**
 * On confirm, sends the clicked event's report through SetReadReportUpdate with type "R" and flag
 * 1. It uses the token captured at construction rather than reading one on click.
 */
public final class ReportListDeleteListener implements DialogInterface.OnClickListener {

    public final LoungeBookReportListActivity activity;
    public final String token;
    public final ViewerEvent clicked;

    public ReportListDeleteListener(LoungeBookReportListActivity activity, String token, ViewerEvent clicked) {

        this.activity = activity;
        this.token = token;
        this.clicked = clicked;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoungeBookReportListActivity activity = this.activity;
        String token = this.token;
        ViewerEvent clicked = this.clicked;
        int noVal = LoungeBookReportListActivity.NO_VALUE;
        String paramName = "this$0";
        r5.c_2.h(activity, paramName);
        paramName = "$token";
        r5.c_2.h(token, paramName);
        paramName = "$clicked";
        r5.c_2.h(clicked, paramName);
        ActivityHelper.showLoading(activity);

        HomeAPI homeApi = activity.homeApi;
        String type = "R";
        String bookCode = activity.bookCode;
        // clicked must be a ViewerEvent.ReportEvent; any other event throws ClassCastException
        // here.
        Report report = ((ViewerEvent.ReportEvent) clicked).report;
        int flag = 1;
        yb.q_2 singleCall = homeApi.SetReadReportUpdate(token, type, bookCode, report, flag)
                .b(zb.a_2.a());

        ac.b_2 disposable = singleCall
                .c(
                        new ReportConsumer(activity, clicked, 2),
                        new ReportListErrorConsumer(activity, 1));

        // The request is already subscribed before this check. A null disposeBag still ends the
        // click by throwing.
        ac.a_2 disposeBag = activity.disposeBag;
        if (disposeBag == null) {
            r5.c_2.o("disposeBag");
            throw null;
        }
        DisposableUtils.addTo(disposable, disposeBag);
    }
}
