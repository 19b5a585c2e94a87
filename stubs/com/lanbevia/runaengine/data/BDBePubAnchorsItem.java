/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubAnchorsItem, one entry of the Runa EPUB
 * engine's list of link targets, which cannot be had here: its title and the anchor it leads to.
 */
package com.lanbevia.runaengine.data;

public class BDBePubAnchorsItem {
    public String Title;
    public BDBePubAnchor Anchor;

    public BDBePubAnchorsItem(String title, BDBePubAnchor anchor) {
        this.Title = title;
        this.Anchor = anchor;
    }
}
