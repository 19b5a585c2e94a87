/*
 * Stand-in for com.lanbevia.runaengine.common.BDBUtil of the Runa EPUB engine, which cannot be had
 * here: small helpers of the engine. Only the members the app calls.
 */
package com.lanbevia.runaengine.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

public final class BDBUtil {
    private BDBUtil() {
    }

    /** The value of list nearest to value (the first of two equally near); value if list is empty. */
    public static int getNearValue(List<Integer> list, int value) {
        if (list == null || list.isEmpty()) return value;
        int best = list.get(0);
        for (int v : list) {
            if (Math.abs(v - value) < Math.abs(best - value)) best = v;
        }
        return best;
    }

    /** Whether the device has a large screen (sw600dp and up). */
    public static boolean isTablet(Context context) {
        if (context == null) return false;
        Configuration c = context.getResources().getConfiguration();
        return (c.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
