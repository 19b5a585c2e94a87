/*
 * Handles a successful annotation deletion as an RxJava consumer of the server's Pair result. It
 * drops the annotation from the EPUB view and from the view model's cached annotationItems, then
 * posts a notice labelled by annotation kind and runs the callback. All inputs are fixed at
 * construction, and the shared AnnotationDeleteState decides whether the note list is also
 * refreshed. The local cleanup runs only after the server call has emitted.
 */
package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import java.util.Iterator;

import app.epub.BDBePubViewDataSource;
import manager.AdManager;
import app.task.NoteItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class AnnotationDeleteHandler implements Consumer {

    public AnnotationDeleteHandler(AnnotationViewModel viewModel, String annotationId, Function0 callback, int mode, AnnotationDeleteState annotationDeleteState) {
        this.viewer = viewModel;
        this.annotationId = annotationId;
        this.callback = callback;
        this.mode = mode;
        this.state = annotationDeleteState;
    }

    public final AnnotationViewModel viewer;
    public final String annotationId;
    public final Function0 callback;
    public final int mode;
    public final AnnotationDeleteState state;

    @Override
    public final void accept(Object obj) {

        Pair result = (Pair) obj;
        String string = null;
        BDBePubView view = this.viewer.epubView;

        // A view that is not attached is skipped, but the cached list is still pruned below.
        if (view != null) {
            view.DeleteAnnotation(this.annotationId);
        }
        Iterator iterator = this.viewer.annotationItems.iterator();
        while (iterator.hasNext()) {
            BDBePubAnnotationItem BDBePubAnnotationItem = (BDBePubAnnotationItem)iterator.next();
            // The comparison uses Intrinsics.areEqual, so it is null-tolerant; a null annotationId
            // matches only items whose id is null.
            if (Intrinsics.areEqual(BDBePubAnnotationItem.AnnotationId, this.annotationId)) {
                this.viewer.annotationItems.remove(BDBePubAnnotationItem);
            }
        }
        BDBePubViewDataSource listener = AdManager.bdbListener;
        // When the global listener is unset this throws, so no message is posted and the callback
        // never runs.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        // Label of the deleted annotation kind
        switch (this.mode) {
            // Kind codes: 1 is highlight, 0 is bookmark and 2 is memo. Every other mode value gets
            // the generic annotation label.
            case 1: {
                string = listener.getHighlightLabel();
                break;
            }
            case 0: {
                string = listener.getBookmarkLabel();
                break;
            }
            case 2: {
                string = listener.getMemoLabel();
                break;
            }
            default: {
                string = listener.getAnnotationLabel();
            }
        }
        androidx.lifecycle.MutableLiveData messages = this.viewer.messageEvent;
        // The posted pair is the label with a fixed Korean deletion notice appended, plus FALSE.
        messages.postValue(new Pair<>(Intrinsics.stringPlus(string, "가 삭제되었습니다."), Boolean.FALSE));
        // Only a zero count in the shared delete state triggers the null post to noteListEvent.
        // Any other count leaves the note list alone.
        if (this.state.count == 0) {
            this.viewer.noteListEvent.postValue(null);
        }
        this.callback.invoke();
    }
}
