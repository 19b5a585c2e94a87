/*
 * Holds the figures for one period: audio and ebook counts with a total, plus month, year and
 * treadingtime, which are kept as strings. Numbers default to 0 and strings to empty. Nothing here
 * ties total to audio plus ebook; each setter stores its value as given.
 */
package com.evdator.ebook.api;

public final class Period {
    private int audio;
    private int ebook;

    private String month = "";
    private int total;

    private String treadingtime = "";

    private String year = "";

    public final int getAudio() {
        return this.audio;
    }

    public final int getEbook() {
        return this.ebook;
    }

    public final String getMonth() {
        return this.month;
    }

    public final int getTotal() {
        return this.total;
    }

    public final String getTreadingtime() {
        return this.treadingtime;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setAudio(int audio) {
        this.audio = audio;
    }

    public final void setEbook(int ebook) {
        this.ebook = ebook;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setTreadingtime(String treadingtime) {
        this.treadingtime = treadingtime;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
