package app.bookedit.listener;

import android.view.View;
import android.view.ViewGroup;

import app.wire.ViewFinder;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.util.Iterator;

/**
 * Ignores its Boolean argument and removes every child of the activity's content view tagged
 * "progress_2312731".
 */
public final class RemoveProgressOverlays extends md.i_2 implements ld.l_2 {
    public final BookEditActivity activity;

    public RemoveProgressOverlays(BookEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        ((Boolean) object).booleanValue();

        // This reads the activity field of BookEditActivity, not this.activity itself, and it must
        // be set before this runs.
        BookEditActivity actInstance = activity.activity;

        if (actInstance == null) {
            r5.c_2.o("instance");
            throw null;
        }
        ViewGroup root_ViewGroup = (ViewGroup) ViewFinder.find(actInstance, android.R.id.content);
        // remove the progress overlays tagged on the content view
        Iterator iterator = androidx.appcompat.widget.a_2.b(root_ViewGroup, 0);
        while (((qd.b_2) iterator).hasNext()) {
            // getChildAt returns null for an index past the current child count, and the null
            // check skips those indexes.
            View v = root_ViewGroup.getChildAt(((dd.n) iterator).a());
            if (v != null) {

                if (r5.c_2.c("progress_2312731", v.getTag())) {
                    root_ViewGroup.removeView(v);
                }

            }
        }

        return cd.m_2.a;
    }
}
