package com.evdator.ebook.api.request;

/**
 * Alarm list request: mode, page and page size. Gson sends the fields below by name as the JSON
 * body.
 */
public final class ReqAppNoti extends ReqBukersBaseObject {
    private int mode;
    private int page;
    private int size;

    /**
     * The callers hand page, size and mode in this order, as GetBoardList takes them: the alarm
     * list asks GetNotiList(token, 1, 100, 1), page 1 of 100 alarms, like the boards' (1, 100, 1).
     */
    public final void setData(int page, int size, int mode) {
        this.mode = mode;
        this.page = page;
        this.size = size;
    }
}
