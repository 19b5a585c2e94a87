package annotations;

import com.evdator.ebook.db.data.Note;
import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import com.lanbevia.runaengine.BDBePubView;

import java.util.List;

import app.epub.task.AnnotationViewModel;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;
import manager.AdManager;

/**
 * Deletes the annotations of the book open in the EPUB viewer: in the app's store (marked deleted,
 * so the next sync sends the deletion) and from the reading view. The list screen's requests run in
 * disposables, cleared with the screen.
 */
public final class AnnotationManager {
    public final AnnotationViewModel viewModel;
    public final BDBBookInfo book;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AnnotationManager(AnnotationViewModel viewModel) {
        this.viewModel = viewModel;
        this.book = viewModel.bookInfo;
    }

    /** Deletes annotation id (of kind type) and reports to callback whether it succeeded. */
    public void deleteAnnotation(String id, int type, Function1<? super Boolean, ?> callback) {
        boolean deleted = AdManager.bdbListener.markNoteDeleted(id);
        if (deleted) {
            removeFromView(id);
        }
        callback.invoke(deleted);
    }

    /** Marks notes deleted in the store and takes them off the page. */
    public void markDeleted(List<Note> notes) {
        for (Note note : notes) {
            AdManager.bdbListener.markNoteDeleted(note.getId());
            removeFromView(note.getId());
        }
    }

    private void removeFromView(String id) {
        BDBePubView view = viewModel.epubView;
        if (view != null) {
            view.DeleteAnnotation(id);
        }
    }
}
