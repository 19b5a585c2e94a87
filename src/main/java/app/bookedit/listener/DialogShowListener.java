package app.bookedit.listener;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Objects;

import app.intrinsics.Intrinsics;

/**
 * Attaches the confirm handler to a dialog button once the dialog is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final BookEditActivity activity;

    public DialogShowListener(androidx.appcompat.app.b_2 dialog, BookEditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.b_2 dialog = this.dialog;
        BookEditActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        AlertController deleteDialog = dialog.h;
        // Fails fast with a NullPointerException if the dialog has no AlertController.
        Objects.requireNonNull(deleteDialog);
        Button deleteView = deleteDialog.o;

        // Setting the listener here replaces any click listener previously set on this button.
        deleteView.setOnClickListener(new DialogConfirmClickListener(activity, dialog, 0));
    }
}
