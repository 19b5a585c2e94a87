package com.evdator.ebook.db.data;

/**
 * The list screens whose category choices are remembered (as CategorySelect rows) and whose list
 * mode is kept in Prefs. value is what a CategorySelect row stores as its type; the values are the
 * KEY_CATEGORY_* keys the app clears at logout.
 */
public enum CategorySelectType {
    RECOMMEND_DETAIL("KEY_CATEGORY_RECOMMEND"),
    UPDATE("KEY_CATEGORY_UPDATE"),
    POPULAR("KEY_CATEGORY_POPULA"),
    CATEGORY("KEY_CATEGORY_CATE"),
    READBOOK("KEY_CATEGORY_BOOK");

    private final String value;

    CategorySelectType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The Prefs key under which this screen's list mode is kept.
     */
    public String toListModeKey() {
        return this.value + "_LIST_MODE";
    }
}
