/*
 * Receives the result of a single-report request on the book discussion screen, and type picks the
 * role. Type 0 takes the first report of a ReadingNoteBookList, records its private state, hides
 * the private area, pushes the report into pAdapter and clears the selection. Any other type
 * handles a Throwable. Both paths remove the tagged progress overlay views, but only the error
 * path calls ReadBookManager.
 */
package app.lounge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import app.bookshelf.list.ReportAdapter;
import app.sync.ReadBookManager;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class ReportLoadConsumer implements Consumer {
    public final int type;
    public final LoungeBookDiscussionListActivity activity;

    public ReportLoadConsumer(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, int type) {
        this.type = type;
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                LoungeBookDiscussionListActivity activity = this.activity;
                HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
                // Only element 0 is used; an empty report list throws IndexOutOfBoundsException
                // before anything on screen changes.
                Report report = (Report) list.getReports().get(0);
                activity.selectedReport = report;
                // Throws if the first report is null, so privateState is never computed from a
                // null report.
                Intrinsics.checkNotNull(report);
                // privateState is 0 when isopen is exactly Y, and 1 for anything else, including
                // N, a null flag or a lowercase y.
                activity.privateState = !Intrinsics.areEqual(report.getIsopen(), "Y") ? 1 : 0;
                activity._$_findCachedViewById(R.id.private_area).setVisibility(8);
                ReportAdapter pAdapter = activity.pAdapter;
                if (pAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
                    throw null;
                }
                // The adapter gets the same first report, read again from the list.
                pAdapter.updateReport((Report) list.getReports().get(0));
                // selectedReport is set only during this update and cleared afterwards. A later
                // SaveDiscussionTask run with onlyUser other than Y therefore adds a new
                // discussion instead of updating this one.
                activity.selectedReport = null;
                // drop the progress overlay views from the content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                return;
            }
            // Error role: the overlays are removed first, then the Throwable goes to
            // ReadBookManager with the activity as context.
            default: {
                Activity activity = this.activity;
                Throwable e = (Throwable) obj;
                // drop the progress overlay views from the content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                ReadBookManager.Companion.handleError(activity, e);
                return;
            }
        }
    }
}
