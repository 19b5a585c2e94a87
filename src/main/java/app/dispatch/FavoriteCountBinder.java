package app.dispatch;

import android.widget.TextView;
import com.evdator.ebook.db.data.Report;

/** Shows a report's like count (reportlike) in view; a null count shows "null" as the report detail screens did. */
public final class FavoriteCountBinder {
    private FavoriteCountBinder() {
    }

    public static void bind(Report report, TextView view) {
        view.setText(String.valueOf(report.getReportlike()));
    }
}
