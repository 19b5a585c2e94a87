/*
 * Highlights the current TTS text in the EPUB view at the view model's ttsIndex and highlight
 * color, starting from the AVDTTSText held in the shared Ref.
 */
package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TtsHighlightTask implements Runnable {
    public final AnnotationViewModel viewer;
    public final Ref.ObjectRef tpt;
    public TtsHighlightTask(AnnotationViewModel viewer, Ref.ObjectRef tpt, int type) {
        this.viewer = viewer;
        this.tpt = tpt;
    }

    @Override
    public final void run() {
        AnnotationViewModel viewModel = viewer;
        Ref.ObjectRef tptRef = tpt;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(tptRef, "$tpt");
        BDBePubView view = viewModel.epubView;
        if (view != null) {
            // The Ref element is cast when run executes and must be an AVDTTSText by then. A null
            // epubView skips the call.
            view.AVDTTSHightlightWithIndex(((AVDTTSText)tptRef.element).getStartCfi(), viewModel.ttsIndex, viewModel.ttsHighlightColor, true);
        }
    }
}
