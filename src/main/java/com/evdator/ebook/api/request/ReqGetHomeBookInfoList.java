package com.evdator.ebook.api.request;

/**
 * Book information request: book code and api version. Gson sends the fields below by name as the
 * JSON body.
 */
public final class ReqGetHomeBookInfoList extends ReqBukersBaseObject {
    private String bookcode;
    private int version;

    public final void setData(String bookcode, int version) {
        this.bookcode = bookcode;
        this.version = version;
    }
}
