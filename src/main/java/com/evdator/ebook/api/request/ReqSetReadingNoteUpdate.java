package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Note;

/**
 * One reading note (bookmark, highlight, memo, free writing) of a book: book code, note and api
 * version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqSetReadingNoteUpdate extends ReqBukersBaseObject {
    private String bookcode;
    private Note note;
    private int version;

    public final void setData(String bookcode, Note note, int version) {
        this.bookcode = bookcode;
        this.note = note;
        this.version = version;
    }
}
