/*
 * Attaches the delete action to an AlertDialog's positive button once the dialog is shown.
 * AlertDialog.getButton returns the button only after the dialog has been created, which is why
 * this work is done in the show callback rather than earlier.
 */
package app.bookedit.listener;

import android.content.DialogInterface;
import android.widget.Button;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final BookEditActivity activity;

    public DialogShowListener(androidx.appcompat.app.AlertDialog dialog, BookEditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        BookEditActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Setting the button's own click listener replaces the dialog's default handling, which
        // would otherwise dismiss the dialog on tap. The ActionClickListener2 of type 0 gets the
        // activity and the dialog.
        Button deleteView = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        deleteView.setOnClickListener(new ActionClickListener2(activity, dialog, 0));
    }
}
