/*
 * Stand-in for the reading position the Runa EPUB engine's view reports (BDBePubView
 * getLastReadPosition), which cannot be had here: the spine item read and the position in it.
 */
package com.lanbevia.runaengine.data;

public class BDBePubReadPosition {
    /** Index of the spine item (chapter) read. */
    public int SpineIdx;
    /** The position read, as "spine:offset". */
    public String LastReadPosition;

    public BDBePubReadPosition(int spineIdx, String lastReadPosition) {
        SpineIdx = spineIdx;
        LastReadPosition = lastReadPosition;
    }
}
