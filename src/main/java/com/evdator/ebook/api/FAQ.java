/*
 * Holds one question and its answer as plain mutable fields, with no logic beyond the getters and
 * setters.
 */
package com.evdator.ebook.api;

/**
 * One question and answer of the FAQ board.
 */
public final class FAQ {
    /**
     * Boxed Integer starting at 0, so getNo returns null only after setNo(null).
     */
    private Integer no = 0;
    private String q = "";
    private String a = "";
    private String date = "";

    public final Integer getNo() {
        return this.no;
    }

    public final void setNo(Integer no) {
        this.no = no;
    }

    public final String getQ() {
        return this.q;
    }

    public final void setQ(String q) {
        this.q = q;
    }

    public final String getA() {
        return this.a;
    }

    public final void setA(String a) {
        this.a = a;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
