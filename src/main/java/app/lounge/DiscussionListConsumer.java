/*
 * Receives the outcome of a discussion list request on the book discussion screen, and type picks
 * the role. Type 0 treats the value as a Throwable: it empties the list, removes the tagged
 * progress overlay views and passes the error to ReadBookManager. Any other type treats the value
 * as a ReadingNoteBookList: it stores the discussions, refreshes the count and page, resets the
 * input, hides the go-top button and removes the overlays.
 */
package app.lounge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import app.sync.ReadBookManager;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class DiscussionListConsumer implements Consumer {
    public final int type;
    public final LoungeBookDiscussionListActivity activity;

    public DiscussionListConsumer(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, int type) {
        this.type = type;
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // Error role: the list is cleared before the error is handed to ReadBookManager.
            case 0: {
                LoungeBookDiscussionListActivity activity = this.activity;
                Throwable e = (Throwable) obj;
                activity.clearDiscussionList();
                // drop the progress overlay views from the content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Indexes run from the last child down to 0, so removing a child only shifts
                // children already visited; with 3 children it checks 2, then 1, then 0.
                Iterator iterator = RangesKt.downTo(group.getChildCount() - 1, 0).iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                    if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                ReadBookManager.Companion.handleError(activity, e);
                return;
            }
            // Success role; SaveDiscussionTask subscribes with type 1 to get this path after an
            // add or update request.
            default: {
                LoungeBookDiscussionListActivity activity = this.activity;
                HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
                activity.discussions = list.getDiscussions();
                // The total count label changes only when onlyUser is exactly N; for any other
                // value the label keeps its current text.
                if (Intrinsics.areEqual(activity.onlyUser, "N")) {
                    ((TextView) activity._$_findCachedViewById(R.id.tv_book_discussion_cnt)).setText(String.valueOf(list.getTotal()));
                }
                // The list view goes back to page 1 after the new discussions are stored.
                activity.loadPage(1);
                activity.resetInputArea();
                ((ImageView) activity._$_findCachedViewById(R.id.iv_gotop)).setVisibility(8);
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
        }
    }
}
