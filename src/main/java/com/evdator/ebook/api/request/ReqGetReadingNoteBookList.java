package com.evdator.ebook.api.request;

/**
 * Books with reading notes: page. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetReadingNoteBookList extends ReqBukersBaseObject {
    private int page;

    public final void setData(int page) {
        this.page = page;
    }
}
