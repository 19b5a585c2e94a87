package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Per-book viewer settings, keyed by bookcode. The app registers the class in its Realm module
 * but no code reads or writes it, so only the key is declared.
 */
public class ViewerSetting extends RealmObject {
    @PrimaryKey
    private String bookcode;

    public ViewerSetting() {
    }
}
