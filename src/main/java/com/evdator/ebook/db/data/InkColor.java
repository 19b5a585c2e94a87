package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One colour of the PDF ink palette, keyed by the colour itself (an ARGB int), with its place in
 * the palette.
 */
public class InkColor extends RealmObject {
    @PrimaryKey
    private int color;
    private int order;
    /** Selection state of the palette, not stored (left out of the Realm schema). */
    private transient boolean isSelected;

    public InkColor() {
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
