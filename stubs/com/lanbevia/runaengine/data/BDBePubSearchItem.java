/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubSearchItem, one hit of the Runa EPUB engine's
 * in-book search, which cannot be had here: where the hit is (spine item and character offset)
 * and the text around it.
 */
package com.lanbevia.runaengine.data;

public class BDBePubSearchItem {
    public int SpineId;
    public int StartNo;
    public String Content;

    public BDBePubSearchItem(int spineId, int startNo, String content) {
        this.SpineId = spineId;
        this.StartNo = startNo;
        this.Content = content;
    }
}
