/*
 * Touch listener that swallows touches: three shared instances differ only by mode, and returning
 * true marks each event handled, so the view's own touch handling is skipped.
 */
package viewer.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    public final int mode;
    public static final TouchBlocker mainTouchBlocker = new TouchBlocker(0);
    public static final TouchBlocker sideTouchBlocker = new TouchBlocker(1);
    public static final TouchBlocker annotationTouchBlocker = new TouchBlocker(2);
    /** annotationTouchBlocker under the name the PDF notes screen reads it. */
    public static final TouchBlocker INSTANCE = annotationTouchBlocker;

    public TouchBlocker(int mode) {
        this.mode = mode;
    }

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // mode only selects a branch; all three branches return true, so the result never depends
        // on it.
        switch (this.mode) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }
}
