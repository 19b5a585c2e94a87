package consumer;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.functions.Consumer;
import manager.AdManager;

/**
 * Side effect of an answered batch delete of PDF notes (off the main thread): each note is marked
 * deleted ("D") in the store, so it leaves the list.
 */
public final class NotesNextConsumer implements Consumer<Object> {
    public final List<Note> notes;
    public final int kind;

    public NotesNextConsumer(List<Note> notes, int kind) {
        this.notes = notes;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        for (Note note : notes) {
            AdManager.bdbListener.markNoteDeleted(note.getId());
        }
    }
}
