/*
 * Stand-in for com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE, the Runa EPUB engine's paragraph
 * alignment setting, which cannot be had here. NONE_ALIGN keeps the book's own alignment.
 */
package com.lanbevia.runaengine.data;

public enum PARAGRAPH_ALIGN_MODE {
    NONE_ALIGN,
    LEFT_ALIGN,
    CENTER_ALIGN,
    RIGHT_ALIGN,
    JUSTIFY_ALIGN
}
