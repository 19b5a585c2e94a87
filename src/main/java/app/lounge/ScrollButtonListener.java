/*
 * Serves the book discussion screen in two roles. As a NestedScrollView listener, it shows the
 * go-top button once the view has scrolled past 100 pixels, but only while the discussion info
 * area is not visible. As a Consumer, it takes a ReadingNoteBookList reply, updates pAdapter with
 * the first report, removes the tagged progress overlays and clears selectedReport.
 */
package app.lounge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import app.bookshelf.list.ReportAdapter;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class ScrollButtonListener implements NestedScrollView.OnScrollChangeListener, Consumer {
    public final LoungeBookDiscussionListActivity activity;

    public ScrollButtonListener(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) {
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        LoungeBookDiscussionListActivity activity = this.activity;
        // Visibility 0 is VISIBLE, so while the info area is shown the go-top button keeps its
        // current state. i2 is the new vertical offset: 101 shows the button (0), while 100 or
        // less hides it (8).
        if (((LinearLayout) activity._$_findCachedViewById(R.id.ll_discussion_info_area)).getVisibility() != 0) {
            ((ImageView) activity._$_findCachedViewById(R.id.iv_gotop)).setVisibility(i2 > 100 ? 0 : 8);
        }
    }

    @Override
    public void accept(Object obj) {
        LoungeBookDiscussionListActivity activity = this.activity;
        HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
        ReportAdapter pAdapter = activity.pAdapter;
        // An unset pAdapter throws UninitializedPropertyAccessException, and nothing below runs.
        if (pAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
            throw null;
        }
        // Only the first report is used; an empty list throws IndexOutOfBoundsException.
        pAdapter.updateReport((Report) list.getReports().get(0));
        // drop the progress overlay views from the content view
        ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
            if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                group.removeView(childAt);
            }
        }
        // The selection is cleared last, after the adapter has the updated report.
        activity.selectedReport = null;
    }
}
