package app.ebook.handlers;

import listener.AdListener;

import manager.AdManager;

import note.NoteItem;

import java.util.UUID;

/**
 * Error counterpart of NoteUpdateConsumer. Both kinds give the note an id of "updateNote_" plus a
 * random UUID, then pass it to updateNote.
 */
public final class NoteIdFallbackConsumer implements cc.c_2 {

    public final NoteItem note;
    public final int kind;

    public NoteIdFallbackConsumer(NoteItem note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void h(Object value) {
        NoteItem note = this.note;
        Throwable it = (Throwable) value;

        switch (this.kind) {
            case 0: {
                r5.c_2.h(note, "$note");
                r5.c_2.h(it, "it");
                // Fall back to a locally generated id when the server call fails
                note.id = r5.c_2.m("updateNote_", UUID.randomUUID());
                AdListener listener = AdManager.bdbListener;
                // If bdbListener is null, the note keeps its new id but updateNote is never
                // called.
                if (listener == null) {
                    r5.c_2.o("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
            default: {
                r5.c_2.h(note, "$note");
                r5.c_2.h(it, "it");
                // Each failure makes a new random id, so repeated failures for one note give it a
                // different id each time.
                note.id = r5.c_2.m("updateNote_", UUID.randomUUID());
                AdListener listener = AdManager.bdbListener;
                if (listener == null) {
                    r5.c_2.o("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
        }
    }
}
