/*
 * Serves the report detail activity in two roles. As a scroll listener it shows the go-to-top
 * button once the scroll passes 100 pixels. As an RxJava error consumer it hides private_area,
 * removes progress overlays and passes the error on. Both roles look up views by id through the
 * activity, so its layout must contain private_area and iv_goto_top.
 */
package app.lounge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.sync.ReadBookManager;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

public final class ReportDetailScrollListener implements NestedScrollView.OnScrollChangeListener, Consumer {

    public final LoungeBookReportDetailActivity activity;

    public ReportDetailScrollListener(LoungeBookReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
        LoungeBookReportDetailActivity activity = this.activity;
        int num = LoungeBookReportDetailActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The button is toggled only while private_area is not visible; otherwise scrolling leaves
        // it as it was. Example: y of 150 shows it, while y of 100 hides it, because the test is
        // strictly greater than 100.
        if (activity.findCachedView(R.id.private_area).getVisibility() != View.VISIBLE) {
            ((ImageView) activity.findCachedView(R.id.iv_goto_top)).setVisibility(y > 100 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void accept(Object obj) {
        LoungeBookReportDetailActivity activity = this.activity;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(error, "it");
        // Hiding private_area here also lets the scroll handler above toggle the go-to-top button
        // again.
        activity.findCachedView(R.id.private_area).setVisibility(View.GONE);
        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The index range runs from 0 up to, but not including, the content view's child count as
        // it stood before any removal.
        Iterator iterator = RangesKt.until(0, view.getChildCount()).iterator();

        // Remove the child views tagged as progress overlays
        while (((IntProgressionIterator) iterator).hasNext()) {
            View v = view.getChildAt(((IntIterator) iterator).nextInt());
            // Once earlier removals shorten the child list, getChildAt returns null for indices
            // past its end, so null children are passed over.
            if (v != null && Intrinsics.areEqual("progress_2312731", v.getTag())) {
                view.removeView(v);
            }
        }

        // The error is handed to ReadBookManager only after the overlays are gone.
        ReadBookManager.companion.handleError(activity, error);
    }
}
