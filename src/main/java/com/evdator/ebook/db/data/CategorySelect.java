package com.evdator.ebook.db.data;

import io.realm.RealmObject;

/**
 * One category code the user picked on a list screen; type is the screen's
 * CategorySelectType value. Rows have no key, so the same pair can be stored twice.
 */
public class CategorySelect extends RealmObject {
    private String code;
    private String type;

    public CategorySelect() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
