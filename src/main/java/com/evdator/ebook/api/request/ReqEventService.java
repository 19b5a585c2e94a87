package com.evdator.ebook.api.request;

/**
 * Event existence check: api version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqEventService extends ReqBukersBaseObject {
    private int version;

    public final void setData(int version) {
        this.version = version;
    }
}
