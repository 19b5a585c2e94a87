/*
 * Keeps the activity's report in step with the open/closed radio group by setting its isopen flag
 * to Y for rb_open and N for rb_close.
 */
package bookreport;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOpenRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BookReportDetailActivity activity;

    public ReportOpenRadioListener(BookReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BookReportDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (checkedId != R.id.rb_close) {
            if (checkedId != R.id.rb_open) {
                // Any other checked id, including -1 when the group is cleared, returns without
                // touching report.
                return;
            }
            Report report = activity.report;
            // Throws UninitializedPropertyAccessException if report has not been assigned yet, so
            // the radio group must not fire before it is set.
            if (report == null) {
                Intrinsics.throwUninitializedPropertyAccessException("report");
                throw null;
            }
            // Only the in-memory Report object changes here; nothing is sent.
            report.setIsopen("Y");
        } else {
            Report report = activity.report;
            if (report == null) {
                Intrinsics.throwUninitializedPropertyAccessException("report");
                throw null;
            }
            report.setIsopen("N");
        }
    }
}
