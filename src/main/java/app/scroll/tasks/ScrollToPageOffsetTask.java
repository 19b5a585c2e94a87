package app.scroll.tasks;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, the top of a page.
 */
public final class ScrollToPageOffsetTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;

    public ScrollToPageOffsetTask(BDBePubVerticalScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
