package app.pdf.popup;

import cd.m_2;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import ld.l_2;
import md.h_2;
import r5.c_2;

/**
 * Callable bound to a fragment receiver. invoke hands the tool to showInkPopup on that receiver.
 */
public final class ShowLinePopupRef extends h_2 implements l_2 {
    public ShowLinePopupRef(Object obj) {
        super(1, obj, PDFMainFragment.class, "showLinePopup", "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V", 0);
    }

    public Object invoke(Object obj) {
        // The argument must be a HighlightTool; any other type throws ClassCastException.
        HighlightTool highlightTool = (HighlightTool) obj;
        c_2.h(highlightTool, "p0");
        PDFMainFragment.showInkPopup((PDFMainFragment) this.g, highlightTool);
        return m_2.a;
    }
}
