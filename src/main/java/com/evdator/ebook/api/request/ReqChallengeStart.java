package com.evdator.ebook.api.request;

/**
 * Reading challenge start: api version, book code, challenge type and reward count. Gson sends the
 * fields below by name as the JSON body.
 */
public final class ReqChallengeStart extends ReqBukersBaseObject {
    private int version;
    private String bookcode;
    private String type;
    private int promicount;

    public ReqChallengeStart(int version, String bookcode, String type, int promicount) {
        this.version = version;
        this.bookcode = bookcode;
        this.type = type;
        this.promicount = promicount;
    }
}
