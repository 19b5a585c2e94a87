package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

/**
 * Type 0 highlights at ttsIndex. Every other type adds ttsIndexOffset.
 */
public final class TtsHighlightRunnable implements Runnable {

    public final int type;
    public TtsHighlightRunnable(AnnotationViewModel viewer, md.l_2 tpt, int type) {
        this.viewer = viewer;
        this.tpt = tpt;
        this.type = type;
    }
    public final AnnotationViewModel viewer;
    public final md.l_2 tpt;
    @Override
    public final void run() {
        switch (type) {
            default: {
                AnnotationViewModel viewModel = viewer;
                md.l_2 tptRef = tpt;
                r5.c_2.h(viewModel, "this$0");
                r5.c_2.h(tptRef, "$tpt");
                BDBePubView view = viewModel.epubView;
                // For example, ttsIndex 4 with an offset of 2 highlights index 6.
                if (view != null) {
                    // Highlight index shifted by the current offset
                    view.AVDTTSHightlightWithIndex(((AVDTTSText) tptRef.f).getStartCfi(), viewModel.ttsIndex + viewModel.ttsIndexOffset, viewModel.ttsHighlightColor, true);
                }
                break;
            }
            // tpt.f must hold an AVDTTSText in both branches, or the cast fails.
            case 0: {
                AnnotationViewModel viewModel = viewer;
                md.l_2 tptRef = tpt;
                r5.c_2.h(viewModel, "this$0");
                r5.c_2.h(tptRef, "$tpt");
                BDBePubView view = viewModel.epubView;
                if (view != null) {
                    view.AVDTTSHightlightWithIndex(((AVDTTSText)tptRef.f).getStartCfi(), viewModel.ttsIndex, viewModel.ttsHighlightColor, true);
                }
            }
        }
    }
}
