/*
 * Holds one search hit as mutable fields, each starting as an empty string or 0. A hit is filled
 * either through the setters or by the static factory of, which builds one from a book stored on
 * the device. The factory copies seven fields from a ReadBook and fixes type to "M". Such an item
 * keeps empty subtitle, publishdate, thumburl, category and limitage, and a reportcount of 0.
 */
package com.evdator.ebook.api;

/**
 * One search result (the name keeps the server's spelling). type "R" marks a book report entry;
 * the other entries are books.
 */
public final class SeachItem {
    private String title = "";
    private String code = "";
    private String type = "";
    private String subtitle = "";
    private String writer = "";
    private String publisher = "";
    private String publishdate = "";
    private String coverurl = "";
    private String thumburl = "";
    private String category = "";
    private String filetype = "";
    private String limitage = "";
    /**
     * Boxed Integer starting at 0; the factory never touches it, so device rows report 0.
     */
    private Integer reportcount = 0;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getWriter() {
        return this.writer;
    }

    public final void setWriter(String writer) {
        this.writer = writer;
    }

    public final String getPublisher() {
        return this.publisher;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final String getPublishdate() {
        return this.publishdate;
    }

    public final void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public final String getCoverurl() {
        return this.coverurl;
    }

    public final void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public final String getThumburl() {
        return this.thumburl;
    }

    public final void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getFiletype() {
        return this.filetype;
    }

    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public final String getLimitage() {
        return this.limitage;
    }

    public final void setLimitage(String limitage) {
        this.limitage = limitage;
    }

    public final Integer getReportcount() {
        return this.reportcount;
    }

    public final void setReportcount(Integer reportcount) {
        this.reportcount = reportcount;
    }

    /** A book kept on the device as a row of one's own books ("M"), as the offline search lists it. */
    public static SeachItem of(com.evdator.ebook.db.data.ReadBook book) {
        // Fields are written directly instead of through the setters, which only store the value
        // anyway.
        SeachItem item = new SeachItem();
        // Each value is copied exactly as the ReadBook getter returns it, so a null there replaces
        // the empty default with null.
        item.code = book.getBookcode();
        // Every device row gets type "M", whatever the ReadBook holds, which sets it apart from
        // the "R" report entries.
        item.type = "M";
        item.title = book.getTitle();
        item.writer = book.getWriter();
        item.publisher = book.getPublisher();
        // Only coverurl is copied; thumburl stays "", so code reading the thumbnail of such an
        // item gets an empty string.
        item.coverurl = book.getCoverurl();
        item.filetype = book.getFiletype();
        return item;
    }
}
