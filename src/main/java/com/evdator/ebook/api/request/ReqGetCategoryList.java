package com.evdator.ebook.api.request;

/**
 * Category list request: token, last sync date and api version. Gson sends the fields below by
 * name as the JSON body.
 */
public final class ReqGetCategoryList extends ReqBukersBaseObject {
    private String token;
    private String lastSyncDate;
    private int version;

    public final void setData(String token, String lastSyncDate, int version) {
        this.token = token;
        this.lastSyncDate = lastSyncDate;
        this.version = version;
    }
}
