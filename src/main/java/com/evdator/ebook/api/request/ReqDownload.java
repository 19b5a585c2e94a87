package com.evdator.ebook.api.request;

/**
 * Download order (OrderService): book code and api version; the answer carries the licence. Gson
 * sends the fields below by name as the JSON body.
 */
public final class ReqDownload extends ReqBukersBaseObject {
    private String bookcode;
    private int version;

    public final void setData(String bookcode, int version) {
        this.bookcode = bookcode;
        this.version = version;
    }
}
