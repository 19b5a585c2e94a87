/*
 * Plain Realm model for one comment row: a public no-argument constructor, which Realm needs to
 * build rows, and getter and setter pairs with no logic of their own.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One comment on a report or discussion: the post's code, the commenter's userid (the key), the
 * comment type, text and date.
 */
public class Comment extends RealmObject {
    private String code;
    /**
     * As the primary key, userid allows at most one Comment row per user in a Realm, so a second
     * comment by the same user cannot sit beside the first as a separate row.
     */
    @PrimaryKey
    private String userid;
    private String type;
    private String comment;
    private String regdate;

    public Comment() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRegdate() {
        return this.regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }
}
