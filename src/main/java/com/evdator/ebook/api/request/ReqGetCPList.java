package com.evdator.ebook.api.request;

/**
 * Content provider (company) list request: keyword, ormType and page. Sent without Authorization.
 * Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetCPList extends ReqBukersBaseObject {
    private String keyword;
    private String ormType;
    private int page;

    public final void setData(String keyword, String ormType, int page) {
        this.keyword = keyword;
        this.ormType = ormType;
        this.page = page;
    }
}
