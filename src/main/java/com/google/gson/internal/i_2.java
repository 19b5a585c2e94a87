package com.google.gson.internal;

import java.io.File;

/**
 * Not gson: the BDB reading engine's holder of the app's storage paths, which R8 placed in a gson
 * package (see names.md). Evdator.onCreate fills it with the same directories as storage.AppPaths;
 * the viewers and the download jobs read it. Every field stays null until then.
 */
public final class i_2 {
    /** Root under which books are stored (internal files directory, or the secondary storage's). */
    public static File g;
    /** Books directory, "<g>/books/". */
    public static String h;
    /** Books cache directory, "<filesDir>/books/cache". */
    public static String i;
    /** User fonts directory, "<external storage>/EvdatorUserFonts/". */
    public static File j;
    public static String k;
    /** Thumbnails directory, "<filesDir>/thumbnail/". */
    public static File l;
    public static String m;
    /** Cache directory, "<filesDir>/cache/". */
    public static File n;
    public static String o;
    /** Fonts directory, "<filesDir>/fonts/". */
    public static File p;
    public static String q;

    private i_2() {
    }
}
