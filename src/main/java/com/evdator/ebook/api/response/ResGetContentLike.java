/*
 * Holds a like count and a like flag string, starting at 0 and the empty string, so neither getter
 * returns null before a value is set.
 */
package com.evdator.ebook.api.response;

public final class ResGetContentLike extends ResBaseObject {
    private Integer booklikecount;
    private String booklikeflag;

    public ResGetContentLike() {
        this.booklikecount = 0;
        this.booklikeflag = "";
    }

    public final Integer getBooklikecount() {
        return this.booklikecount;
    }

    public final String getBooklikeflag() {
        return this.booklikeflag;
    }

    public final void setBooklikecount(Integer booklikecount) {
        this.booklikecount = booklikecount;
    }

    public final void setBooklikeflag(String booklikeflag) {
        this.booklikeflag = booklikeflag;
    }
}
