package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import ink.PDFInkType;

/**
 * Invoking with a PDFInkType calls PDFMainFragment.showLinePopup with g and that type. Any other
 * argument type fails the cast.
 */
public final class LinePopupFunction extends md.h_2 implements ld.l_2 {
    public LinePopupFunction(Object obj) {
        super(1, obj, PDFMainFragment.class,
                "showLinePopup",
                "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V",
                0);
    }

    @Override
    public Object invoke(Object p0) {
        PDFInkType inkType = (PDFInkType) p0;
        r5.c_2.h(inkType, "p0");
        PDFMainFragment.showLinePopup((PDFMainFragment) g, inkType);
        return cd.m_2.a;
    }
}
