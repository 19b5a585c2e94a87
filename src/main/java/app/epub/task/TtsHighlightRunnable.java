/*
 * Re-highlights the current TTS text in the EPUB view, with type choosing the index. Type 0 uses
 * ttsIndex as it is, and any other value adds ttsIndexOffset. The view model fields and the Ref
 * element are read when run executes, not at construction, so the highlight reflects their values
 * at that moment.
 */
package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TtsHighlightRunnable implements Runnable {

    public final int type;
    public TtsHighlightRunnable(AnnotationViewModel viewer, Ref.ObjectRef tpt, int type) {
        this.viewer = viewer;
        this.tpt = tpt;
        this.type = type;
    }
    public final AnnotationViewModel viewer;
    public final Ref.ObjectRef tpt;
    @Override
    public final void run() {
        switch (type) {
            default: {
                AnnotationViewModel viewModel = viewer;
                Ref.ObjectRef tptRef = tpt;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(tptRef, "$tpt");
                BDBePubView view = viewModel.epubView;
                // A missing epubView skips the highlight without an error.
                if (view != null) {
                    // Highlight index shifted by the current offset
                    view.AVDTTSHightlightWithIndex(((AVDTTSText) tptRef.element).getStartCfi(), viewModel.ttsIndex + viewModel.ttsIndexOffset, viewModel.ttsHighlightColor, true);
                }
                break;
            }
            // tpt.element must hold an AVDTTSText in both branches, or the cast fails.
            case 0: {
                AnnotationViewModel viewModel = viewer;
                Ref.ObjectRef tptRef = tpt;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(tptRef, "$tpt");
                BDBePubView view = viewModel.epubView;
                if (view != null) {
                    // This branch uses ttsIndex alone, with no offset added.
                    view.AVDTTSHightlightWithIndex(((AVDTTSText)tptRef.element).getStartCfi(), viewModel.ttsIndex, viewModel.ttsHighlightColor, true);
                }
            }
        }
    }
}
