/*
 * Clicks the search button in code, so whatever click listener is set on btnSearch runs as though
 * the user had tapped it.
 */
package app.epub.search;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

public final class SearchClickRunnable implements Runnable {
    public final EpubSearchMetaFragment fragment;

    public SearchClickRunnable(EpubSearchMetaFragment epubSearchMetaFragment) {
        this.fragment = epubSearchMetaFragment;
    }

    @Override
    public final void run() {
        EpubSearchMetaFragment epubSearchMetaFragment = this.fragment;
        // performClick must run on the main thread, so the runnable has to be posted to a
        // main-thread handler or view.
        epubSearchMetaFragment.getBinding().btnSearch.performClick();
    }
}
