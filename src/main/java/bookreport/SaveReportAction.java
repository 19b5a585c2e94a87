/*
 * No-argument function that sends the written report text, the activity's book code and the
 * current report to the home API's report update call on the IO scheduler. The result goes to a
 * ReportSaveCallback and errors go to an ActionDispatcher, both built around the same activity.
 * The subscription is added to the activity's disposables.
 */
package bookreport;

import app.callback.ActionDispatcher;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import app.sync.ReadBookManager;
import kotlin.Unit;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function0;
import handlers.ReportSaveCallback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public final class SaveReportAction extends Lambda implements Function0 {

    public final String reportText;

    public final BookReportWirteActivity activity;

    /**
     * This is a shared mutable holder, so the report sent is whatever was stored in it at the
     * moment invoke runs, not when this action was created.
     */
    public final Ref.ObjectRef<Report> reportRef;

    public SaveReportAction(BookReportWirteActivity bookReportWirteActivity, String value, Ref.ObjectRef<Report> ref) {
        super(0);
        this.activity = bookReportWirteActivity;
        this.reportText = value;
        this.reportRef = ref;
    }

    @Override
    public Object invoke() {
        // The token is fetched from ReadBookManager each time invoke runs. No observeOn is
        // applied, so both callbacks run on an IO thread unless they switch threads themselves.
        Single subscribeOn = this.activity.homeApi.SetReadReportUpdate(
                        ReadBookManager.Companion.getToken(),
                        this.reportText,
                        this.activity.bookCode,
                        this.reportRef.element,
                        1)
                .subscribeOn(Schedulers.io());
        final String reportText = this.reportText;
        final BookReportWirteActivity bookReportWirteActivity = this.activity;
        Ref.ObjectRef<Report> reportRef = this.reportRef;
        // The save callback gets the same text, activity and report ref as the request, so it can
        // act on exactly what was sent.
        DisposableKt.addTo(subscribeOn.subscribe(new ReportSaveCallback(
                        reportText, bookReportWirteActivity, reportRef, 2),
                new ActionDispatcher(bookReportWirteActivity, 11)), this.activity.disposables);
        return Unit.INSTANCE;
    }
}
