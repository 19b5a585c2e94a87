package com.evdator.ebook.api.request;

/**
 * Reading list edit (BookService.ReadBook): book code, edit code (for example "A" add, "D" delete)
 * and api version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetReadBookEdit extends ReqBukersBaseObject {
    private String bookcode;
    private String sc;
    private int version;

    public final void setData(String bookcode, String sc, int version) {
        this.bookcode = bookcode;
        this.sc = sc;
        this.version = version;
    }
}
