package bookreport;

import app.callback.ActionDispatcher;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import common.AppUtil;
import core.VoidResult;
import ui.util.DisposableUtils;
import functions.NoArgFunction;
import handlers.ReportSaveCallback;
import runtime.LambdaBase;
import runtime.RefBox;
import scheduler.SchedulerProvider;
import stream.Source;

/**
 * Sends the report text to the server on the io scheduler.
 */
public final class SaveReportAction extends LambdaBase implements NoArgFunction {

    public final String reportText;

    public final BookReportWirteActivity activity;

    public final RefBox<Report> reportRef;

    public SaveReportAction(BookReportWirteActivity bookReportWirteActivity, String value, RefBox<Report> ref) {
        super(0);
        this.activity = bookReportWirteActivity;
        this.reportText = value;
        this.reportRef = ref;
    }

    @Override
    public Object invoke() {
        // reportRef.element is read when invoke runs, not when the action is built. A report
        // placed in the box later is the one that gets sent.
        Source subscribeOn = this.activity.homeApi.SetReadReportUpdate(
                        AppUtil.Companion.getToken(),
                        this.reportText,
                        this.activity.bookCode,
                        this.reportRef.element,
                        1)
                .subscribeOn(SchedulerProvider.io());
        final String reportText = this.reportText;
        final BookReportWirteActivity bookReportWirteActivity = this.activity;
        RefBox<Report> reportRef = this.reportRef;
        // The subscription goes into activity.disposables, so the pending request is released
        // together with the activity's other subscriptions.
        DisposableUtils.add(subscribeOn.subscribe(new ReportSaveCallback(
                        reportText, bookReportWirteActivity, reportRef, 2),
                new ActionDispatcher(bookReportWirteActivity, 11)), this.activity.disposables);
        return VoidResult.INSTANCE;
    }
}
