/*
 * Base for dialog fragments that takes the host activity as a BookActionListener on attach and,
 * once the view exists, applies the subclass's outside-touch cancel rule and a transparent window
 * background. Views kept in cachedViews are dropped when the view is destroyed, and subclasses
 * clear their own caches through the clearViewCache hook.
 */
package app.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.click.BookActionListener;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseDialogFragment extends DialogFragment {

    public BookActionListener callbacks;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public abstract boolean isCancelableOnOutsideTouch();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement BookActionListener the cast throws, the exception is
            // swallowed and callbacks stays null, so callers need to check it for null.
            this.callbacks = (BookActionListener) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancelableOnOutsideTouch());
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // Color value 0 is fully transparent, so only the dialog's own layout draws a
                // background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /** Closes the dialog; with allowStateLoss also after the host saved its state. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void clearCachedViews() {
        this.cachedViews.clear();
        clearViewCache();
    }

    /** Empties a subclass's own view cache; runs with clearCachedViews when the view goes. */
    public void clearViewCache() {
    }

}
