package com.evdator.ebook.api.request;

import java.util.List;

/**
 * Category book list request: list type, page, page size, content type, category codes, last sync
 * date and api version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetCategoryBookList extends ReqBukersBaseObject {
    private String type;
    private int page;
    private int count;
    private String contentType;
    private List<String> categories;
    private String lastSyncDate;
    private int version;

    public final void setData(String type, int page, int count, String contentType, List<String> categories, String lastSyncDate, int version) {
        this.type = type;
        this.page = page;
        this.count = count;
        this.contentType = contentType;
        this.categories = categories;
        this.lastSyncDate = lastSyncDate;
        this.version = version;
    }
}
