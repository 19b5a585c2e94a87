/*
 * Runs ActionRunnable with code 0 for the owner dialog 5 ms after each touch-up, posted through a
 * Handler on the touching thread's Looper; returning false leaves the touch to the view's own
 * handling.
 */
package app.click;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class DelayedTouchListener
implements View.OnTouchListener {
    public final DeviceNameDialog owner;

    public DelayedTouchListener(DeviceNameDialog deviceNameDialog) {
        this.owner = deviceNameDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DeviceNameDialog owner = this.owner;
        // 1 is MotionEvent.ACTION_UP
        if (event.getAction() == 1) {
            new Handler().postDelayed(new ActionRunnable(owner, 0), 5L);
        }
        return false;
    }
}
