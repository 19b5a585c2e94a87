/*
 * Moves the EPUB view to the first page of a given spine, as a two-argument coroutine body. invoke
 * builds a fresh copy through create, passing on the completion continuation, and runs
 * invokeSuspend on it at once. The scope argument is only cast, and create ignores its value
 * argument, so every run uses the viewer and spine index captured at construction.
 */
package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToSpineFirstPage$1", f = "BDBEpubViewModel.kt", l = {  }, m = "invokeSuspend")
public final class MoveToSpineFirstPageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnnotationViewModel viewer;
    public final int spineIndex;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before the view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        BDBePubView view = this.viewer.epubView;
        // With no epubView attached, the run does nothing and still returns Unit.
        if (view != null) {
            view.MoveToSpineFirstPage(this.spineIndex);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MoveToSpineFirstPageAction) (Continuation) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MoveToSpineFirstPageAction(this.viewer, this.spineIndex, (Continuation) completion);
    }

    public MoveToSpineFirstPageAction(AnnotationViewModel viewModel, int spineIndex, Continuation<? super MoveToSpineFirstPageAction> completion) {
        super(2, (Continuation) completion);
        this.viewer = viewModel;
        this.spineIndex = spineIndex;
    }
}
