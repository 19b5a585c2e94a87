/*
 * Stores one report or discussion post as a Realm record, with plain getters and setters and no
 * logic of their own. Scalar fields are filled one by one through setters. The comments list is
 * never replaced and is edited through the list that getComments returns. book links to a ReadBook
 * record instead of copying its data.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A book report or a lounge discussion post, keyed by code: its text, visibility (isopen "Y" or
 * "N"), like counts, the reader's comments and the book it is about. A report saved on the device
 * before upload carries the book code as its code.
 */
public class Report extends RealmObject {
    /**
     * Realm needs code to be unique among stored Reports, and a managed record's key cannot be
     * changed later through setCode.
     */
    @PrimaryKey
    private String code;
    private String userid;
    /**
     * Starts as an empty string, so the title is null only when setTitle is given null.
     */
    private String title = "";
    private String type;
    private String content;
    private String preview;
    private String isopen;
    /**
     * The counts are boxed Integers and stay null until set, so callers must check for null before
     * unboxing or doing arithmetic.
     */
    private Integer reportlike;
    private Integer commentlike;
    private Integer dislike;
    private String isrestrict;
    private String regdate;
    private Integer mycount;
    private Integer total;
    private Integer finishRead;
    private String finishReadDate;
    /**
     * Starts as an empty list and has no setter, so the list object stays the same for the
     * report's lifetime.
     */
    private RealmList<Comment> comments = new RealmList<>();
    /**
     * A link to a separate ReadBook record; setting it on a managed Report must happen inside a
     * Realm write transaction.
     */
    private ReadBook book;

    public Report() {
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

    /** Null for a discussion: the discussion list's answer is mapped without titles. */
    @androidx.annotation.Nullable
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreview() {
        return this.preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getIsopen() {
        return this.isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public Integer getReportlike() {
        return this.reportlike;
    }

    public void setReportlike(Integer reportlike) {
        this.reportlike = reportlike;
    }

    public Integer getCommentlike() {
        return this.commentlike;
    }

    public void setCommentlike(Integer commentlike) {
        this.commentlike = commentlike;
    }

    public Integer getDislike() {
        return this.dislike;
    }

    public void setDislike(Integer dislike) {
        this.dislike = dislike;
    }

    public String getIsrestrict() {
        return this.isrestrict;
    }

    public void setIsrestrict(String isrestrict) {
        this.isrestrict = isrestrict;
    }

    public String getRegdate() {
        return this.regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public Integer getMycount() {
        return this.mycount;
    }

    public void setMycount(Integer mycount) {
        this.mycount = mycount;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getFinishRead() {
        return this.finishRead;
    }

    public void setFinishRead(Integer finishRead) {
        this.finishRead = finishRead;
    }

    public String getFinishReadDate() {
        return this.finishReadDate;
    }

    public void setFinishReadDate(String finishReadDate) {
        this.finishReadDate = finishReadDate;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items changes this report's
     * comments; on a managed record those edits need a write transaction.
     */
    public RealmList<Comment> getComments() {
        return this.comments;
    }

    public ReadBook getBook() {
        return this.book;
    }

    public void setBook(ReadBook book) {
        this.book = book;
    }
}
