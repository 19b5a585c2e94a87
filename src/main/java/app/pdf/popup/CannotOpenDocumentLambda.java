/*
 * Shows a themed alert saying the document cannot be opened, then closes the viewer activity. One
 * finish function is shared by the OK button listener and the cancel listener. As a result, both
 * tapping OK and cancelling the dialog, by back press or outside touch, end the activity. The
 * dialog is built and then passed to the full-screen helper.
 */
package app.pdf.popup;

import androidx.appcompat.app.AlertDialog;

import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import app.dialog.AppUtils;
import dialog.ClickListener;
import app.util.DismissCallbackListener;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CannotOpenDocumentLambda extends Lambda implements Function0 {
    public final PDFActivity activity;

    public CannotOpenDocumentLambda(PDFActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        PDFActivity activity = this.activity;
        ActivityFinishLambda finishFunction = new ActivityFinishLambda(activity);
        int theme = AppUtils.getDialogTheme();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);
        String title = activity.getString(com.evdator.ebook.R.string.alert);
        builder.setTitle(title);
        String message = activity.getString(com.evdator.ebook.R.string.cannot_open_document);
        builder.setMessage(message);
        builder.setPositiveButton(com.evdator.ebook.R.string.ok, new ClickListener(finishFunction, 1));
        DismissCallbackListener dismissListener = new DismissCallbackListener(finishFunction);
        builder.setOnCancelListener(dismissListener);
        AppUtils.applyFullScreen(builder.create());
        return Unit.INSTANCE;
    }
}
