/*
 * Stand-in for com.lanbevia.runaengine.epub.BDBePubConfig, the Runa EPUB engine's parse options,
 * which cannot be had here. A plain holder; the app extends it (app.epub.EpubConfig).
 */
package com.lanbevia.runaengine.epub;

public class BDBePubConfig {
    /** Where the engine writes the files it extracts from the book. */
    public String workPath;

    public BDBePubConfig() {
    }
}
