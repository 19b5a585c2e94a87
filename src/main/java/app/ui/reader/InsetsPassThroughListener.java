/*
 * Insets listener that returns each WindowInsets unchanged, so views given it skip their own inset
 * handling; all callers share the single instance.
 */
package app.ui.reader;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPassThroughListener implements View.OnApplyWindowInsetsListener {
    public static final InsetsPassThroughListener instance = new InsetsPassThroughListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return windowInsets;
    }
}
