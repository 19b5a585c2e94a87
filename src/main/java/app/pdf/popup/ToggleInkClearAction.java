/*
 * Removes the most recent group of ink strokes as one undoable step when called with true. invoke
 * reads the group id of the last stroke in InkHelper.strokes. It removes every stroke with that id
 * and collects whatever canvasStore.removeById returns for the same id. All removed items are
 * pushed onto undoStack as a single list. False does nothing, and true with no inkHelper throws.
 */
package app.pdf.popup;

import kotlin.Unit;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.InkHelper;
import ink.InkItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.PdfViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ToggleInkClearAction extends Lambda implements Function1 {
    public final PDFMainFragment fragment;

    public ToggleInkClearAction(PDFMainFragment pDFMainFragment) {
        super(1);
        this.fragment = pDFMainFragment;
    }

    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            InkHelper inkHelper2 = ((PdfViewModel) this.fragment.getViewModel()).inkHelper;
            if (inkHelper2 != null) {
                InkItem inkItem = (InkItem) CollectionsKt.lastOrNull(inkHelper2.strokes);
                // An empty stroke list gives a null id, which matches no stroke in the filter
                // below.
                Integer valueOf = inkItem != null ? Integer.valueOf(inkItem.groupId) : null;
                Iterable iterable = inkHelper2.strokes;
                // Strokes that share the group of the last stroke
                ArrayList arrayList = new ArrayList();
                for (Object next : iterable) {
                    boolean z;
                    int i = ((InkItem) next).groupId;
                    if (valueOf == null || i != valueOf.intValue()) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        arrayList.add(next);
                    }
                }
                Collection arrayList2 = new ArrayList();
                // Only the strokes of that group are removed; the emptiness check just skips the
                // work when there are no strokes.
                if (!inkHelper2.strokes.isEmpty()) {
                    arrayList2.addAll((List) arrayList);
                    inkHelper2.strokes.removeAll((List) arrayList);
                }
                // Called with the id even when it is null; any items returned join the same undo
                // entry as the strokes.
                Collection d = inkHelper2.canvasStore.removeById(valueOf);
                if (d != null && !d.isEmpty()) {
                    arrayList2.addAll(d);
                }
                // History changes only when something was removed. One undo entry is added and
                // redo is cleared, so older redo entries cannot be replayed on top of the new
                // state. Then the canvas is refreshed and listeners are notified.
                if (!arrayList2.isEmpty()) {
                    inkHelper2.undoStack.add((List) arrayList2);
                    inkHelper2.redoStack.clear();
                    inkHelper2.canvasStore.refresh();
                    inkHelper2.notifyInkChanged();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
