package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Comment;

/**
 * Discussion comment write: type, book code, discussion code, the comment (may be null) and api
 * version. Gson sends the fields below by name as the JSON body.
 */
public final class ReqSetDiscussionCommentUpdate extends ReqBukersBaseObject {
    private String type;
    private String bookcode;
    private String discussioncode;
    private Comment comment;
    private int version;

    public final void setData(String type, String bookcode, String discussioncode, Comment comment, int version) {
        this.type = type;
        this.bookcode = bookcode;
        this.discussioncode = discussioncode;
        this.comment = comment;
        this.version = version;
    }
}
