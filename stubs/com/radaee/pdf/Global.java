/*
 * Stand-in for com.radaee.pdf.Global, the licence holder and settings of the Radaee PDF engine,
 * which cannot be had here. It keeps the three licence fields that Evdator.onCreate and PDFActivity
 * set, the auto-scale flag and Init, which here only prepares the engine's temporary folder
 * (tmp_path, under the app's cache directory); no licence is checked and no key is made.
 */
package com.radaee.pdf;

import android.content.Context;

import java.io.File;

public class Global {
    /** Licensee company. */
    public static String mCompany;
    /** Licensee e-mail. */
    public static String mEmail;
    /** Licence key. */
    public static String mKey;
    /** Whether pages are scaled to fit the view. */
    public static boolean g_auto_scale;
    /** The engine's temporary folder, set by Init. */
    public static String tmp_path;

    /** Sets up the engine for context: here the temporary folder "<cacheDir>/rdtmp". */
    public static boolean Init(Context context) {
        File dir = new File(context.getCacheDir(), "rdtmp");
        dir.mkdirs();
        tmp_path = dir.getAbsolutePath();
        return true;
    }
}
