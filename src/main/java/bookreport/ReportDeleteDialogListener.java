package bookreport;

import android.content.DialogInterface;

import app.dispatch.EventHandler;
import app.dispatch.ResultHandler;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import ui.util.DisposableUtils;

/**
 * Handler for the confirm button. It passes "R" and the activity's report with the token captured
 * when the dialog was built. which is ignored.
 */
public final class ReportDeleteDialogListener implements DialogInterface.OnClickListener {
    public final BookReportDetailActivity activity;
    public final String token;

    public ReportDeleteDialogListener(BookReportDetailActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookReportDetailActivity activity = this.activity;
        String token = this.token;
        r5.c_2.h(activity, "this$0");
        r5.c_2.h(token, "$token");
        HomeAPI api = activity.homeApi;
        String bookCode = activity.bookCode;
        Report report = activity.report;
        if (report == null) {
            r5.c_2.o("report");
            throw null;
        }
        ac.b_2 disposable = api.SetReadReportUpdate(token, "R", bookCode, report, 1)
                .b(zb.a_2.a())
                .c(new ResultHandler(activity, 7),
                        new EventHandler(activity, 6));
        // The request has already been started at this point. An unset disposeBag throws here, but
        // only after the call is made.
        ac.a_2 disposeBag = activity.disposeBag;
        if (disposeBag == null) {
            r5.c_2.o("disposeBag");
            throw null;
        }
        DisposableUtils.addTo(disposable, disposeBag);
    }
}
