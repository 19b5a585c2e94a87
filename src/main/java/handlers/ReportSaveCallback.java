package handlers;

import android.app.Activity;
import android.widget.Toast;

import app.click.AppConfig;
import app.registry.ServiceRegistry;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Ref;

/**
 * The server took the report of the report editor (SaveReportAction; mode "A" a new report, "U"
 * an edited one). The draft kept on the device for the book is dropped, an edited report becomes
 * AppConfig's report (the one the detail screen shows), the user is told, and the editor closes
 * with RESULT_OK. kind is the save's step number (2, the server save).
 */
public final class ReportSaveCallback implements Consumer<Object> {
    public final String mode;
    public final BookReportWirteActivity activity;
    public final Ref.ObjectRef<Report> reportRef;
    public final int kind;

    public ReportSaveCallback(String mode, BookReportWirteActivity activity, Ref.ObjectRef<Report> reportRef, int kind) {
        this.mode = mode;
        this.activity = activity;
        this.reportRef = reportRef;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The save is subscribed on the io scheduler: the screen is told on the main thread.
        this.activity.runOnUiThread(this::onSaved);
    }

    private void onSaved() {
        BookReportWirteActivity activity = this.activity;
        if (ServiceRegistry.imageLoader.get(activity.bookCode) != null) {
            ServiceRegistry.imageLoader.remove(activity.bookCode);
        }
        if ("U".equals(this.mode) && this.reportRef.element != null) {
            AppConfig.getInstance().report = this.reportRef.element;
        }
        Toast.makeText(activity, activity.getString(R.string.lr_alert_002), Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
