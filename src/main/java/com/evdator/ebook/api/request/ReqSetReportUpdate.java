package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Report;

/**
 * Book report write: type (the delete dialog sends "R"), book code, the report and api version.
 * Gson sends the fields below by name as the JSON body.
 */
public final class ReqSetReportUpdate extends ReqBukersBaseObject {
    private String type;
    private String bookcode;
    private Report report;
    private int version;

    public final void setData(String type, String bookcode, Report report, int version) {
        this.type = type;
        this.bookcode = bookcode;
        this.report = report;
        this.version = version;
    }
}
