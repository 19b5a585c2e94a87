/*
 * Stand-in for com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION of the Runa EPUB engine, which cannot be had
 * here: where memo marks are drawn. Only the constant the app names is here.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_MEMO_LOCATION {
    LEFT_RIGHT
}
