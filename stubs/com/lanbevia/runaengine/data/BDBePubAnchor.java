/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubAnchor, a link target inside a book of the Runa
 * EPUB engine, which cannot be had here: the spine item it is in and the anchor (fragment id) the
 * engine scrolls to (BDBePubVerticalScrollView.MoveToAnchor(spine, anchor)).
 */
package com.lanbevia.runaengine.data;

public class BDBePubAnchor {
    public int SpineId;
    public String Anchor;

    public BDBePubAnchor(int spineId, String anchor) {
        this.SpineId = spineId;
        this.Anchor = anchor;
    }
}
