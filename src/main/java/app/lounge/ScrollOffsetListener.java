/*
 * Tracks the running vertical scroll of the fragment's RecyclerView and shows the go-top button
 * once the total passes 100.
 */
package app.lounge;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    public final LoungeDiscussionFragment owner;
    public int scrollY;

    public ScrollOffsetListener(LoungeDiscussionFragment loungeDiscussionFragment) {
        this.owner = loungeDiscussionFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // onScrolled reports only changes, so the dy values are summed. Scrolling down 60 and then
        // 50 totals 110 and shows the button; scrolling up 20 then drops the total to 90 and hides
        // it.
        int scrolled = this.scrollY += i2;
        ListFragmentBinding binding = this.owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.ivGotop.setVisibility(scrolled > 100 ? 0 : 8);
    }
}
