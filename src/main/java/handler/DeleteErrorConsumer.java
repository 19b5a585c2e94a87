package handler;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import annotations.AnnotationManager;
import io.reactivex.functions.Consumer;

/**
 * Side effect of a failed batch delete request (kind 2, off the main thread): the notes are still
 * marked deleted locally and taken off the page, so the deletion is sent with the next sync.
 */
public final class DeleteErrorConsumer implements Consumer<Throwable> {
    public final List<Note> notes;
    public final AnnotationManager manager;
    public final int kind;

    public DeleteErrorConsumer(List<Note> notes, AnnotationManager manager, int kind) {
        this.notes = notes;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        manager.markDeleted(notes);
    }
}
