/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubViewTheme of the Runa EPUB engine, which
 * cannot be had here: the ordered list of reading themes. Only the members the app calls are here.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.List;

public class BDBePubViewTheme {
    private final List<BDBePubViewThemeItem> items = new ArrayList<>();

    public void Add(BDBePubViewThemeItem item) {
        items.add(item);
    }

    public BDBePubViewThemeItem getThemeItem(int index) {
        return items.get(index);
    }


    /** Index of the first theme with this background colour (case-insensitive), or -1. */
    public int getIndexFromBackground(String bgColor) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBgColor().equalsIgnoreCase(bgColor)) {
                return i;
            }
        }
        return -1;
    }
}
