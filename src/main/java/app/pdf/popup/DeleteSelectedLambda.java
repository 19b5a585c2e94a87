package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.ClearAnnotationsAction;
import com.evdator.ebook.ui.viewer.pdf.ClearAnnotationsBatchAction;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import consumer.NotesFailureConsumer;
import consumer.NotesNextConsumer;
import consumer.NotesResultConsumer;
import engine.EngineBridge;
import entity.NoteEntity;
import errors.NotesErrorConsumer;
import listener.EngineListener;
import viewer.PDFViewModel;
import viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Runs after a delete confirmation. A true argument deletes the selected notes; false only
 * refreshes nothing and returns.
 */
public final class DeleteSelectedLambda extends md.i_2 implements ld.l_2 {
    public final PDFAnnotationFragment annotationFragment;

    public DeleteSelectedLambda(PDFAnnotationFragment fragment) {
        super(1);
        annotationFragment = fragment;
    }

    @Override
    public Object invoke(Object confirmed) {
        // The argument must be a Boolean. A null argument or any other type makes this line throw.
        if ((Boolean) confirmed) {
            PDFAnnotationFragment.BookmarkAdapter adapter = annotationFragment.bookmarkAdapter;
            if (adapter == null) {
                r5.c_2.o("bookmarkAdapter");
                throw null;
            }
            // A single selected note goes through the view model's note delete path. Two or more
            // are marked and sent to the engine as one batch.
            if (adapter.selectedNotes.size() == 1) {
                PDFAnnotationFragment fragment = adapter.this$0;
                int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
                PDFViewModel.deleteNotes$default(fragment.getViewModel(), c.e_2.u(dd.i_2.J(adapter.selectedNotes)), false,
                        new ClearAnnotationsAction(adapter, adapter.this$0), 2, null);
            } else if (adapter.selectedNotes.size() > 1) {
                PDFAnnotationFragment fragment = adapter.this$0;
                int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
                BaseViewModel repository = fragment.getViewModel();
                ArrayList list = new ArrayList<>(c.e_2.t(adapter.selectedNotes));
                ClearAnnotationsBatchAction action = new ClearAnnotationsBatchAction(adapter, adapter.this$0);
                Objects.requireNonNull(repository);
                // The "D" marks, the engine call and every consumer below work on this list, not
                // on the adapter's selection list.
                ArrayList deleteList = new ArrayList<>(list);
                Iterator iterator = deleteList.iterator();
                // "D" marks each note for deletion.
                while (iterator.hasNext()) {
                    ((NoteEntity) iterator.next()).task = "D";
                }
                EngineListener engineListener = EngineBridge.bdbListener;
                if (engineListener == null) {
                    r5.c_2.o("bdbListener");
                    throw null;
                }
                yb.j_2 deleteRemote = engineListener.deleteNotes(repository.bookInfo.code, deleteList).r(sc.a_2.b);
                NotesNextConsumer nextConsumer = new NotesNextConsumer(deleteList, 3);
                cc.c_2<Object> emptyConsumer = ec.a_2.b;
                cc.a_2 emptyAction = ec.a_2.a;
                // Success and failure are both handed to consumers built from the same list, view
                // model and clear action.
                o8.y_2.f(deleteRemote.f(nextConsumer, emptyConsumer, emptyAction, emptyAction)
                        .f(emptyConsumer, new NotesErrorConsumer(deleteList, 4), emptyAction, emptyAction)
                        .l(zb.a_2.a())
                        .p(new NotesResultConsumer(deleteList, repository, action, 2),
                                new NotesFailureConsumer(deleteList, repository, action, 2), emptyAction, emptyConsumer),
                        repository.disposables);
            }
            // The toolbar is refreshed with the selection size at this moment, before the deletes
            // finish. This also runs when nothing was selected.
            PDFAnnotationFragment fragment = adapter.this$0;
            int size = adapter.selectedNotes.size();
            int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
            fragment.updateToolbarButtons(size);
        }
        return cd.m_2.a;
    }
}
