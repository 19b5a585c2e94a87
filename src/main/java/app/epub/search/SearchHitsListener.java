package app.epub.search;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;

import java.util.List;

/**
 * Takes the hits of an in-book search from the reading view into the search screen's state: the
 * list, its count, and the completeness flag and state the result list observes (0 = done).
 */
public final class SearchHitsListener implements BDBePubView.SearchListener {
    public final SearchStateViewModel state;

    public SearchHitsListener(SearchStateViewModel state) {
        this.state = state;
    }

    @Override
    public void onSearchResult(String text, List<BDBePubSearchItem> hits) {
        state.searchResults.clear();
        state.searchResults.addAll(hits);
        state.resultCount = hits.size();
        state.resultsLiveData.postValue(state.searchResults);
        state.resultsReady.postValue(Boolean.TRUE);
        state.state.postValue(0);
    }
}
