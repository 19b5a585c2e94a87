/*
 * Touch listener that consumes every event in all three modes, so a view it is set on never passes
 * the touch on to its own onTouchEvent.
 */
package app.click;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubMemoFragment;

public final class ViewerTouchListener implements View.OnTouchListener {
    public static final ViewerTouchListener NOOP = new ViewerTouchListener(0);
    public static final ViewerTouchListener EPUB = new ViewerTouchListener(1);
    public static final ViewerTouchListener MEMO = new ViewerTouchListener(2);
    /**
     * Picks a branch in onTouch, but every branch returns true; the shared NOOP, EPUB and MEMO
     * instances use modes 0, 1 and 2.
     */
    public final int mode;

    public ViewerTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                return true;
            }
            case 1: {
                int n = EpubMainFragment.DEFAULT_INDEX;
                return true;
            }
            default: {
                int n = EpubMemoFragment.DEFAULT_INT;
                return true;
            }
        }
    }
}
