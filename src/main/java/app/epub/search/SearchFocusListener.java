/*
 * Copies the query field's focus into the search view model's state: 0 while the field has focus
 * and 1 after it loses focus.
 */
package app.epub.search;

import android.view.View;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final EpubSearchMetaFragment fragment;

    public SearchFocusListener(EpubSearchMetaFragment epubSearchMetaFragment) {
        this.fragment = epubSearchMetaFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EpubSearchMetaFragment epubSearchMetaFragment = this.fragment;
        // LiveData.setValue must be called on the main thread, which is where focus callbacks
        // arrive.
        epubSearchMetaFragment.getSearchViewModel().state.setValue(!hasFocus ? 1 : 0);
    }
}
