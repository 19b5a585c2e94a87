package bookreport;

import androidx.appcompat.app.AlertController;

import app.sync.ReadBookManager;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;

/**
 * Builds and shows a new confirmation dialog each time it runs.
 */
public final class ReportDeleteDialogLambda extends md.i_2 implements ld.a_2 {
    public final BookReportDetailActivity activity;
    public final md.k_2 argument;

    public ReportDeleteDialogLambda(BookReportDetailActivity activity, md.k_2 argument) {
        super(0);
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public Object b() {
        // The token is read once, here, and captured by the confirm listener. A token change while
        // the dialog is open is not seen.
        String token = ReadBookManager.Companion.token();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.activity, this.argument.f);
        String message = this.activity.getString(R.string.lr_alert_001);
        AlertController.b_2 params = builder.a;
        params.f = message;
        params.k = false;
        BookReportDetailActivity activity = this.activity;
        // ReportDeleteDialogListener goes with the first button label and the shared
        // CancelDialogListener with the second.
        ReportDeleteDialogListener positiveListener = new ReportDeleteDialogListener(activity, token);
        params.g = "확인";
        params.h = positiveListener;
        CancelDialogListener negativeListener = CancelDialogListener.INSTANCE;
        params.i = "취소";
        params.j = negativeListener;
        builder.a().show();
        return cd.m_2.a;
    }
}
