/*
 * Scrolls an epub vertical scroll view to a stored offset at the next global layout pass, then
 * removes itself from the observer it was given, so the restore runs once.
 */
package app.scroll.tasks;

import android.view.ViewTreeObserver;

import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;

public class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BDBePubVerticalScrollView scrollView;
    public final Integer offset;
    public final ViewTreeObserver layoutObserver;

    public ScrollRestoreListener(BDBePubVerticalScrollView scrollView, Integer offset, ViewTreeObserver layoutObserver) {
        this.scrollView = scrollView;
        this.offset = offset;
        this.layoutObserver = layoutObserver;
    }

    @Override
    public void onGlobalLayout() {
        // offset is unboxed here, so it must be non-null.
        this.scrollView.scrollTo(0, offset.intValue());
        this.layoutObserver.removeOnGlobalLayoutListener(this);
    }
}
