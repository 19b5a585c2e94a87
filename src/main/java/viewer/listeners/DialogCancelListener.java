/*
 * Handles a dialog's cancel event in one of two ways chosen by kind: kind 0 dismisses the dialog
 * held by an EpubMainFragment and clears that field, and any other kind reports false to a
 * one-argument callback.
 */
package viewer.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Must be an EpubMainFragment when kind is 0, and a Function1 or null otherwise; a mismatch
     * fails with ClassCastException in onCancel.
     */
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                EpubMainFragment fragment = (EpubMainFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                fragment.dialog = null;
                break;
            default:
                Function1 callback = (Function1) this.target;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                break;
        }
    }
}
