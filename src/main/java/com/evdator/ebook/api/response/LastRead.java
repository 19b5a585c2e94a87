/*
 * Mutable holder for a reading position within one ebook: chapter number, start path and offset,
 * percent, device name and two date strings, plus seq, statusCd and syncType. Getters and setters
 * are final and pass values in and out with no checks. The constructor sets statusCd to "S",
 * syncType to 1 and every other String to "", and leaves chapterNo, percent, seq and startOffset
 * at 0.
 */
package com.evdator.ebook.api.response;

public final class LastRead {

    private int chapterNo;
    private String deviceName;
    private String ebookId;
    private String lastUpdateDate;
    private int percent;
    private String regDt;
    private int seq;
    /**
     * No range check applies, so a negative offset passes through setStartOffset unchanged.
     */
    private int startOffset;
    private String startPath;
    private String statusCd;
    /**
     * syncType is the only int field given a non-zero start value, 1 from the constructor, so an
     * instance that never has setSyncType called reads back 1, not 0.
     */
    private int syncType;

    public LastRead() {
        this.ebookId = "";
        this.syncType = 1;
        this.statusCd = "S";
        this.startPath = "";
        this.regDt = "";
        this.lastUpdateDate = "";
        this.deviceName = "";
    }

    public final int getChapterNo() {
        return this.chapterNo;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getEbookId() {
        return this.ebookId;
    }

    public final String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final String getRegDt() {
        return this.regDt;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final String getStartPath() {
        return this.startPath;
    }

    public final String getStatusCd() {
        return this.statusCd;
    }

    public final int getSyncType() {
        return this.syncType;
    }

    public final void setChapterNo(int i) {
        this.chapterNo = i;
    }

    public final void setDeviceName(String str) {
        this.deviceName = str;
    }

    public final void setEbookId(String str) {
        this.ebookId = str;
    }

    public final void setLastUpdateDate(String str) {
        this.lastUpdateDate = str;
    }

    public final void setPercent(int i) {
        this.percent = i;
    }

    public final void setRegDt(String str) {
        this.regDt = str;
    }

    public final void setSeq(int i) {
        this.seq = i;
    }

    public final void setStartOffset(int i) {
        this.startOffset = i;
    }

    public final void setStartPath(String str) {
        this.startPath = str;
    }

    public final void setStatusCd(String str) {
        this.statusCd = str;
    }

    public final void setSyncType(int i) {
        this.syncType = i;
    }


}
