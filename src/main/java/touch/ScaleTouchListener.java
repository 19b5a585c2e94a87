package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of a touched view. Kind 1 (the note list's order spinner): the view shrinks a little
 * while pressed and comes back when the touch ends. The touch is never consumed, so the view still
 * handles it as usual.
 */
public final class ScaleTouchListener implements View.OnTouchListener {
    public final View target;
    public final int kind;

    public ScaleTouchListener(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    target.setScaleX(0.95f);
                    target.setScaleY(0.95f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    target.setScaleX(1f);
                    target.setScaleY(1f);
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
