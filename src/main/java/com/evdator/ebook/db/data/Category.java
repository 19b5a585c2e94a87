package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One book category, keyed by code, with its parent code ("" at the top level), name, type ("E"
 * for recommend/update lists, others for popular/category lists), depth and priority.
 */
public class Category extends RealmObject {
    /** Starts as "" because CategoryAdapter compares it with equals on a blank placeholder. */
    @PrimaryKey
    private String code = "";
    private String parent;
    private String name;
    private String type;
    private int depth;
    private String priorty;
    /** Selection state of the category strip, not stored (left out of the Realm schema). */
    private transient boolean select;

    public Category() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParent() {
        return this.parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getPriorty() {
        return this.priorty;
    }

    public void setPriorty(String priorty) {
        this.priorty = priorty;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
