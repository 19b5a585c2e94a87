package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The colour of a resource in a context's theme, as the contents list asks for it; the same as
 * androidx.core.content.ContextCompat.getColor.
 */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
