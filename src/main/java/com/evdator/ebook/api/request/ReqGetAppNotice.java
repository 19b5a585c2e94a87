package com.evdator.ebook.api.request;

/**
 * Home notice popup request: notice type ("" for all) and api version. Gson sends the fields below
 * by name as the JSON body.
 */
public final class ReqGetAppNotice extends ReqBukersBaseObject {
    private String type;
    private int version;

    public final void setData(String type, int version) {
        this.type = type;
        this.version = version;
    }
}
