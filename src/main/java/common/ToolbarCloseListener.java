package common;

import android.app.Activity;
import android.view.View;

/**
 * The close button of a screen's toolbar: closes the screen. kind is the number of the button in
 * the caller's wiring (4: the quote picker's close button).
 */
public final class ToolbarCloseListener implements View.OnClickListener {
    public final Activity activity;
    /** The screen to close when it is a fragment of a navigation graph (null for an activity). */
    public final androidx.fragment.app.Fragment fragment;
    public final int kind;

    public ToolbarCloseListener(Activity activity, int kind) {
        this.activity = activity;
        this.fragment = null;
        this.kind = kind;
    }

    /** The close button of a fragment's toolbar: goes back in its navigation graph. */
    public ToolbarCloseListener(androidx.fragment.app.Fragment fragment, int kind) {
        this.activity = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
            return;
        }
        activity.finish();
    }
}
