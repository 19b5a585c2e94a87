package app.ebook.handlers;

import listener.AdListener;

import manager.AdManager;

import note.NoteItem;

import java.util.List;

/**
 * On a server response, copies id, seq and date from the NoteItem that dd.i_2.J picks from the
 * response list, then hands the note to bdbListener.
 */
public final class NoteUpdateConsumer implements cc.c_2 {

    public final NoteItem note;
    public final int kind;

    public NoteUpdateConsumer(NoteItem note, int kind) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void h(Object value) {
        NoteItem note = this.note;
        cd.g_2 it = (cd.g_2) value;

        // Both branches are identical, so kind does not change the behaviour.
        switch (this.kind) {
            case 0: {
                r5.c_2.h(note, "$note");
                r5.c_2.h(it, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) it.g;
                note.id = ((NoteItem) dd.i_2.J(bdbNotes)).id;
                note.seq = ((NoteItem) dd.i_2.J(bdbNotes)).seq;
                note.date = ((NoteItem) dd.i_2.J(bdbNotes)).date;
                // The status is set before updateNote, so the listener sees "U".
                note.status = "U";
                AdListener listener = AdManager.bdbListener;
                // If bdbListener is null, this stops with the note's id, seq and date already
                // overwritten.
                if (listener == null) {
                    r5.c_2.o("bdbListener");
                    throw null;
                }

                listener.updateNote(note);
                return;
            }
            default: {
                r5.c_2.h(note, "$note");
                r5.c_2.h(it, "$dstr$_u24__u24$bdbNotes");
                List bdbNotes = (List) it.g;
                note.id = ((NoteItem) dd.i_2.J(bdbNotes)).id;
                note.seq = ((NoteItem) dd.i_2.J(bdbNotes)).seq;
                note.date = ((NoteItem) dd.i_2.J(bdbNotes)).date;
                note.status = "U";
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
