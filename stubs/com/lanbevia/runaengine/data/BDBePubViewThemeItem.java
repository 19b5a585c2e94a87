/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubViewThemeItem of the Runa EPUB engine, which
 * cannot be had here: one reading theme (name, background colour, text colour). Only the members
 * the app calls are here.
 */
package com.lanbevia.runaengine.data;

public class BDBePubViewThemeItem {
    private final String theme;
    private final String bgColor;
    private final String textColor;

    public BDBePubViewThemeItem(String theme, String bgColor, String textColor) {
        this.theme = theme;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public String getTheme() {
        return theme;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
