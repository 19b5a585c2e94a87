package datelabel;

import android.view.View;
import android.widget.TextView;

import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

import datetext.DateTextBinder;

/**
 * datetext.DateTextBinder under the name the report-detail handler (EventHandler) imports.
 */
public final class DateLabelHelper {
    private DateLabelHelper() {
    }

    /** Sets dateView to the report's regdate in pattern and returns the activity's view of nextId. */
    public static View bindDate(Report report, String pattern, TextView dateView,
            LoungeDiscussionDetailActivity activity, int nextId) {
        return DateTextBinder.setDateAndFind(report, pattern, dateView, activity, nextId);
    }
}
