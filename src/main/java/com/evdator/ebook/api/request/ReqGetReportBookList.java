package com.evdator.ebook.api.request;

/**
 * Book report book list request: keyword, page, page size, ismine flag and api version. Gson sends
 * the fields below by name as the JSON body.
 */
public final class ReqGetReportBookList extends ReqBukersBaseObject {
    private String keyword;
    private int page;
    private int count;
    private String ismine;
    private int version;

    public final void setData(String keyword, int page, int count, String ismine, int version) {
        this.keyword = keyword;
        this.page = page;
        this.count = count;
        this.ismine = ismine;
        this.version = version;
    }
}
