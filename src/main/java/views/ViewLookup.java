package views;

import android.app.Activity;
import android.view.View;

/**
 * Finds a view of an activity's window by id (the content root, android.R.id.content, where the
 * screens put their progress overlay). Returns null when the window has no such view.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
