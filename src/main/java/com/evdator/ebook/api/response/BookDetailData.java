/*
 * Mutable holder for one book's descriptive fields, read and written only through plain getters
 * and setters that do no checking. The no-argument constructor starts every String field at "" and
 * seriesno at 0, so a fresh instance returns no null from any getter until a setter stores one.
 * ResBookData carries one instance of it as its book field.
 */
package com.evdator.ebook.api.response;

public final class BookDetailData {
    private String ucmcode;
    private String ucmtitle;
    private String ucmwriter;
    private String ucmcover;
    private String isbn;
    private String subtitle;
    private String publisher;
    private String publishdate;
    private String category;
    private String filetype;
    private String limitage;
    private String series;
    /**
     * seriesno is a boxed Integer, unlike the Strings beside it; the constructor sets it to 0, but
     * setSeriesno accepts null, so a caller unboxing getSeriesno() into an int throws
     * NullPointerException after such a set.
     */
    private Integer seriesno;

    /**
     * Gives each getter a non-null value straight after construction: "" for every String and 0
     * for seriesno. A setter called with null replaces that default, because none of the setters
     * check their argument.
     */
    public BookDetailData() {
        this.ucmcode = "";
        this.ucmtitle = "";
        this.ucmwriter = "";
        this.ucmcover = "";
        this.isbn = "";
        this.subtitle = "";
        this.publisher = "";
        this.publishdate = "";
        this.category = "";
        this.filetype = "";
        this.limitage = "";
        this.series = "";
        this.seriesno = 0;
    }

    public String getCategory() {
        return this.category;
    }

    public String getFiletype() {
        return this.filetype;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public String getLimitage() {
        return this.limitage;
    }

    public String getPublishdate() {
        return this.publishdate;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public String getSeries() {
        return this.series;
    }

    public Integer getSeriesno() {
        return this.seriesno;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getUcmcode() {
        return this.ucmcode;
    }

    public String getUcmcover() {
        return this.ucmcover;
    }

    public String getUcmtitle() {
        return this.ucmtitle;
    }

    public String getUcmwriter() {
        return this.ucmwriter;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setFiletype(String str) {
        this.filetype = str;
    }

    public void setIsbn(String str) {
        this.isbn = str;
    }

    public void setLimitage(String str) {
        this.limitage = str;
    }

    public void setPublishdate(String str) {
        this.publishdate = str;
    }

    public void setPublisher(String str) {
        this.publisher = str;
    }

    public void setSeries(String str) {
        this.series = str;
    }

    public void setSeriesno(Integer num) {
        this.seriesno = num;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setUcmcode(String str) {
        this.ucmcode = str;
    }

    public void setUcmcover(String str) {
        this.ucmcover = str;
    }

    public void setUcmtitle(String str) {
        this.ucmtitle = str;
    }

    public void setUcmwriter(String str) {
        this.ucmwriter = str;
    }
}
