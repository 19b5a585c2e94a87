package app.epub.task;

import com.lanbevia.runaengine.data.BDBePubSearchItem;

/**
 * Runs a moment after the reading view moved to a search hit: the chosen hit is announced (the
 * search screens then drop their keyboard and the hit is marked on the page).
 */
public final class SearchResultRunnable implements Runnable {
    public final BDBePubSearchItem item;
    public final AnnotationViewModel viewModel;

    public SearchResultRunnable(BDBePubSearchItem item, AnnotationViewModel viewModel) {
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.searchEvent.setValue(item);
    }
}
