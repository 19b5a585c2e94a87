/*
 * Touch listeners that swallow every touch, so the views they are attached to never pass touches
 * on. Both modes return true and differ only in the mode number.
 */
package app.pdf.popup;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;

public final class PdfTouchConsumer implements View.OnTouchListener {
    public final int mode;

    public PdfTouchConsumer(int mode) {
        this.mode = mode;
    }

    public static final PdfTouchConsumer mainFragmentTouch = new PdfTouchConsumer(0);
    /** The same consumer under the name the settings screen reads it. */
    public static final PdfTouchConsumer INSTANCE = mainFragmentTouch;
    /**
     * The mode 1 instance; since every mode returns true, it behaves like the mode 0 instance.
     */
    public static final PdfTouchConsumer settingFragmentTouch = new PdfTouchConsumer(1);

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                int defaultIndex = PDFMainFragment.DEFAULT_INDEX;
                return true;
            default:
                int defaultFlag = PDFSettingFragment.DEFAULT_FLAG;
                return true;
        }
    }
}
