/*
 * Holds the single Note, the Note list and an int total returned after a reading-note update.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class ResSetReadingNoteUpdate extends ResBaseObject {

    /**
     * Starts at -1, not 0 as in the other responses, so a reader can tell an untouched total from
     * a count of 0.
     */
    private int total = -1;
    private Note note = new Note();
    private List<Note> notes = new ArrayList<>();

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final Note getNote() {
        return note;
    }

    public final void setNote(Note note) {
        this.note = note;
    }

    public final List<Note> getNotes() {
        return notes;
    }

    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

}
