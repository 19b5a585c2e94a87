/*
 * Stand-in for com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE of the Runa EPUB engine, which cannot be had
 * here: how the reader goes full screen. Only the constant the app names is here.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_FULL_SCREEN_MODE {
    SYSTEM_BAR
}
