package com.evdator.ebook.db.data;

import com.evdator.ebook.api.Noti;

import app.registry.BoardType;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One post of the notice or event board as kept on the device: the board it came from (blogType,
 * the BoardType name), title, HTML content and date ("yyyy-MM-dd HH:mm:ss"). Keyed by pk, built
 * from the board and the post number.
 */
public class BlogArt extends RealmObject {
    private String blogType;
    private String title;
    private String content;
    private String date;
    @PrimaryKey
    private String pk;

    public BlogArt() {
    }

    /**
     * A copy of the post noti from the board type, for example pk "notice_12".
     */
    public BlogArt(BoardType type, Noti noti) {
        this.blogType = type.name();
        this.title = noti.getTitle();
        this.content = noti.getContent();
        this.date = noti.getDate();
        this.pk = this.blogType + "_" + noti.getNo();
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getDate() {
        return this.date;
    }

    public String getPk() {
        return this.pk;
    }
}
