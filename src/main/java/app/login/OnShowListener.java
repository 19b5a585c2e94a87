package app.login;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the web login sheet (LoginGnFragment) fully: expanded, never half-collapsed, with the page
 * at 90% of the screen height (half while the keyboard is up, see LoginGnFragment.onViewCreated).
 */
public final class OnShowListener implements DialogInterface.OnShowListener {
    public final LoginGnFragment fragment;

    public OnShowListener(LoginGnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (fragment.binding != null) {
            fragment.setViewHeight(fragment.binding.clGnContainer, 0.9f);
        }
    }
}
