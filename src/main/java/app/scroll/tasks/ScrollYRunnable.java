/*
 * Sets the held epub vertical scroll view's Y position to the stored scrollY each time it runs; it
 * keeps no other state.
 */
package app.scroll.tasks;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public final class ScrollYRunnable implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int scrollY;
    public ScrollYRunnable(BDBePubVerticalScrollView scrollView, int scrollY) {
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.scrollY);
    }
}
