package app.pdf.popup;

import cd.m_2;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.InkHelper;
import ink.InkItem;
import ld.l_2;
import md.i_2;
import r5.c_2;
import viewmodel.PdfViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ToggleInkClearAction extends i_2 implements l_2 {
    public final PDFMainFragment fragment;

    public ToggleInkClearAction(PDFMainFragment pDFMainFragment) {
        super(1);
        this.fragment = pDFMainFragment;
    }

    public Object invoke(Object obj) {
        // Only true clears; false returns without touching the strokes.
        if (((Boolean) obj).booleanValue()) {
            InkHelper inkHelper2 = ((PdfViewModel) this.fragment.getViewModel()).inkHelper;
            if (inkHelper2 != null) {
                InkItem inkItem = (InkItem) dd.i_2.M(inkHelper2.strokes);
                // null when M gives no stroke. Then no stroke matches and the store is queried
                // with null.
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
                if (!inkHelper2.strokes.isEmpty()) {
                    arrayList2.addAll((List) arrayList);
                    inkHelper2.strokes.removeAll((List) arrayList);
                }
                // Canvas items removed for the same group join the strokes in one undo entry.
                Collection d = inkHelper2.canvasStore.removeById(valueOf);
                if (d != null && !d.isEmpty()) {
                    arrayList2.addAll(d);
                }
                // If nothing was removed, there is no undo entry and no refresh. Otherwise the new
                // edit clears redo history.
                if (!arrayList2.isEmpty()) {
                    inkHelper2.undoStack.add((List) arrayList2);
                    inkHelper2.redoStack.clear();
                    inkHelper2.canvasStore.refresh();
                    inkHelper2.notifyInkChanged();
                }
            } else {
                c_2.o("inkHelper");
                throw null;
            }
        }
        return m_2.a;
    }
}
