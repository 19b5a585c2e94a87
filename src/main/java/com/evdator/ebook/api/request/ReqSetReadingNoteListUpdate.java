package com.evdator.ebook.api.request;

import java.util.List;

/**
 * Several reading notes of one book at once: book code, notes and api version. Gson sends the
 * fields below by name as the JSON body.
 */
public final class ReqSetReadingNoteListUpdate extends ReqBukersBaseObject {
    private String bookcode;
    private List<?> notes;
    private int version;

    public final void setData(String bookcode, List<?> notes, int version) {
        this.bookcode = bookcode;
        this.notes = notes;
        this.version = version;
    }
}
