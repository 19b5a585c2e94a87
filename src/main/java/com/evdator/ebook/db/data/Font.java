package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One viewer font, keyed by its family name: display name, kind (fontPosType: 2 is a font to
 * download, 3 the add button row, 4 a user font), download url and the local file path ("" while
 * not downloaded).
 */
public class Font extends RealmObject {
    private String fontName;
    private int fontPosType;
    @PrimaryKey
    private String fontFamily;
    private String url;
    /** Starts as "" because FontAdapter reads its length. */
    private String path = "";
    /** Selection mark of the font list, not stored (left out of the Realm schema). */
    private transient boolean currentSelected;
    /** Download progress shown by the font list, not stored; null when no download runs. */
    private transient Integer progress;

    public Font() {
    }

    public String getFontName() {
        return this.fontName;
    }

    public int getFontPosType() {
        return this.fontPosType;
    }

    public void setFontPosType(int fontPosType) {
        this.fontPosType = fontPosType;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Same as getPath; EpubRepository names the local file path fontPath.
     */
    public String getFontPath() {
        return this.path;
    }

    /**
     * Same as setPath.
     */
    public void setFontPath(String fontPath) {
        this.path = fontPath;
    }

    public boolean getCurrentSelected() {
        return this.currentSelected;
    }

    public void setCurrentSelected(boolean currentSelected) {
        this.currentSelected = currentSelected;
    }

    public Integer getProgress() {
        return this.progress;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getUrl() {
        return this.url;
    }
}
