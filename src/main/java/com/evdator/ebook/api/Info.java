/*
 * Carries the fields of one book's download order answer, each a mutable String that starts empty,
 * so a getter returns "" for any field never set rather than null.
 */
package com.evdator.ebook.api;

/**
 * Download order answer of one book: the DRM licence, the rental period, the drm flag and the
 * order number.
 */
public final class Info {
    private String bookcode = "";
    private String license = "";
    /**
     * Rental start and end stay raw strings; this class neither parses them nor checks that the
     * start comes before the end.
     */
    private String rentStartDate = "";
    private String rentEndDate = "";
    /**
     * The drm flag is a String, not a boolean, so callers compare its text themselves.
     */
    private String drm = "";
    private String orderno = "";

    public final String getBookcode() {
        return this.bookcode;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final String getLicense() {
        return this.license;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final String getRentStartDate() {
        return this.rentStartDate;
    }

    public final void setRentStartDate(String rentStartDate) {
        this.rentStartDate = rentStartDate;
    }

    public final String getRentEndDate() {
        return this.rentEndDate;
    }

    public final void setRentEndDate(String rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public final String getDrm() {
        return this.drm;
    }

    public final void setDrm(String drm) {
        this.drm = drm;
    }

    public final String getOrderno() {
        return this.orderno;
    }

    public final void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
