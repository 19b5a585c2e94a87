package app.scroll.tasks;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, the page that holds an anchor.
 */
public final class ScrollToAnchorOffsetTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;

    public ScrollToAnchorOffsetTask(BDBePubVerticalScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
