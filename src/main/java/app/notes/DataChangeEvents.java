package app.notes;

/**
 * What changed, sent on a view model's dataChangedSubject: dataChanged for its list of items,
 * searchHistory for the saved search history.
 */
public enum DataChangeEvents {
    dataChanged,
    searchHistory
}
