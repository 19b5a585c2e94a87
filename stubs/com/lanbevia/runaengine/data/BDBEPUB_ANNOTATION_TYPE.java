/*
 * Stand-in for com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE, the kinds of annotation of
 * the Runa EPUB engine, which cannot be had here. The app relies on the order (ordinal 0 bookmark,
 * 1 highlight, 2 memo, 3 drawing).
 */
package com.lanbevia.runaengine.data;

public enum BDBEPUB_ANNOTATION_TYPE {
    BOOKMARK,
    HIGHLIGHT,
    MEMO,
    DRAWING
}
