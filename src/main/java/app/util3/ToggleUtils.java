package app.util3;

import app.click.BookActionListener;
import app.click.ViewerEvent;

/** Small helpers for values and listener events. */
public final class ToggleUtils {

    /** Returns (value - offset) * scale + base. */
    public static float mapRange(float value, float offset, float scale, float base) {
        // For example, value 5, offset 2, scale 3 and base 1 give (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + base;
    }

    /** Sends a flag event with the given state to the listener. */
    public static void postPrivateToggle(boolean isPrivate, BookActionListener clickListener) {
        // A new event object is made for every call.
        clickListener.onEvent(new ViewerEvent.FlagEvent(isPrivate));
    }
}
