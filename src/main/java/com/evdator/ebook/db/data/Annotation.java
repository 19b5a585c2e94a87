package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One viewer annotation in the shape schema step 1 (MigrationHelper) creates: the note it belongs
 * to, its position, text, memo, colour and dates. No code reads or writes it yet, so it has fields
 * only.
 */
public class Annotation extends RealmObject {
    @PrimaryKey
    private String pk;
    private String annotationId;
    private String bookCode;
    private String noteCode;
    private int type;
    private String status;
    private int seq;
    private int ver;
    private int fileno;
    private int chapter;
    private String chaptertitle;
    private String start;
    private String end;
    private String text;
    private String memo;
    private String color;
    private String freewrite;
    private int page;
    private int percent;
    private String btrData;
    private String regDate;
    private String updateDate;
    private String lastSyncDate;

    public Annotation() {
    }
}
