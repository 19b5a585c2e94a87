/*
 * Delayed UI step whose kind picks what target is. With kind 0 the target is a
 * ReadBookListFragment: it shows either the empty layout or the list, depending on whether the
 * adapter holds any books, writes the adapter's total count, and removes the children of the
 * activity's content view tagged with the progress tag. With any other kind the target is an
 * EpubSearchMetaFragment, and only the tagged children are removed. ReadBookListFragment.setupList
 * posts kind 0 with a delay of 300 ms.
 */
package ui.purchase.reading;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import kotlin.collections.IntIterator;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntProgressionIterator;

import kotlin.ranges.RangesKt;

/**
 * 목록의 빈 화면/목록 표시 상태를 갱신하고, 진행 표시 뷰(progress_2312731 태그)를 제거하는 Runnable입니다.
 */
public final class ProgressViewRunnable implements Runnable {
    /**
     * Stored as Object so one class serves both fragment types; a target that does not match its
     * kind throws ClassCastException in run.
     */
    public final Object target;
    public final int kind;

    public ProgressViewRunnable(Fragment parentFragment, int type) {
        this.kind = type;
        this.target = parentFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ReadBookListFragment frag = (ReadBookListFragment) target;
                int unused = ReadBookListFragment.DEFAULT_LIST_PAGE;
                Intrinsics.checkNotNullParameter(frag, "this$0");
                // The count shown comes from getTotalCount, while emptiness is decided by the size
                // of books; the count is written on both branches.
                int total = frag.getAdapter().getTotalCount();
                if (frag.getAdapter().books.size() <= 0) {
                    frag.getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    frag.getBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    frag.getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    frag.getBinding().recyclerView.setVisibility(View.VISIBLE);
                    frag.getAdapter().notifyDataSetChanged();
                }
                // String concatenation gives plain decimal text, so 12 is shown as "12".
                frag.getBinding().countText.setText("" + total);
                // Because the runnable runs after a delay, the fragment may already be detached;
                // this check keeps requireActivity from throwing in that case.
                if (frag.isAdded()) {
                    Activity activity = frag.requireActivity();
                    android.view.Window window = activity.getWindow();
                    ViewGroup viewGroup = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
                    // The loop walks from the last index down, so a removal does not shift
                    // the children that are still to be visited.
                    Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (((IntProgressionIterator) iterator).hasNext()) {
                        int nextIndex = ((IntIterator) iterator).nextInt();
                        View child = viewGroup.getChildAt(nextIndex);
                        if (child != null) {
                            Object tag = child.getTag();
                            if (Intrinsics.areEqual("progress_2312731", tag)) {
                                viewGroup.removeView(child);
                            }
                        }
                    }
                }
                break;

            default:
                EpubSearchMetaFragment frag2 = (EpubSearchMetaFragment) target;
                int unused2 = EpubSearchMetaFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(frag2, "this$0");
                // This branch has no isAdded check, so the fragment must still be attached when it
                // runs, or requireActivity throws.
                Activity activity2 = frag2.requireActivity();
                android.view.Window window2 = activity2.getWindow();
                ViewGroup viewGroup2 = (ViewGroup) window2.getDecorView().findViewById(android.R.id.content);
                Iterator it = RangesKt.until(0, viewGroup2.getChildCount()).iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int idx = ((IntIterator) it).nextInt();
                    View child2 = viewGroup2.getChildAt(idx);
                    if (child2 != null) {
                        Object tag2 = child2.getTag();
                        if (Intrinsics.areEqual("progress_2312731", tag2)) {
                            viewGroup2.removeView(child2);
                        }
                    }
                }
                break;
        }
    }
}
