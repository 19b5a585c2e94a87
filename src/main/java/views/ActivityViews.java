package views;

import android.app.Activity;
import android.view.View;

/**
 * The view of id in activity's window (ViewLookup.find), under the name the merged callbacks use
 * to reach the content root (android.R.id.content) and its progress overlay.
 */
public final class ActivityViews {
    private ActivityViews() {
    }

    public static View find(Activity activity, int id) {
        return ViewLookup.find(activity, id);
    }
}
