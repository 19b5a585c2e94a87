package app.epub.task;

import com.lanbevia.runaengine.BDBePubView;

/**
 * Coroutine body that moves the engine view to the first page of one spine item. spineIndex is
 * passed through unchanged.
 */
@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToSpineFirstPage$1", f = "BDBEpubViewModel.kt", l = {  }, m = "invokeSuspend")
public final class MoveToSpineFirstPageAction extends gd.h_2 implements ld.p_2 {
    public final AnnotationViewModel viewer;
    public final int spineIndex;

    // Does nothing when the view model has no epubView yet, so a move requested before the view
    // exists is dropped.
    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        BDBePubView view = this.viewer.epubView;
        if (view != null) {
            view.MoveToSpineFirstPage(this.spineIndex);
        }
        return cd.m_2.a;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((MoveToSpineFirstPageAction) (ed.d_2) a((ud.a0_2) p1, (ed.d_2<?>) p2)).h(cd.m_2.a);
    }

    // Each call builds a fresh instance with the same viewer and spineIndex. The incoming value is
    // not used.
    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new MoveToSpineFirstPageAction(this.viewer, this.spineIndex, (ed.d_2) completion);
    }

    public MoveToSpineFirstPageAction(AnnotationViewModel viewModel, int spineIndex, ed.d_2<? super MoveToSpineFirstPageAction> completion) {
        super(2, (ed.d_2) completion);
        this.viewer = viewModel;
        this.spineIndex = spineIndex;
    }
}
