package errors;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.functions.Consumer;
import manager.AdManager;

/**
 * Side effect of a failed batch delete of PDF notes (off the main thread): the notes are still
 * marked deleted ("D") in the store, so the deletion is sent with the next sync.
 */
public final class NotesErrorConsumer implements Consumer<Throwable> {
    public final List<Note> notes;
    public final int kind;

    public NotesErrorConsumer(List<Note> notes, int kind) {
        this.notes = notes;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        for (Note note : notes) {
            AdManager.bdbListener.markNoteDeleted(note.getId());
        }
    }
}
