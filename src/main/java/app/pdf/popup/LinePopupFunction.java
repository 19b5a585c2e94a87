/*
 * A bound function reference that, given an ink type, opens the line popup on the main fragment
 * held as its receiver. The name and signature passed to the superclass identify the target for
 * reflection and for equality between references.
 */
package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import ink.HighlightTool;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class LinePopupFunction extends FunctionReferenceImpl implements Function1 {
    public LinePopupFunction(Object obj) {
        super(1, obj, PDFMainFragment.class,
                "showLinePopup",
                "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V",
                0);
    }

    @Override
    public Object invoke(Object p0) {
        HighlightTool inkType = (HighlightTool) p0;
        Intrinsics.checkNotNullParameter(inkType, "p0");
        PDFMainFragment.showLinePopup((PDFMainFragment) receiver, inkType);
        return Unit.INSTANCE;
    }
}
