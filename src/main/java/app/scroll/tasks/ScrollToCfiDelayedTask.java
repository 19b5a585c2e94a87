package app.scroll.tasks;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, the page of a position (cfi), again after the web view has laid it out.
 */
public final class ScrollToCfiDelayedTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;

    public ScrollToCfiDelayedTask(BDBePubVerticalScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
