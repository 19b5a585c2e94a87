package viewmodel

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.radaee.reader.PDFLayoutView

/**
 * Touch on the PDF page view: goes to the view model's gesture detector (page taps, flings), and
 * the view keeps the rest.
 */
class PdfTouchListener(private val viewModel: PdfViewModel, private val view: PDFLayoutView) :
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val detector = viewModel.gestureDetector ?: return false
        return detector.onTouchEvent(event)
    }
}
