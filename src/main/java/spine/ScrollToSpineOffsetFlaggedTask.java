package spine;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

/**
 * Scrolls the vertical EPUB view to y, after the spine sizes were measured again. The callers pass flag 1; it is kept with the
 * task and does not change the scroll.
 */
public final class ScrollToSpineOffsetFlaggedTask implements Runnable {
    public final BDBePubVerticalScrollView scrollView;
    public final int y;
    public final int flag;

    public ScrollToSpineOffsetFlaggedTask(BDBePubVerticalScrollView scrollView, int y, int flag) {
        this.scrollView = scrollView;
        this.y = y;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.scrollView.setScrollY(this.y);
    }
}
