/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubHistoryItem of the Runa EPUB engine, which
 * cannot be had here: a place the reader jumped away from (a link, a search hit, the table of
 * contents), so that "back" can return to it.
 */
package com.lanbevia.runaengine.data;

public class BDBePubHistoryItem {
    /** Spine item (chapter) of the place. */
    public int spineIdx;
    /** The place, as "spine:offset". */
    public String position;

    public BDBePubHistoryItem(int spineIdx, String position) {
        this.spineIdx = spineIdx;
        this.position = position;
    }
}
