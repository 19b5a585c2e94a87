package ink;

import com.evdator.ebook.R;

/**
 * The PDF viewer's ink tools (the engine's PDFInkType, as the method references in app.pdf.popup
 * name it). The order is the engine's: pens first, then highlighters, then the eraser; the viewer
 * maps ordinals 0..4 to its five tool buttons, and viewId is the tool's button.
 */
public enum HighlightTool {
    /** Free-hand pen. */
    FREE_PEN(R.id.btn_ink_pen01),
    /** Straight-line pen. */
    LINE_PEN(R.id.btn_ink_pen02),
    /** Free-hand highlighter. */
    FREE_HIGH(R.id.btn_ink_hight01),
    /** Straight-line highlighter. */
    LINE_HIGH(R.id.btn_ink_hight02),
    /** Eraser. */
    ERASER(R.id.btn_ink_eraser);

    /** The id of the tool's button in the ink bar. */
    public final int viewId;

    HighlightTool(int viewId) {
        this.viewId = viewId;
    }
}
