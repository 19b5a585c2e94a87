package size;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** The viewers' cover cross-fade (helper.SizeUtils.transition) under the name the comic note screen imports. */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** A cross-fade of durationMs for a cover that loads. */
    public static DrawableTransitionOptions withDuration(int durationMs) {
        return helper.SizeUtils.transition(durationMs);
    }
}
