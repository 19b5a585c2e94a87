package app.wire;

import android.app.Activity;
import android.view.View;

/**
 * The app's view lookup on a screen (the book edit listeners and CallbackAction use it to reach
 * the content view and take progress overlays off it).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view of that id on activity's window, or null. */
    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
