package com.evdator.ebook.api.request;

/**
 * Reading record request: page. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetRecordReadBookList extends ReqBukersBaseObject {
    private int page;

    public final void setData(int page) {
        this.page = page;
    }
}
