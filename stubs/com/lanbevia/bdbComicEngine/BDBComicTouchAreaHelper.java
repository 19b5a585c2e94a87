/*
 * Stand-in for com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper, the comic engine's page-touch
 * areas, which cannot be had here. The app stores the ordinal (KEY_COMIC_TOUCH_AREA); area tells
 * which side of a tap turns forward.
 */
package com.lanbevia.bdbComicEngine;

public class BDBComicTouchAreaHelper {

    public enum TOUCH_AREA {
        /** Left half back, right half forward. */
        LTOR,
        /** Right half back, left half forward. */
        RTOL,
        /** Every tap goes forward. */
        NEXT_ONLY,
        /** Top half back, bottom half forward. */
        TTOB,
        /** Bottom half back, top half forward. */
        BTOT
    }

    private BDBComicTouchAreaHelper() {
    }

    /**
     * Where a tap at (x, y) in a view of width by height goes: 1 forward, -1 back, 0 the middle
     * (the reader's menu). The middle is the central third across the area's axis.
     */
    public static int hit(TOUCH_AREA area, float x, float y, int width, int height) {
        if (area == TOUCH_AREA.NEXT_ONLY) {
            return x > width / 3f && x < width * 2 / 3f && y > height / 3f && y < height * 2 / 3f ? 0 : 1;
        }
        boolean vertical = area == TOUCH_AREA.TTOB || area == TOUCH_AREA.BTOT;
        float pos = vertical ? y : x;
        float size = vertical ? height : width;
        if (pos > size / 3f && pos < size * 2 / 3f) {
            return 0;
        }
        boolean firstPart = pos <= size / 3f;
        boolean firstIsBack = area == TOUCH_AREA.LTOR || area == TOUCH_AREA.TTOB;
        return firstPart == firstIsBack ? -1 : 1;
    }
}
