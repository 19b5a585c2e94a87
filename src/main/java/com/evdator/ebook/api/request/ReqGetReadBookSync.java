package com.evdator.ebook.api.request;

/**
 * Read book sync detail request: book code, file number and api version. Gson sends the fields
 * below by name as the JSON body.
 */
public final class ReqGetReadBookSync extends ReqBukersBaseObject {
    private String bookcode;
    private int fileno;
    private int version;

    public final void setData(String bookcode, int fileno, int version) {
        this.bookcode = bookcode;
        this.fileno = fileno;
        this.version = version;
    }
}
