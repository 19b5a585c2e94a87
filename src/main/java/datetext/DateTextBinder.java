package datetext;

import android.view.View;
import android.widget.TextView;
import app.util.DateUtils;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a report's registration date into a view of the discussion detail screen and hands back
 * the next view to fill, so the date, the time and the menu are set in one chain.
 */
public final class DateTextBinder {
    private DateTextBinder() {
    }

    /**
     * Sets dateView to report's regdate in pattern (a null regdate throws NullPointerException) and
     * returns the activity's view of nextId.
     */
    public static View setDateAndFind(Report report, String pattern, TextView dateView,
            LoungeDiscussionDetailActivity activity, int nextId) {
        String regdate = report.getRegdate();
        Intrinsics.checkNotNull(regdate);
        dateView.setText(DateUtils.format(regdate, pattern));
        return activity.findCachedView(nextId);
    }
}
