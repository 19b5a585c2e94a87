package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The app's colour lookup (the book edit filter panel and the state observers use it): the colour
 * of a colour resource in the context's theme, as ContextCompat gives it.
 */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
