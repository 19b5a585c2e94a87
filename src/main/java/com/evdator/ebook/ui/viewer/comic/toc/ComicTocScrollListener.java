/*
 * Maps ScrollControlView's four commands onto the thumbnail grid: jump to the first or last
 * position, or scroll up or down by a third of the grid's visible height. rvThumbnails is read
 * through the binding on every call.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.custom_view.ScrollControlView;

import app.binding.ComicTocMainFragmentBinding;

public final class ComicTocScrollListener implements ScrollControlView.ScrollControlListener {
    public final ComicTocMainFragmentBinding binding;

    public ComicTocScrollListener(ComicTocMainFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onTopMost() {
        binding.rvThumbnails.scrollToPosition(0);
    }

    @Override
    public void onBottomMost() {
        RecyclerView.Adapter adapter = binding.rvThumbnails.getAdapter();
        // With no adapter set there is no item count, so the jump does nothing.
        if(adapter != null) {
            int itemCount = adapter.getItemCount();
            binding.rvThumbnails.scrollToPosition(itemCount - 1);
        }
    }

    @Override
    public void onBottom() {
        // Integer division truncates; a 900 px tall grid scrolls 300 px down.
        binding.rvThumbnails.scrollBy(0, binding.rvThumbnails.getHeight() / 3);
    }

    @Override
    public void onTop() {
        RecyclerView recyclerView = binding.rvThumbnails;
        // The negated offset scrolls toward the top by the same third of the height.
        recyclerView.scrollBy(0, -((int)(recyclerView.getHeight() / 3)));
    }
}
