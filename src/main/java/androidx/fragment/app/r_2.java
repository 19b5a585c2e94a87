package androidx.fragment.app;

import app.data.AppTheme;

/**
 * The app's own R8-merged helper under a library package (see the README): the theme values read
 * back from KEY_APP_THEME. a() is the switch map of the stored AppTheme ordinal to its case number
 * (1 for LIGHT, 2 for DARK; ThemeModeMapper turns a case number into the mode 0 or 1), values() the
 * themes themselves.
 */
public final class r_2 {
    private static final int[] SWITCH_MAP = {1, 2};

    private r_2() {
    }

    public static int[] a() {
        return SWITCH_MAP;
    }

    /** How many times the user liked the report (mycount); the filled favourite icon needs it above 0. */
    public static int b(com.evdator.ebook.db.data.Report report) {
        return report.getMycount();
    }

    public static AppTheme[] values() {
        return AppTheme.values();
    }
}
