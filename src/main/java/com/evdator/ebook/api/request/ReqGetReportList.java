package com.evdator.ebook.api.request;

/**
 * Book report list of one book: book code, includeInfo, onlyuser, page, page size and api version.
 * Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetReportList extends ReqBukersBaseObject {
    private String bookcode;
    private String includeInfo;
    private String onlyuser;
    private int page;
    private int count;
    private int version;

    public final void setData(String bookcode, String includeInfo, String onlyuser, int page, int count, int version) {
        this.bookcode = bookcode;
        this.includeInfo = includeInfo;
        this.onlyuser = onlyuser;
        this.page = page;
        this.count = count;
        this.version = version;
    }
}
