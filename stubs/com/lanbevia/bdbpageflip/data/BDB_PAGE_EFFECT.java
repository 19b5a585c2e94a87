/*
 * Stand-in for com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT, the page-turn animations of the
 * vendor's page-flip module, which cannot be had here. The app stores the ordinal
 * (KEY_EPUB_PAGE_EFFECT_TYPE, KEY_PDF_PAGE_EFFECT_TYPE).
 */
package com.lanbevia.bdbpageflip.data;

public enum BDB_PAGE_EFFECT {
    NONE,
    CURL,
    SLIDE;

    /** The effect stored as ordinal value; NONE for an unknown value. */
    public static BDB_PAGE_EFFECT fromInteger(int value) {
        BDB_PAGE_EFFECT[] all = values();
        return value >= 0 && value < all.length ? all[value] : NONE;
    }
}
