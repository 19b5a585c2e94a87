/*
 * Bound function reference with the same behaviour as ShowLinePopupRef: invoke null-checks the
 * HighlightTool argument and passes it, with the bound fragment, to PDFMainFragment.showInkPopup.
 */
package app.pdf.popup;

import kotlin.Unit;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowLinePopupRefAlt extends FunctionReferenceImpl implements Function1 {
    public ShowLinePopupRefAlt(Object obj) {
        super(1, obj, PDFMainFragment.class, "showLinePopup", "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V", 0);
    }

    public Object invoke(Object obj) {
        HighlightTool highlightTool = (HighlightTool) obj;
        Intrinsics.checkNotNullParameter(highlightTool, "p0");
        // receiver is the object given to the constructor, so it must be a PDFMainFragment or this
        // cast fails on the first call.
        PDFMainFragment.showInkPopup((PDFMainFragment) this.receiver, highlightTool);
        return Unit.INSTANCE;
    }
}
