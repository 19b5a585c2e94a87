package com.evdator.ebook.api.request;

/**
 * Board request (notices "N", FAQ "Q", events "E"): board type, page, page size and list mode.
 * Gson sends the fields below by name as the JSON body.
 */
public final class ReqAppBoard extends ReqBukersBaseObject {
    private String type;
    private int page;
    private int size;
    private int mode;

    public final void setData(String type, int page, int size, int mode) {
        this.type = type;
        this.page = page;
        this.size = size;
        this.mode = mode;
    }
}
