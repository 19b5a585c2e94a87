package sync;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import annotations.AnnotationManager;
import io.reactivex.functions.Consumer;

/** Side effect of an answered batch delete request: the notes are marked deleted and taken off the page. */
public final class DeleteNextConsumer implements Consumer<Object> {
    public final List<Note> notes;
    public final AnnotationManager manager;

    public DeleteNextConsumer(List<Note> notes, AnnotationManager manager) {
        this.notes = notes;
        this.manager = manager;
    }

    @Override
    public void accept(Object result) {
        manager.markDeleted(notes);
    }
}
