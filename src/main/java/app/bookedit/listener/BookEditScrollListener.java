/*
 * Adds up vertical scroll distance for the book edit list and shows the activity's scroll-to-top
 * button only once the running total is above 100 pixels, hiding it otherwise.
 */
package app.bookedit.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookEditBinding;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BookEditScrollListener extends RecyclerView.OnScrollListener {
    public final BookEditActivity activity;
    /**
     * This is the sum of every dy since the listener was attached, not a position read from the
     * view.
     */
    public int totalScrollY;

    public BookEditScrollListener(BookEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");


        if (Intrinsics.areEqual("standard", "eink")) {
            return;
        } else {

            // dy is positive when scrolling down and negative when scrolling up: 60 then 50 gives
            // 110 and shows the button, and a later -20 gives 90 and hides it.
            totalScrollY = totalScrollY + dy;
            BookEditBinding bookeditbinding = this.activity.binding;
            // A null binding throws UninitializedPropertyAccessException.
            if (bookeditbinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // show the scroll-to-top button once the list is scrolled past 100px
            bookeditbinding.btnUpToTop.setVisibility(totalScrollY > 100 ? 0 : 8);
        }
    }
}
