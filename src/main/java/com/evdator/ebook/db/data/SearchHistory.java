package com.evdator.ebook.db.data;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One search the user ran: the search text (title), when it ran and the search kind (type 0 for
 * the store search, 1 for the in-book search). Keyed by pk, which setPrimaryKey builds from type
 * and title, so repeating a search replaces the earlier entry.
 */
public class SearchHistory extends RealmObject {
    private String title;
    private Date date;
    private int type;
    @PrimaryKey
    private String pk;

    public SearchHistory() {
    }

    /**
     * An entry for the search text title of the given kind, dated now, with its key set.
     */
    public SearchHistory(String title, int type) {
        this.title = title;
        this.type = type;
        this.date = new Date();
        setPrimaryKey();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPk() {
        return this.pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    /**
     * Sets pk from type and title, for example "0_novel".
     */
    public void setPrimaryKey() {
        this.pk = this.type + "_" + this.title;
    }
}
