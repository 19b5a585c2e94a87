package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import ink.PDFInkType;

/**
 * Same forwarding as LinePopupFunction: a PDFInkType argument is passed to
 * PDFMainFragment.showLinePopup together with g.
 */
public final class LinePopupFunctionReference extends md.h_2 implements ld.l_2 {
    public LinePopupFunctionReference(Object obj) {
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
