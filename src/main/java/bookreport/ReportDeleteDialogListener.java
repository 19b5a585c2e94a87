/*
 * Handles the dialog's positive button. It sends the activity's report through
 * HomeAPI.SetReadReportUpdate with the captured token and the book code, delivers the outcome on
 * the main thread to ResultHandler or EventHandler, and registers the subscription in the
 * activity's disposeBag.
 */
package bookreport;

import android.content.DialogInterface;

import app.dispatch.EventHandler;
import app.dispatch.ResultHandler;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        HomeAPI api = activity.homeApi;
        String bookCode = activity.bookCode;
        Report report = activity.report;
        // report is a lateinit-style property: if it was never set, the click throws
        // UninitializedPropertyAccessException and no request is sent.
        if (report == null) {
            Intrinsics.throwUninitializedPropertyAccessException("report");
            throw null;
        }
        // Success goes to ResultHandler and errors go to EventHandler, both bound to the activity.
        // observeOn moves both callbacks onto the main thread so they can touch views.
        Disposable disposable = api.SetReadReportUpdate(token, "R", bookCode, report, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(activity, 7),
                        new EventHandler(activity, 6));
        CompositeDisposable disposeBag = activity.disposeBag;
        if (disposeBag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
        // Adding the subscription to the bag ties it to the bag's lifetime, so clearing or
        // disposing the bag cancels a pending request.
        DisposableKt.addTo(disposable, disposeBag);
    }
}
