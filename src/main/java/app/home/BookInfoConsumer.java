/*
 * Reacts to the book-detail info request on behalf of UpdateBookInfoActivity2, with kind choosing
 * between a success handler and an error handler. On success it saves a non-blank image base URL
 * in ReadBookManager and in Prefs, lets the activity fill its category fields, then removes the
 * progress overlay views from the window content root. On failure it resets the action button,
 * removes the same overlay views and hands the error to ReadBookManager.handleError. The
 * activity's onCreate builds it with kind 0 as the success consumer of that request.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import app.data.Prefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import io.reactivex.functions.Consumer;
import app.sync.ReadBookManager;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class BookInfoConsumer implements Consumer {
    public final int kind;
    public final UpdateBookInfoActivity2 activity;

    public BookInfoConsumer(UpdateBookInfoActivity2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects a HomeAPI.HomeBookInfoList and any other kind expects a Throwable, so a
        // consumer built with the wrong kind fails with a ClassCastException.
        switch (kind) {
            case 0:
                {
                    UpdateBookInfoActivity2 activity = this.activity;
                    HomeAPI.HomeBookInfoList homeBookInfoList = (HomeAPI.HomeBookInfoList) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(homeBookInfoList, "it");
                    String imageBaseUrl = homeBookInfoList.getImageBaseUrl();
                    // A null or blank URL leaves the stored base URL as it was, so cover paths
                    // keep resolving against the last one saved; a non-blank one goes to
                    // ReadBookManager and then to Prefs under KEY_IMAGEBASE_URL.
                    if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                        ReadBookManager.Companion.setImageBaseUrl(String.valueOf(homeBookInfoList.getImageBaseUrl()));
                        Prefs.INSTANCE.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
                    }
                    activity.updateDetailUI(homeBookInfoList);
                    ViewGroup viewGroup = (ViewGroup) activity.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
                    // Drop the progress views tagged on the content root
                    Iterator<Integer> it = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    // Indexes run from the last child down to 0, so removing a child never shifts
                    // a child that has not been checked yet; with no children the range is empty
                    // and nothing happens.
                    while (((IntProgressionIterator) it).hasNext()) {
                        View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
                        if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                    return;
                }
            default:
                {
                    UpdateBookInfoActivity2 activity2 = this.activity;
                    Throwable th = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(activity2, "this$0");
                    Intrinsics.checkNotNullParameter(th, "it");
                    // A null ReadBook takes the same branch as status "D" in updateActionButton,
                    // so the button falls back to the rent or add label and the stored ReadBook is
                    // cleared.
                    activity2.updateActionButton(null);
                    ViewGroup viewGroup2 = (ViewGroup) activity2.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator<Integer> it2 = RangesKt.downTo(viewGroup2.getChildCount() - 1, 0).iterator();
                    while (((IntProgressionIterator) it2).hasNext()) {
                        View childAt2 = viewGroup2.getChildAt(((IntIterator) it2).nextInt());
                        if (childAt2 != null && Intrinsics.areEqual("progress_2312731", childAt2.getTag())) {
                            viewGroup2.removeView(childAt2);
                        }
                    }
                    ReadBookManager.Companion.handleError(activity2, th);
                    return;
                }
        }
    }
}
