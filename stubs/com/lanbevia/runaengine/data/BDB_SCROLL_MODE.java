/*
 * Stand-in for com.lanbevia.runaengine.data.BDB_SCROLL_MODE, the Runa EPUB engine's page layout
 * (pages side by side, or one continuous vertical scroll), which cannot be had here.
 */
package com.lanbevia.runaengine.data;

public enum BDB_SCROLL_MODE {
    HSCROLL,
    VSCROLL
}
