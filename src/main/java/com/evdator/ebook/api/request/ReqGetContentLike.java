package com.evdator.ebook.api.request;

/**
 * Like toggle for a book: book code and api version. Gson sends the fields below by name as the
 * JSON body.
 */
public final class ReqGetContentLike extends ReqBukersBaseObject {
    private String bookcode;
    private int version;

    public final void setData(String bookcode, int version) {
        this.bookcode = bookcode;
        this.version = version;
    }
}
