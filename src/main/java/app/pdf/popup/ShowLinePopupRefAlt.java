package app.pdf.popup;

import cd.m_2;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import ld.l_2;
import md.h_2;
import r5.c_2;

/**
 * Same behaviour as ShowLinePopupRef: the received tool goes to showInkPopup on the bound
 * fragment.
 */
public final class ShowLinePopupRefAlt extends h_2 implements l_2 {
    public ShowLinePopupRefAlt(Object obj) {
        super(1, obj, PDFMainFragment.class, "showLinePopup", "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V", 0);
    }

    public Object invoke(Object obj) {
        HighlightTool highlightTool = (HighlightTool) obj;
        c_2.h(highlightTool, "p0");
        // The receiver g is cast to PDFMainFragment; a receiver of any other type throws here.
        PDFMainFragment.showInkPopup((PDFMainFragment) this.g, highlightTool);
        return m_2.a;
    }
}
