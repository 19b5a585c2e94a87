/*
 * Zero-argument function that, when invoked, builds and shows a confirmation dialog that cannot be
 * cancelled. Its positive button hands the current sync token to ReportDeleteDialogListener, and
 * its negative button uses the shared CancelClickListener.
 */
package bookreport;

import androidx.appcompat.app.AlertDialog;

import app.sync.ReadBookManager;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;

public final class ReportDeleteDialogLambda extends Lambda implements Function0 {
    public final BookReportDetailActivity activity;
    public final Ref.IntRef argument;

    public ReportDeleteDialogLambda(BookReportDetailActivity activity, Ref.IntRef argument) {
        super(0);
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        // The token is read when the dialog is built, not when the button is pressed.
        String token = ReadBookManager.Companion.token();
        // argument.element supplies the dialog's theme resource and is read at invoke time, so
        // later writes to the shared holder take effect.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, this.argument.element);
        String message = this.activity.getString(R.string.lr_alert_001);
        builder.setMessage(message);
        // Back presses and outside taps do not dismiss the dialog, so one of the two buttons must
        // be chosen.
        builder.setCancelable(false);
        BookReportDetailActivity activity = this.activity;
        ReportDeleteDialogListener positiveListener = new ReportDeleteDialogListener(activity, token);
        builder.setPositiveButton("확인", positiveListener);
        CancelClickListener negativeListener = CancelClickListener.INSTANCE;
        builder.setNegativeButton("취소", negativeListener);
        builder.create().show();
        return Unit.INSTANCE;
    }
}
