/*
 * Starts a search when the keyboard's search action fires in the query field of
 * EpubSearchMetaFragment.
 */
package app.epub.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EpubSearchMetaFragment fragment;

    public SearchEditorActionListener(EpubSearchMetaFragment epubSearchMetaFragment) {
        this.fragment = epubSearchMetaFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EpubSearchMetaFragment epubSearchMetaFragment = this.fragment;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            // After starting the search it returns false, so the framework's default handling
            // still runs; every other action returns true, which marks the event as consumed.
            epubSearchMetaFragment.startSearch();
            return false;
        }
        return true;
    }
}
