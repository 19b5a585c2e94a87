package helper;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Glide helpers of the viewers' cover images. */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** A cross-fade of durationMs for a cover that loads. */
    public static DrawableTransitionOptions transition(int durationMs) {
        return DrawableTransitionOptions.withCrossFade(durationMs);
    }
}
