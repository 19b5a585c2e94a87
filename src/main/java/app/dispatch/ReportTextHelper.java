package app.dispatch;

import android.widget.TextView;

import com.evdator.ebook.db.data.Report;

public final class ReportTextHelper {
    /**
     * The simple name is written twice. For String.class with "." and "()", this appends
     * "String.String()".
     */
    public static final String appendClassSimpleName(Class<?> type, StringBuilder stringBuilder, String separator, String suffix) {
        stringBuilder.append(type.getSimpleName());
        stringBuilder.append(separator);
        stringBuilder.append(type.getSimpleName());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * The like count is shown as a plain decimal with no grouping.
     */
    public static final void setReportLikeCount(Report report, TextView textView) {
        textView.setText(String.valueOf(report.getReportlike()));
    }

    /**
     * The like icon is on when the report has likes (reportlike) and the user has liked it
     * (mycount, the user's likes and comments on it); a missing count counts as 0.
     */
    public static final boolean isLikedByMe(Report report) {
        Integer likes = report.getReportlike();
        Integer mine = report.getMycount();
        return (likes != null ? likes : 0) > 0 && (mine != null ? mine : 0) > 0;
    }
}
