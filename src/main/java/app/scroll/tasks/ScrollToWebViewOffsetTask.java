package app.scroll.tasks;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, the page of the main web view once its spine item has loaded.
 */
public final class ScrollToWebViewOffsetTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;

    public ScrollToWebViewOffsetTask(BDBePubVerticalScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
