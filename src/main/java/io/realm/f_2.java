package io.realm;

/**
 * The app's own R8-merged helper under a library package (see the README; its pair is
 * androidx.fragment.app.r_2): b() is the report's like count (reportlike), which must be above 0
 * for the filled favourite icon. A null count throws NullPointerException.
 */
public final class f_2 {
    private f_2() {
    }

    public static int b(com.evdator.ebook.db.data.Report report) {
        return report.getReportlike();
    }
}
