package app.epub.search;

import app.base.BaseSearchViewModel;

/**
 * Adds only selectedIndex, which starts at 0, to the inherited search state.
 */
public final class SearchStateViewModel extends BaseSearchViewModel {
    public int selectedIndex;
}
