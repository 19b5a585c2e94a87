package com.evdator.ebook.api.request;

/**
 * Discussion book list request: keyword, page, page size and api version. Gson sends the fields
 * below by name as the JSON body.
 */
public final class ReqGetDiscussionBookList extends ReqBukersBaseObject {
    private String keyword;
    private int page;
    private int count;
    private int version;

    public final void setData(String keyword, int page, int count, int version) {
        this.keyword = keyword;
        this.page = page;
        this.count = count;
        this.version = version;
    }
}
