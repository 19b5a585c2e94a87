/*
 * Mutable record of one ebook id's favor flag, finish-read flag, count and date, last read
 * percent, seq number and status code, each settable without checks. Three of these values pair
 * with a companion String ending in _lastUpdateDate that has its own setter, so changing a value
 * leaves its timestamp untouched and callers must set both. The constructor gives every String ""
 * except statusCd, which starts as "S", and leaves all int fields at Java's default 0.
 */
package com.evdator.ebook.api.response;

public final class Ebook {

    private String ebookId;
    private int favor;
    private String favor_lastUpdateDate;
    private int finishRead;
    private int finishReadCount;
    private String finishReadDate;
    private String finishReadDate_lastUpdateDate;
    private int lastReadPercent;
    private String lastReadPercent_lastUpdateDate;
    private int seq;
    private String statusCd;

    public Ebook() {
        this.ebookId = "";
        this.finishReadDate = "";
        // New instances start with status code "S" rather than "". LastRead uses the same default,
        // so the two status values agree until one of them is set.
        this.statusCd = "S";
        this.lastReadPercent_lastUpdateDate = "";
        this.favor_lastUpdateDate = "";
        this.finishReadDate_lastUpdateDate = "";
    }

    public String getEbookId() {
        return this.ebookId;
    }

    public int getFavor() {
        return this.favor;
    }

    public String getFavor_lastUpdateDate() {
        return this.favor_lastUpdateDate;
    }

    public int getFinishRead() {
        return this.finishRead;
    }

    public int getFinishReadCount() {
        return this.finishReadCount;
    }

    public String getFinishReadDate() {
        return this.finishReadDate;
    }

    public String getFinishReadDate_lastUpdateDate() {
        return this.finishReadDate_lastUpdateDate;
    }

    public int getLastReadPercent() {
        return this.lastReadPercent;
    }

    public String getLastReadPercent_lastUpdateDate() {
        return this.lastReadPercent_lastUpdateDate;
    }

    public int getSeq() {
        return this.seq;
    }

    public String getStatusCd() {
        return this.statusCd;
    }

    public void setEbookId(String str) {
        this.ebookId = str;
    }

    public void setFavor(int i) {
        this.favor = i;
    }

    public void setFavor_lastUpdateDate(String str) {
        this.favor_lastUpdateDate = str;
    }

    public void setFinishRead(int i) {
        this.finishRead = i;
    }

    public void setFinishReadCount(int i) {
        this.finishReadCount = i;
    }

    public void setFinishReadDate(String str) {
        this.finishReadDate = str;
    }

    public void setFinishReadDate_lastUpdateDate(String str) {
        this.finishReadDate_lastUpdateDate = str;
    }

    public void setLastReadPercent(int i) {
        this.lastReadPercent = i;
    }

    public void setLastReadPercent_lastUpdateDate(String str) {
        this.lastReadPercent_lastUpdateDate = str;
    }

    public void setSeq(int i) {
        this.seq = i;
    }

    public void setStatusCd(String str) {
        this.statusCd = str;
    }


}
