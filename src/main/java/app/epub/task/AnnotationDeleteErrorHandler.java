/*
 * Handles a failed annotation deletion as an RxJava error consumer by doing the same local cleanup
 * a success would do. It removes the annotation from the live view and from the view model's
 * cached annotationItems, posts a notice naming the annotation kind, and then runs the caller's
 * callback. The id, kind code (mode), shared delete state and callback are fixed at construction,
 * so one instance serves one deletion. Both LiveData updates use postValue, so the caller may run
 * this off the main thread.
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

public final class AnnotationDeleteErrorHandler implements Consumer {

    public AnnotationDeleteErrorHandler(AnnotationViewModel viewModel, String annotationId, Function0 callback, int mode, AnnotationDeleteState annotationDeleteState) {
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

        Throwable error = (Throwable) obj;

        BDBePubView view = this.viewer.epubView;
        String string = null;
        if (view != null) {
            view.DeleteAnnotation(this.annotationId);
        }
        // Items match on AnnotationId through Intrinsics.areEqual, so a null id only matches items
        // whose id is also null.
        Iterator iterator = this.viewer.annotationItems.iterator();
        while (iterator.hasNext()) {
            BDBePubAnnotationItem BDBePubAnnotationItem = (BDBePubAnnotationItem)iterator.next();
            if (Intrinsics.areEqual(BDBePubAnnotationItem.AnnotationId, this.annotationId)) {
                this.viewer.annotationItems.remove(BDBePubAnnotationItem);
            }
        }
        BDBePubViewDataSource listener = AdManager.bdbListener;
        // If bdbListener was never set, this throws before any message is posted or the callback
        // runs.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        // Label of the deleted annotation kind
        switch (this.mode) {
            // Mode 1 selects the highlight label, 0 the bookmark label and 2 the memo label. Any
            // other value, such as 3 or -1, falls back to the generic annotation label.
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
        // The text is the kind label followed by a fixed Korean deletion notice, and the second
        // element FALSE goes unchanged to messageEvent's observers.
        messages.postValue(new Pair<>(Intrinsics.stringPlus(string, "가 삭제되었습니다."), Boolean.FALSE));
        // The note list is refreshed only when the shared state's count is zero. With a count of
        // 2, this call posts no noteListEvent.
        if (this.state.count == 0) {
            this.viewer.noteListEvent.postValue(null);
        }
        // The callback runs last, after both LiveData posts have been queued.
        this.callback.invoke();
    }
}
