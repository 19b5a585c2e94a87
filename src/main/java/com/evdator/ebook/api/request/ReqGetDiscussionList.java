package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Report;

/**
 * Discussion request: type ("R" reads the list; the screens also send other codes), book code,
 * onlyuser flag, page, page size, the discussion written (may be null) and api version. Gson sends
 * the fields below by name as the JSON body.
 */
public final class ReqGetDiscussionList extends ReqBukersBaseObject {
    private String type;
    private String bookcode;
    private String onlyuser;
    private int page;
    private int count;
    private Report report;
    private int version;

    public final void setData(String type, String bookcode, String onlyuser, int page, int count, Report report, int version) {
        this.type = type;
        this.bookcode = bookcode;
        this.onlyuser = onlyuser;
        this.page = page;
        this.count = count;
        this.report = report;
        this.version = version;
    }
}
