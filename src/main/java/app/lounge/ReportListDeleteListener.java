/*
 * Confirming dialog button on the report list screen that sends a report update request. On click
 * it shows loading and calls HomeAPI.SetReadReportUpdate with the stored token, type "R", the
 * activity's book code, the clicked event's report and flag 1. It observes the Single on the main
 * thread and routes success to ReportConsumer and errors to ReportListErrorConsumer. The
 * subscription is then added to the activity's disposeBag.
 */
package app.lounge;

import android.content.DialogInterface;

import app.callback.ReportConsumer;
import app.click.ActivityHelper;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public final class ReportListDeleteListener implements DialogInterface.OnClickListener {

    public final LoungeBookReportListActivity activity;
    public final String token;
    public final ViewerEvent clicked;

    /**
     * The token and the clicked event are captured when the dialog is built, so the click uses
     * those values even if the activity changes afterward.
     */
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
        // The activity, the token and the clicked event must all be non-null; each check throws,
        // naming its value, if one is missing.
        Intrinsics.checkNotNullParameter(activity, paramName);
        paramName = "$token";
        Intrinsics.checkNotNullParameter(token, paramName);
        paramName = "$clicked";
        Intrinsics.checkNotNullParameter(clicked, paramName);
        ActivityHelper.showLoading(activity);

        HomeAPI homeApi = activity.homeApi;
        String type = "R";
        String bookCode = activity.bookCode;
        // clicked must be a ViewerEvent.ReportEvent; any other subtype throws ClassCastException
        // here.
        Report report = ((ViewerEvent.ReportEvent) clicked).report;
        int flag = 1;
        Single singleCall = homeApi.SetReadReportUpdate(token, type, bookCode, report, flag)
                .observeOn(AndroidSchedulers.mainThread());

        Disposable disposable = singleCall
                .subscribe(
                        new ReportConsumer(activity, clicked, 2),
                        new ReportListErrorConsumer(activity, 1));

        CompositeDisposable disposeBag = activity.disposeBag;
        // If disposeBag was never initialized, this throws after the request is already
        // subscribed, so the request still runs untracked.
        if (disposeBag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
        DisposableKt.addTo(disposable, disposeBag);
    }
}
