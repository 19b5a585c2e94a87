package com.evdator.ebook.api.request;

/**
 * Books read in one year: year and page. Gson sends the fields below by name as the JSON body.
 */
public final class ReqGetRecordYearReadBookList extends ReqBukersBaseObject {
    private String year;
    private int page;

    public final void setData(String year, int page) {
        this.year = year;
        this.page = page;
    }
}
