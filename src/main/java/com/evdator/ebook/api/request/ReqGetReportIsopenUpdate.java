package com.evdator.ebook.api.request;

/**
 * Sets a book report public or private (isopen "Y"/"N") and asks the list back: report code,
 * isopen, includeInfo, page, page size and api version. Gson sends the fields below by name as the
 * JSON body.
 */
public final class ReqGetReportIsopenUpdate extends ReqBukersBaseObject {
    private String reportcode;
    private String isopen;
    private String includeInfo;
    private int page;
    private int count;
    private int version;

    public final void setData(String reportcode, String isopen, String includeInfo, int page, int count, int version) {
        this.reportcode = reportcode;
        this.isopen = isopen;
        this.includeInfo = includeInfo;
        this.page = page;
        this.count = count;
        this.version = version;
    }
}
