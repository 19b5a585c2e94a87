/*
 * A shared, stateless touch listener that reports every touch as handled, so touches on the view
 * it is attached to go no further.
 */
package app.pdf.popup;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int defaultIndex = PDFMainFragment.DEFAULT_INDEX;
        return true;
    }
}
