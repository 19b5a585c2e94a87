/*
 * Builds two fixed lists of reader color themes once, when the class is first loaded, and exposes
 * them with the singleton through static fields. themeList starts with a colorless noTheme entry
 * followed by theme01 to theme09; themeListCopy holds the same nine themes without noTheme.
 */
package app.ui.reader;

import com.lanbevia.runaengine.data.BDBePubViewTheme;
import com.lanbevia.runaengine.data.BDBePubViewThemeItem;

public final class ThemeRegistry {
    public static final ThemeRegistry INSTANCE;
    /** INSTANCE under the name the style screens read it. */
    public static final ThemeRegistry instance;
    /**
     * Ten entries; because noTheme comes first, theme01 sits at index 1 here.
     */
    public static final BDBePubViewTheme themeList;
    /**
     * Nine entries, so each theme sits one index lower than in themeList: theme01 at 0, theme09 at
     * 8.
     */
    public static final BDBePubViewTheme themeListCopy;

    static {
        ThemeRegistry themeRegistry = new ThemeRegistry();
        INSTANCE = themeRegistry;
        instance = themeRegistry;
        BDBePubViewTheme bDBePubViewTheme = new BDBePubViewTheme();
        themeList = bDBePubViewTheme;
        BDBePubViewTheme bDBePubViewTheme2 = new BDBePubViewTheme();
        themeListCopy = bDBePubViewTheme2;
        // Every first color in these lists, the empty one included, is among the values
        // StatusBarColorObserver switches on.
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("noTheme", "", ""));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme01", "#ffffff", "#000000"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme03", "#dddddd", "#000000"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme07", "#477256", "#ffffff"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme08", "#555555", "#ffffff"));
        bDBePubViewTheme.Add(new BDBePubViewThemeItem("theme09", "#000000", "#ffffff"));
        // Same names and colors as entries 1 to 9 of themeList, in the same order; a change to one
        // list must be repeated in the other to keep them aligned.
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme01", "#ffffff", "#000000"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme03", "#dddddd", "#000000"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme07", "#477256", "#ffffff"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme08", "#555555", "#ffffff"));
        bDBePubViewTheme2.Add(new BDBePubViewThemeItem("theme09", "#000000", "#ffffff"));
    }
}
