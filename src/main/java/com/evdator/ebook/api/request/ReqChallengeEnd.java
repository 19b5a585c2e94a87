package com.evdator.ebook.api.request;

/**
 * Reading challenge end: api version, book code, result flag, challenge code and report code (may
 * be null). Gson sends the fields below by name as the JSON body.
 */
public final class ReqChallengeEnd extends ReqBukersBaseObject {
    private int version;
    private String bookcode;
    private String flag;
    private String challengecode;
    private String reportcode;

    public ReqChallengeEnd(int version, String bookcode, String flag, String challengecode, String reportcode) {
        this.version = version;
        this.bookcode = bookcode;
        this.flag = flag;
        this.challengecode = challengecode;
        this.reportcode = reportcode;
    }
}
