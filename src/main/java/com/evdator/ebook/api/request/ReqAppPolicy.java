package com.evdator.ebook.api.request;

/**
 * Policy request: policy type (for example "P") and page. Sent without Authorization. Gson sends
 * the fields below by name as the JSON body.
 */
public final class ReqAppPolicy extends ReqBukersBaseObject {
    private String type;
    private int page;

    public final void setData(String type, int page) {
        this.type = type;
        this.page = page;
    }
}
