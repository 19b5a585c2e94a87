/*
 * Given a Boolean it does not use, finds the content root of the activity's stored instance and
 * removes each direct child tagged as a progress overlay. The children are walked from last to
 * first so that removals do not disturb the walk. Views nested deeper are not checked.
 */
package app.bookedit.listener;

import android.view.View;
import android.view.ViewGroup;

import app.wire.ViewFinder;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;

public final class RemoveProgressOverlays extends Lambda implements Function1 {
    public final BookEditActivity activity;

    public RemoveProgressOverlays(BookEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        ((Boolean) object).booleanValue();

        // This reads the activity's own instance field. If it is null, the call throws
        // UninitializedPropertyAccessException and nothing is removed.
        BookEditActivity actInstance = activity.activity;

        if (actInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        ViewGroup root_ViewGroup = (ViewGroup) ViewFinder.find(actInstance, android.R.id.content);
        // remove the progress overlays tagged on the content view
        Iterator iterator = RangesKt.downTo(root_ViewGroup.getChildCount() - 1, 0).iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            View v = root_ViewGroup.getChildAt(((IntIterator) iterator).nextInt());
            if (v != null) {

                // areEqual also accepts a null tag, so untagged children are left in place.
                if (Intrinsics.areEqual("progress_2312731", v.getTag())) {
                    root_ViewGroup.removeView(v);
                }

            }
        }

        return Unit.INSTANCE;
    }
}
