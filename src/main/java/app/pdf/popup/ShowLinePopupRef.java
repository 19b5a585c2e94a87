/*
 * Function reference bound to a PDFMainFragment. invoke null-checks the HighlightTool argument and
 * forwards it, together with the bound fragment, to PDFMainFragment.showInkPopup.
 */
package app.pdf.popup;

import kotlin.Unit;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowLinePopupRef extends FunctionReferenceImpl implements Function1 {
    public ShowLinePopupRef(Object obj) {
        // The name and signature strings only describe the reference for equality, toString and
        // reflection. The call actually made is the one in invoke.
        super(1, obj, PDFMainFragment.class, "showLinePopup", "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V", 0);
    }

    public Object invoke(Object obj) {
        HighlightTool highlightTool = (HighlightTool) obj;
        Intrinsics.checkNotNullParameter(highlightTool, "p0");
        PDFMainFragment.showInkPopup((PDFMainFragment) this.receiver, highlightTool);
        return Unit.INSTANCE;
    }
}
