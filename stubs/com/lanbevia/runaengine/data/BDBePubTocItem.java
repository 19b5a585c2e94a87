/*
 * Stand-in for one entry of the Runa EPUB engine's table of contents (BDBePubView.GetToc), which
 * cannot be had here: its title, depth and where it points.
 */
package com.lanbevia.runaengine.data;

public class BDBePubTocItem {
    public String title;
    /** Nesting level, 0 for a top entry. */
    public int depth;
    /** Spine item (chapter) the entry points at, and the anchor in it ("" = its start). */
    public int spineIdx;
    public String anchor;

    public BDBePubTocItem(String title, int depth, int spineIdx, String anchor) {
        this.title = title;
        this.depth = depth;
        this.spineIdx = spineIdx;
        this.anchor = anchor;
    }
}
