package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One reading note of a book (bookmark, highlight, memo or free drawing, told apart by type),
 * keyed by code, with its position (chapter, start, page) and its sync state. status "D" marks a
 * note deleted locally and waiting for sync.
 */
public class Note extends RealmObject {
    @PrimaryKey
    private String code;
    private String id;
    private int type;
    private String bookcode;
    private String status;
    private int seq;
    /** Only queried ("fileno"). */
    private int fileno;
    private int chapter;
    /** Starts as "" because the note lists call isBlank on it. */
    private String chaptertitle = "";
    private String start;
    private String text;
    private String memo;
    private String color;
    private String freewrite;
    private int page;
    /** Where the note stands in its page; the note lists sort by it after date and page. */
    private int percent;
    private String date;
    /** Added by schema step 7 (MigrationHelper); nothing reads it. */
    private String pdfink;
    /** Display flag only, not stored (left out of the Realm schema). */
    private transient boolean isShowTitle;

    public Note() {
    }

    public String getCode() {
        return this.code;
    }

    public String getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public String getBookcode() {
        return this.bookcode;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSeq() {
        return this.seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getChapter() {
        return this.chapter;
    }

    public String getChaptertitle() {
        return this.chaptertitle;
    }

    public String getStart() {
        return this.start;
    }

    public String getText() {
        return this.text;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFreewrite() {
        return this.freewrite;
    }

    public int getPage() {
        return this.page;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowTitle() {
        return this.isShowTitle;
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public int getFileno() {
        return this.fileno;
    }

    public void setFileno(int fileno) {
        this.fileno = fileno;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setChaptertitle(String chaptertitle) {
        this.chaptertitle = chaptertitle;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFreewrite(String freewrite) {
        this.freewrite = freewrite;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPdfink() {
        return this.pdfink;
    }

    public void setPdfink(String pdfink) {
        this.pdfink = pdfink;
    }
}
