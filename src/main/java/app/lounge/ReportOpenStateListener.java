/*
 * Radio group listener that records the report's open state on the detail activity's report.
 * rb_open sets isopen to "Y", rb_close sets it to "N", and any other checked id leaves it
 * unchanged.
 */
package app.lounge;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOpenStateListener implements RadioGroup.OnCheckedChangeListener {

    public final LoungeBookReportDetailActivity activity;

    public ReportOpenStateListener(LoungeBookReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int radioButtonId) {
        LoungeBookReportDetailActivity activity = this.activity;
        int num = LoungeBookReportDetailActivity.DEFAULT_FLAG;
        String paramName = "this$0";
        Intrinsics.checkNotNullParameter(activity, paramName);
        // Switching on resource ids compiles only while the R.id values are constant expressions.
        switch(radioButtonId){
            case R.id.rb_open:
                activity.report.setIsopen("Y");
                break;
            case R.id.rb_close:
                activity.report.setIsopen("N");
                break;
        }

    }
}
