package com.evdator.ebook.api.request;

/**
 * New-book popup request: api version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetAppBook extends ReqBukersBaseObject {
    private int version;

    public final void setData(int version) {
        this.version = version;
    }
}
