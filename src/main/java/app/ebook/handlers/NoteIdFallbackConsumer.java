/*
 * Error handler for a note update. Whatever the kind, it gives the note a fresh id made of the
 * updateNote_ prefix and a random UUID, then passes the note to bdbListener.updateNote.
 */
package app.ebook.handlers;

import app.epub.BDBePubViewDataSource;

import manager.AdManager;

import app.task.NoteItem;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class NoteIdFallbackConsumer implements Consumer {

    public final NoteItem note;
    /**
     * Both branches run identical steps, so kind does not change the outcome.
     */
    public final int kind;

    public NoteIdFallbackConsumer(NoteItem note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void accept(Object value) {
        NoteItem note = this.note;
        // The cast happens before the switch, so an input that is not a Throwable fails for either
        // kind.
        Throwable it = (Throwable) value;

        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(it, "it");
                // Fall back to a locally generated id when the server call fails
                note.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
                BDBePubViewDataSource listener = AdManager.bdbListener;
                // Without bdbListener this throws after the new id has already been assigned to
                // the note, so the note keeps that id without being passed on.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(it, "it");
                note.id = Intrinsics.stringPlus("updateNote_", UUID.randomUUID());
                BDBePubViewDataSource listener = AdManager.bdbListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
        }
    }
}
