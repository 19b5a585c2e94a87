/*
 * Runs after a delete confirmation and removes the bookmarks selected in the annotation list. When
 * given true, it reads the fragment's bookmark adapter. A single selection goes through the view
 * model's deleteNotes together with a clear action. Several selections are each marked with a
 * status and sent as a batch to the engine listener's deleteNotes on an IO thread, with the
 * results delivered on the main thread. In both cases the toolbar is then refreshed with the
 * current selection size; when given false, nothing happens.
 */
package app.pdf.popup;

import com.evdator.ebook.ui.viewer.pdf.ClearAnnotationsAction;
import com.evdator.ebook.ui.viewer.pdf.ClearAnnotationsBatchAction;
import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import consumer.NotesFailureConsumer;
import consumer.NotesNextConsumer;
import consumer.NotesResultConsumer;
import engine.EngineBridge;
import com.evdator.ebook.db.data.Note;
import errors.NotesErrorConsumer;
import listener.EngineListener;
import viewmodel.PdfViewModel;
import viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

public final class DeleteSelectedLambda extends Lambda implements Function1 {
    public final PDFAnnotationFragment annotationFragment;

    public DeleteSelectedLambda(PDFAnnotationFragment fragment) {
        super(1);
        annotationFragment = fragment;
    }

    @Override
    public Object invoke(Object confirmed) {
        // The argument is the confirmation answer; a null value would throw when it is unboxed.
        if ((Boolean) confirmed) {
            PDFAnnotationFragment.BookmarkAdapter adapter = annotationFragment.bookmarkAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookmarkAdapter");
                throw null;
            }
            if (adapter.selectedNotes.size() == 1) {
                PDFAnnotationFragment fragment = adapter.this$0;
                int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
                PdfViewModel.deleteNotes$default(fragment.getViewModel(), CollectionsKt.listOf(CollectionsKt.first(adapter.selectedNotes)), false,
                        new ClearAnnotationsAction(adapter, adapter.this$0), 2, null);
            } else if (adapter.selectedNotes.size() > 1) {
                PDFAnnotationFragment fragment = adapter.this$0;
                int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
                BaseViewModel repository = fragment.getViewModel();
                // The notes are copied into lists separate from the adapter's collection. The Note
                // objects themselves are shared, however, so setStatus below also changes the
                // selected notes.
                ArrayList list = new ArrayList<>(CollectionsKt.toList(adapter.selectedNotes));
                ClearAnnotationsBatchAction action = new ClearAnnotationsBatchAction(adapter, adapter.this$0);
                Objects.requireNonNull(repository);
                ArrayList deleteList = new ArrayList<>(list);
                Iterator iterator = deleteList.iterator();
                // "D" marks each note for deletion.
                while (iterator.hasNext()) {
                    ((Note) iterator.next()).setStatus("D");
                }
                EngineListener engineListener = EngineBridge.bdbListener;
                if (engineListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                // The request is subscribed on the IO scheduler, so the per-item and error
                // consumers run there. observeOn then moves the result and failure consumers to
                // the main thread, where they can touch views.
                Observable deleteRemote = engineListener.deleteNotes(repository.bookInfo.bookCode, deleteList).subscribeOn(Schedulers.io());
                NotesNextConsumer nextConsumer = new NotesNextConsumer(deleteList, 3);
                // Adding the subscription to the view model's disposables ties it to that
                // composite, so clearing the composite cancels a pending batch delete.
                DisposableKt.addTo(deleteRemote.doOnNext(nextConsumer)
                        .doOnError(new NotesErrorConsumer(deleteList, 4))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NotesResultConsumer(deleteList, repository, action, 2),
                                new NotesFailureConsumer(deleteList, repository, action, 2)),
                        repository.disposables);
            }
            // The toolbar is refreshed right away with the current size, including zero; the
            // delete completions arrive later through the actions.
            PDFAnnotationFragment fragment = adapter.this$0;
            int size = adapter.selectedNotes.size();
            int defaultIndex = PDFAnnotationFragment.DEFAULT_INDEX;
            fragment.updateToolbarButtons(size);
        }
        return Unit.INSTANCE;
    }
}
