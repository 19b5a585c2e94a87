/*
 * Applies the colour picked in a colour list to one ink tool and then saves the list. invoke looks
 * for the first ColorItem flagged as selected. It rebuilds that item's colour with the tool's
 * current alpha and passes it to PdfViewModel.setInkColor. It then posts the tool and the list to
 * the view model's LiveData and launches SaveColorListTask in the view model's scope. The fragment
 * and the tool are fixed at construction, and the list arrives as the argument.
 */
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

    public ApplyInkColorAction(PDFMainFragment fragment, HighlightTool inkType) {
        super(1);
        this.fragment = fragment;
        this.inkType = inkType;
    }

    public Object invoke(Object obj) {
        Object selected;
        List colorList = (List) obj;
        Intrinsics.checkNotNullParameter(colorList, "colorList");
        PdfViewModel viewModel = (PdfViewModel) this.fragment.getViewModel();
        HighlightTool type = this.inkType;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(type, "type");
        // The tool's current alpha as a percentage of 255, e.g. alpha 128 gives about 50.2 before
        // MathKt.roundToInt.
        int alphaPercent = MathKt.roundToInt((((double) Color.alpha(viewModel.getInkColor(type))) / 255.0d) * 100.0d);
        // Linear search for the first item whose selected flag is set; if no item is set, selected
        // ends as null and the ink colour is left unchanged.
        Iterator it = colorList.iterator();
        while (true) {
            if (!it.hasNext()) {
                selected = null;
                break;
            }
            selected = it.next();
            if (((ColorItem) selected).selected) {
                break;
            }
        }
        ColorItem colorItem = (ColorItem) selected;
        if (colorItem != null) {
            // The percentage goes back to 0–255 with integer division, so the alpha can drift
            // slightly: alpha 128 gives 50 percent, and 50 * 255 / 100 = 127. Red, green and blue
            // come from the picked item.
            viewModel.setInkColor(type, Color.argb((alphaPercent * 255) / 100, Color.red(colorItem.color), Color.green(colorItem.color), Color.blue(colorItem.color)));
        }
        // The posts and the save below run even when no item was selected.
        viewModel.selectedInkType.postValue(type);
        viewModel.colorList.postValue(colorList);
        // The save runs in the view model's coroutine scope, so it is cancelled if the view model
        // is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveColorListTask(colorList, null));
        return Unit.INSTANCE;
    }
}
