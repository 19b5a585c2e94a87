package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Comment;

/**
 * Book report comment write: type, report code, the comment and api version. Gson sends the fields
 * below by name as the JSON body.
 */
public final class ReqSetReportCommentUpdate extends ReqBukersBaseObject {
    private String type;
    private String reportcode;
    private Comment comment;
    private int version;

    public final void setData(String type, String reportcode, Comment comment, int version) {
        this.type = type;
        this.reportcode = reportcode;
        this.comment = comment;
        this.version = version;
    }
}
