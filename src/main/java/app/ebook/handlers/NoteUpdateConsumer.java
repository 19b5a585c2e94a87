/*
 * Marks a local note as updated from a server reply. Both kinds take the same steps, so kind has
 * no effect on the result. Only the pair's second value, a list, is read; its first value is
 * ignored.
 */
package app.ebook.handlers;

import listener.AdListener;

import manager.AdManager;

import app.task.NoteItem;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

/**
 * On a server response, copies id, seq and date from the NoteItem that CollectionsKt.first picks from the
 * response list, then hands the note to bdbListener.
 */
public final class NoteUpdateConsumer implements Consumer {

    public final NoteItem note;
    public final int kind;

    public NoteUpdateConsumer(NoteItem note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void accept(Object value) {
        NoteItem note = this.note;
        // The cast happens before the switch, so a value that is not a Pair fails for either kind.
        Pair it = (Pair) value;

        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(it, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) it.getSecond();
                // CollectionsKt.first throws NoSuchElementException on an empty list, which leaves
                // the note unchanged. It is called three times on the same list, so id, seq and
                // date all come from the same element.
                note.id = ((NoteItem) CollectionsKt.first(bdbNotes)).id;
                note.seq = ((NoteItem) CollectionsKt.first(bdbNotes)).seq;
                note.date = ((NoteItem) CollectionsKt.first(bdbNotes)).date;
                // The state is set to U before the listener check. If bdbListener is unset, the
                // note keeps the copied fields and the U state but is never passed on.
                note.state = "U";
                AdListener listener = AdManager.bdbListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(it, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) it.getSecond();
                note.id = ((NoteItem) CollectionsKt.first(bdbNotes)).id;
                note.seq = ((NoteItem) CollectionsKt.first(bdbNotes)).seq;
                note.date = ((NoteItem) CollectionsKt.first(bdbNotes)).date;
                note.state = "U";
                AdListener listener = AdManager.bdbListener;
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
