package app.epub.task;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, the top of the page that holds a position (cfi) once the spine sizes are known.
 */
public final class ScrollToCfiOffsetTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;

    public ScrollToCfiOffsetTask(BDBePubVerticalScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
