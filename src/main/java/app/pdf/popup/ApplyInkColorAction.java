package app.pdf.popup;

import android.graphics.Color;

import kotlin.Unit;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import ink.HighlightTool;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import model.ColorItem;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import viewmodel.PdfViewModel;
import viewmodel.SaveColorListTask;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;

public final class ApplyInkColorAction extends Lambda implements Function1 {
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
        Intrinsics.checkNotNullParameter(list2, "colorList");
        PdfViewModel pDFMainFragment = (PdfViewModel) this.fragment.getViewModel();
        HighlightTool default_data = this.inkType;
        Objects.requireNonNull(pDFMainFragment);
        Intrinsics.checkNotNullParameter(default_data, "type");
        // The tool's current alpha as a percentage of 255, e.g. alpha 128 gives about 50.2 before
        // MathKt.roundToInt.
        int inkHelper2 = MathKt.roundToInt((((double) Color.alpha(pDFMainFragment.getInkColor(default_data))) / 255.0d) * 100.0d);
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
        pDFMainFragment.selectedInkType.postValue(default_data);
        pDFMainFragment.colorList.postValue(list2);
        BuildersKt.launch(ViewModelKt.getViewModelScope(pDFMainFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveColorListTask(list2, null));
        return Unit.INSTANCE;
    }
}
