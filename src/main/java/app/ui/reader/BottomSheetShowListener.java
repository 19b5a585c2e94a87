/*
 * Runs each time the dialog is shown: it finds the sheet container inside the dialog, stretches it
 * to full height when the sheet reports full-screen, and then sets its behavior expanded with the
 * collapsed step skipped.
 */
package app.ui.reader;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a viewer's bottom sheet fully expanded (it does not stop half-way); a full-screen sheet
 * also takes the whole height.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final FullScreenBottomSheet sheet;

    public BottomSheetShowListener(FullScreenBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast requires a BottomSheetDialog, and any other dialog throws ClassCastException;
        // if no container is found, nothing is changed.
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        if (sheet.isFullScreen()) {
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(params);
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // With skipCollapsed, dragging down hides the sheet instead of stopping at the peek
        // height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
