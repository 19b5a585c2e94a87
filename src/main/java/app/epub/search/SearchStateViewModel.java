package app.epub.search;

import app.base.BaseSearchViewModel;

/**
 * Adds only selectedIndex, which starts at 0, to the inherited search state.
 */
public final class SearchStateViewModel extends BaseSearchViewModel {
    public int selectedIndex;

    /** How many hits the last search had (the search-state observer sets and reads it). */
    public int totalCount;

    /** The query under the name the no-result message reads it (StateObserver case 7). */
    public final androidx.lifecycle.MutableLiveData<String> searchText = queryLiveData;
}
