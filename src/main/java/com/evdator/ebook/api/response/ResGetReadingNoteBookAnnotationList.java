/*
 * Pairs a Note list with an Integer total for the reading-note annotation list response. The total
 * is stored apart from the list, so notes may hold 20 entries while total says 150.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadingNoteBookAnnotationList extends ResBaseObject {

    private Integer total = 0;
    private List<Note> notes = new ArrayList<>();

    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final List<Note> getNotes() {
        return notes;
    }

    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

}
