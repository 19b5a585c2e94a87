/*
 * Base for bottom-sheet dialogs that, while the KEY_FULL_SCREEN pref is true, stop their view tree
 * from fitting or consuming system window insets and make their window not focusable; subclasses
 * supply isFullScreen. Each dialog is a BottomSheetDialog with a BottomSheetShowListener set
 * before it is shown.
 */
package app.ui.reader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.Prefs;

public abstract class FullScreenBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public Map<Integer, View> viewCache;

    public abstract boolean isFullScreen();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The pref is read on each call, so when it is off a new sheet keeps the default inset
        // handling.
        if (!Prefs.INSTANCE.getBoolean("KEY_FULL_SCREEN", false)) {
            return;
        }
        // Walks from getView() up through every ancestor, so no parent fits or pads itself for system
        // windows.
        for (View view = this.getView(); view != null; view = (View) view.getParent()) {
            view.setFitsSystemWindows(false);
            // The listener hands insets back untouched, in place of the view's own inset handling.
            view.setOnApplyWindowInsetsListener(InsetsPassThroughListener.instance);
        }
    }

    public FullScreenBottomSheet() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so they are not held past onDestroyView.
        clearViewCache();
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        if (!Prefs.INSTANCE.getBoolean("KEY_FULL_SCREEN", false)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // 8 = FLAG_NOT_FOCUSABLE
            window.setFlags(8, 8);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Uses the fragment's theme, so subclasses change the look by overriding getTheme.
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
