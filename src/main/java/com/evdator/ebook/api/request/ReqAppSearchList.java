package com.evdator.ebook.api.request;

/**
 * Search request: keyword and page. Gson sends the fields below by name as the JSON body.
 */
public final class ReqAppSearchList extends ReqBukersBaseObject {
    private String keyword;
    private int page;

    public final void setData(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
    }
}
