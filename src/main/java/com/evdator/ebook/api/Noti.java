/*
 * Holds one entry shared by several answer kinds as mutable fields, with no logic beyond getters
 * and setters. Which fields are filled depends on the kind of entry, and any field that kind
 * leaves unset keeps its starting value: an empty string, or 0 for the number.
 */
package com.evdator.ebook.api;

/**
 * One notice, event, alarm, declaration or policy entry of the board, alarm and policy answers. no
 * is the post number; banner, start and end are set for events, userid for declarations.
 */
public final class Noti {
    /**
     * Boxed Integer starting at 0; getNo returns null only after setNo(null).
     */
    private Integer no = 0;
    /**
     * The type text is stored as given; nothing here works out from it which of the optional
     * fields apply.
     */
    private String type = "";
    private String title = "";
    private String content = "";
    private String date = "";
    /**
     * For entries other than events, banner, start and end stay "" unless a setter fills them.
     */
    private String banner = "";
    /**
     * start and end are plain strings, parsed or compared nowhere in this class.
     */
    private String start = "";
    private String end = "";
    private String userid = "";

    public final Integer getNo() {
        return this.no;
    }

    public final void setNo(Integer no) {
        this.no = no;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final String getStart() {
        return this.start;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final String getEnd() {
        return this.end;
    }

    public final void setEnd(String end) {
        this.end = end;
    }

    public final String getUserid() {
        return this.userid;
    }

    public final void setUserid(String userid) {
        this.userid = userid;
    }
}
