/*
 * Stand-in for com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL of the Runa EPUB engine, which cannot be had
 * here: where the text-selection picker sits horizontally. Only the constant the app names is here.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_PICKER_HORIZONTAL {
    CENTER
}
