/*
 * Maps the four scroll-control callbacks onto the fragment's RecyclerView: onBottom and onTop
 * scroll by a third of the list's height, while onBottomMost and onTopMost jump to the last or
 * first item. Each call reads fragment.binding again and throws the Kotlin uninitialized-property
 * exception if it is still null, so the listener may only fire after the fragment has set its
 * binding.
 */
package app.lorvatia;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.ScrollControlView;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentNewLorvaTiaBinding;

public final class TocScrollListener implements ScrollControlView.ScrollControlListener {
    public final NewLorvaTiaFragment fragment;

    public TocScrollListener(NewLorvaTiaFragment newLorvaTiaFragment) {
        this.fragment = newLorvaTiaFragment;
    }

    @Override
    public void onBottom() {
        FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = this.fragment.binding;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = fragmentNewLorvaTiaBinding.recyclerView;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Example: a list 900 pixels tall scrolls down by 300. The integer division truncates, so
        // a list 100 pixels tall scrolls by 33.
        recyclerView.scrollBy(0, recyclerView.getHeight() / 3);
    }

    @Override
    public void onBottomMost() {
        FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = this.fragment.binding;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With no adapter attached, nothing happens. Otherwise the target is the last index,
        // itemCount - 1, so 12 items jump to position 11.
        RecyclerView.Adapter adapter = fragmentNewLorvaTiaBinding.recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            FragmentNewLorvaTiaBinding currentBinding = this.fragment.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = currentBinding.recyclerView;
            recyclerView.scrollToPosition(itemCount - 1);
        }
    }

    @Override
    public void onTop() {
        FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = this.fragment.binding;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The negation happens before the division, giving -300 for a 900-pixel list. Truncation
        // toward zero keeps the step the same size as in onBottom, -33 for 100 pixels.
        RecyclerView recyclerView = fragmentNewLorvaTiaBinding.recyclerView;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Scroll up by a third of the list's height
        recyclerView.scrollBy(0, -recyclerView.getHeight() / 3);
    }

    @Override
    public void onTopMost() {
        FragmentNewLorvaTiaBinding fragmentNewLorvaTiaBinding = this.fragment.binding;
        if (fragmentNewLorvaTiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentNewLorvaTiaBinding.recyclerView.scrollToPosition(0);
    }
}
