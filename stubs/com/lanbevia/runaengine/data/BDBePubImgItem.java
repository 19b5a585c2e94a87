/*
 * Stand-in for one image of a book as the Runa EPUB engine lists it (the collected images the image
 * slider pages through), which cannot be had here: the image file's path in the unpacked book.
 */
package com.lanbevia.runaengine.data;

public class BDBePubImgItem {
    /** Path of the image file; the slider opens at the item whose path is the one selected. */
    public String path;

    public BDBePubImgItem(String path) {
        this.path = path;
    }
}
