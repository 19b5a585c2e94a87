package com.evdator.ebook.api.request;

/**
 * Reading time report: book code, mode ("S" start, "E" end), detail code, start date, end date,
 * percent (or read time) and api version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqSetReadingTimeUpdate extends ReqBukersBaseObject {
    private String bookcode;
    private String mode;
    private String detailcode;
    private String startdate;
    private String enddate;
    private String percent;
    private int version;

    public final void setData(String bookcode, String mode, String detailcode, String startdate, String enddate, String percent, int version) {
        this.bookcode = bookcode;
        this.mode = mode;
        this.detailcode = detailcode;
        this.startdate = startdate;
        this.enddate = enddate;
        this.percent = percent;
        this.version = version;
    }
}
