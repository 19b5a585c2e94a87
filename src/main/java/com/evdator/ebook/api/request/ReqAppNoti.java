package com.evdator.ebook.api.request;

/**
 * Alarm list request: mode, page and page size. Gson sends the fields below by name as the JSON
 * body.
 */
public final class ReqAppNoti extends ReqBukersBaseObject {
    private int mode;
    private int page;
    private int size;

    public final void setData(int mode, int page, int size) {
        this.mode = mode;
        this.page = page;
        this.size = size;
    }
}
