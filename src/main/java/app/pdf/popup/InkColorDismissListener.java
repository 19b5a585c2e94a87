/*
 * When the ink settings popup closes, applies the chosen stroke width and, for some ink types, an
 * opacity-adjusted color. The width is the width bar's progress plus a fixed offset, and it is
 * sent through the engine listener keyed by the ink type. For ordinals 2 and 3, the line's current
 * color gets a new alpha from the opacity bar and is stored through the view model.
 */
package app.pdf.popup;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import engine.EngineBridge;
import ink.InkKeys;
import ink.PDFInkLine;
import ink.HighlightTool;
import listener.EngineListener;
import viewmodel.PdfViewModel;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class InkColorDismissListener implements PopupWindow.OnDismissListener {
    public final HighlightTool inkType;
    public final PDFInkLine inkLine;
    public final PDFMainFragment mainFragment;
    /**
     * This value is added to the width bar's progress to give the stroke width; for example,
     * progress 4 with offset 1 gives width 5.
     */
    public final int widthOffset;
    public final SeekBar widthSeekBar;
    public final SeekBar opacitySeekBar;

    public InkColorDismissListener(HighlightTool type, PDFInkLine line, SeekBar opacityBar,
                                   PDFMainFragment fragment, SeekBar widthBar, int offset) {
        inkType = type;
        inkLine = line;
        opacitySeekBar = opacityBar;
        mainFragment = fragment;
        widthSeekBar = widthBar;
        widthOffset = offset;
    }

    @Override
    public final void onDismiss() {
        HighlightTool type = inkType;
        PDFInkLine line = inkLine;
        SeekBar opacityBar = opacitySeekBar;
        PDFMainFragment fragment = mainFragment;
        SeekBar widthBar = widthSeekBar;
        int offset = widthOffset;
        int defaultIndex = PDFMainFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(line, "$line");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Number opacityValue = null;
        // Only ink types with ordinal 2 and 3 also take the chosen opacity.
        switch (type.ordinal()) {
            case 2:
            case 3:
                int lineColor = line.color;
                int progress = opacityBar.getProgress();
                // Alpha is computed as 255*(progress+5)/100 in integer math, so progress 0 gives
                // 12 and progress 95 gives 255. Only the red, green and blue parts of the line's
                // color are kept.
                opacityValue = Color.argb(255 * (progress + 5) / 100, Color.red(lineColor),
                        Color.green(lineColor), Color.blue(lineColor));
                break;
            default:
        }
        PdfViewModel viewModel = (PdfViewModel) fragment.getBaseViewModel();
        int width = widthBar.getProgress() + offset;
        Objects.requireNonNull(viewModel);
        InkKeys inkKeys = InkKeys.INSTANCE;
        float lineWidth = (float) width;
        // Width is applied before color, and an unset engine listener throws before either value
        // changes.
        EngineListener engineListener = EngineBridge.bdbListener;
        if (engineListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        engineListener.setInkWidth(InkKeys.keyOf(type), lineWidth);
        if (opacityValue != null) {
            int colorNum = opacityValue.intValue();
            PdfViewModel viewModel2 = (PdfViewModel) fragment.getBaseViewModel();
            viewModel2.setInkColor(type, colorNum);
        }
    }
}
