package app.reader;

import androidx.lifecycle.Observer;

import app.epub.search.EpubSearchFragment2;
import app.epub.search.SearchStateViewModel;

/**
 * Observer of search state. Kind 6 (the in-book search results): once the results of the query are
 * complete, the list shows them.
 */
public final class ReaderObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public ReaderObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (kind == 6 && Boolean.TRUE.equals(ready)) {
            EpubSearchFragment2 fragment = (EpubSearchFragment2) target;
            SearchStateViewModel state = fragment.getSearchStateViewModel();
            fragment.searchAdapter.items.clear();
            fragment.searchAdapter.items.addAll(state.searchResults);
            fragment.searchAdapter.notifyDataSetChanged();
        }
    }
}
