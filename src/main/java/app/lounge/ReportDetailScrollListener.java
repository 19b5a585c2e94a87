package app.lounge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import java.util.Iterator;

/**
 * Serves two roles: the detail page's scroll callback and the error handler for the comment
 * request.
 */
public final class ReportDetailScrollListener implements NestedScrollView.OnScrollChangeListener, cc.c_2 {

    public final LoungeBookReportDetailActivity activity;

    public ReportDetailScrollListener(LoungeBookReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
        LoungeBookReportDetailActivity activity = this.activity;
        int num = LoungeBookReportDetailActivity.DEFAULT_FLAG;
        r5.c_2.h(activity, "this$0");
        // While the private area is visible, the go-to-top button keeps its state. Otherwise it
        // shows past 100 px, so y 101 shows it and y 100 hides it.
        if (activity.findCachedView(R.id.private_area).getVisibility() != View.VISIBLE) {
            ((ImageView) activity.findCachedView(R.id.iv_goto_top)).setVisibility(y > 100 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void h(Object obj) {
        LoungeBookReportDetailActivity activity = this.activity;
        Throwable error = (Throwable) obj;
        r5.c_2.h(activity, "this$0");
        r5.c_2.h(error, "it");
        activity.findCachedView(R.id.private_area).setVisibility(View.GONE);
        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator iterator = androidx.appcompat.widget.a_2.b(view, 0);

        // Remove the child views tagged as progress overlays
        while (((qd.b_2) iterator).hasNext()) {
            View v = view.getChildAt(((dd.n) iterator).a());
            if (v != null && r5.c_2.c("progress_2312731", v.getTag())) {
                view.removeView(v);
            }
        }

        ReadBookManager.companion.handleError(activity, error);
    }
}
