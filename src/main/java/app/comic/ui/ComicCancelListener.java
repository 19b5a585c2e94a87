package app.comic.ui;

import android.content.DialogInterface;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

/**
 * Dialog cancel handler that finishes the comic viewer activity when an error
 * dialog is cancelled.
 */
public final class ComicCancelListener implements DialogInterface.OnCancelListener {
    public final ComicMainFragment fragment;

    public ComicCancelListener(ComicMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancelling the dialog finishes the whole host activity instead of only dismissing the
     * dialog.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        fragment.requireActivity().finish();
    }
}
