package app.pdf.popup;

import android.graphics.Color;

import ui.util.b_2;
import cd.m_2;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import ld.l_2;
import md.i_2;
import palette.ColorItem;
import r5.c_2;
import r9.e_2;
import viewmodel.PdfViewModel;
import viewmodel.SaveColorListTask;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ApplyInkColorAction extends i_2 implements l_2 {
    public final PDFMainFragment fragment;
    public final HighlightTool inkType;

    public ApplyInkColorAction(PDFMainFragment pDFMainFragment, HighlightTool inkHelper) {
        super(1);
        this.fragment = pDFMainFragment;
        this.inkType = inkHelper;
    }

    public Object invoke(Object obj) {
        Object inkHelper;
        List list2 = (List) obj;
        c_2.h(list2, "colorList");
        PdfViewModel pDFMainFragment = (PdfViewModel) this.fragment.getViewModel();
        HighlightTool default_data = this.inkType;
        Objects.requireNonNull(pDFMainFragment);
        c_2.h(default_data, "type");
        // The tool's current alpha as a percentage of 255, e.g. alpha 128 gives about 50.2 before
        // e_2.k.
        int inkHelper2 = e_2.k((((double) Color.alpha(pDFMainFragment.getInkColor(default_data))) / 255.0d) * 100.0d);
        // The first item marked selected wins. If none is selected, the ink color is left
        // unchanged.
        Iterator it = list2.iterator();
        while (true) {
            if (!it.hasNext()) {
                inkHelper = null;
                break;
            }
            inkHelper = it.next();
            if (((ColorItem) inkHelper).selected) {
                break;
            }
        }
        ColorItem colorItem = (ColorItem) inkHelper;
        if (colorItem != null) {
            // Takes RGB from the selected item and keeps the old opacity. Integer division turns
            // 50% into alpha 127.
            pDFMainFragment.setInkColor(default_data, Color.argb((inkHelper2 * 255) / 100, Color.red(colorItem.color), Color.green(colorItem.color), Color.blue(colorItem.color)));
        }
        // Type and list are published even when nothing is selected. After that the list is saved
        // by SaveColorListTask.
        pDFMainFragment.selectedInkType.l(default_data);
        pDFMainFragment.colorList.l(list2);
        b_2.o(e_2.h(pDFMainFragment), null, 0, new SaveColorListTask(list2, null), 3, null);
        return m_2.a;
    }
}
