/*
 * Handles failures of requests made by the book report list screen, and both types receive a
 * Throwable. Type 0 calls the activity's hideProgress and then passes the error to
 * ReadBookManager. Any other type removes the tagged progress overlay views from the window
 * content itself before passing the error on.
 */
package app.lounge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity;

import app.sync.ReadBookManager;
import io.reactivex.functions.Consumer;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.ranges.RangesKt;

public final class ReportListErrorConsumer implements Consumer {
    public final int type;
    public final LoungeBookReportListActivity activity;

    public ReportListErrorConsumer(LoungeBookReportListActivity loungeBookReportListActivity, int type) {
        this.type = type;
        this.activity = loungeBookReportListActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                LoungeBookReportListActivity activity = this.activity;
                Throwable e = (Throwable) obj;
                // hideProgress runs before handleError, so the progress state is dealt with first.
                activity.hideProgress();
                ReadBookManager.Companion.handleError(activity, e);
                return;
            }
            // This branch needs the activity only as a plain Activity, for its window and as the
            // context for error handling.
            default: {
                Activity activity = this.activity;
                Throwable e = (Throwable) obj;
                // drop the progress overlay views from the content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Children are scanned from front to back, and each one whose tag equals the
                // overlay tag is removed; a child with a null tag never matches.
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
