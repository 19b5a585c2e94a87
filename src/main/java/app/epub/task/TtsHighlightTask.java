package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

/**
 * The type argument is ignored. The highlight uses ttsIndex alone with no ttsIndexOffset, matching
 * case 0 of TtsHighlightRunnable.
 */
public final class TtsHighlightTask implements Runnable {
    public final AnnotationViewModel viewer;
    public final md.l_2 tpt;
    public TtsHighlightTask(AnnotationViewModel viewer, md.l_2 tpt, int type) {
        this.viewer = viewer;
        this.tpt = tpt;
    }

    @Override
    public final void run() {
        AnnotationViewModel viewModel = viewer;
        md.l_2 tptRef = tpt;
        r5.c_2.h(viewModel, "this$0");
        r5.c_2.h(tptRef, "$tpt");
        BDBePubView view = viewModel.epubView;
        // Nothing happens when the view is absent.
        if (view != null) {
            view.AVDTTSHightlightWithIndex(((AVDTTSText)tptRef.f).getStartCfi(), viewModel.ttsIndex, viewModel.ttsHighlightColor, true);
        }
    }
}
