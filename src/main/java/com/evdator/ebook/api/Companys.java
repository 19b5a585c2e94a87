/*
 * Mutable holder for one provider entry: every field starts as an empty string and is read and
 * written only through its plain getter and setter pair, so an entry built without data still
 * yields "" from each getter rather than null.
 */
package com.evdator.ebook.api;

/**
 * One content provider (company) the user can log in to: code, names, logo and colour, and its
 * login mode.
 */
public final class Companys {
    private String code = "";
    private String name = "";
    private String logourl = "";
    private String color = "";
    private String subname = "";
    /**
     * The login mode is kept as free text; nothing in this class checks it against a fixed set of
     * values.
     */
    private String mode = "";

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final String getSubname() {
        return this.subname;
    }

    public final void setSubname(String subname) {
        this.subname = subname;
    }

    public final String getMode() {
        return this.mode;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
