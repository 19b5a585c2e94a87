package app.lounge;

import android.view.View;

/**
 * Shared listener whose clicks do nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    /** INSTANCE under the name the discussion detail screen uses. */
    public static final EmptyClickListener instance = INSTANCE;

    @Override
    public final void onClick(View view) {
    }
}
