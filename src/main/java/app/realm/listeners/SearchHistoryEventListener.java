package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class SearchHistoryEventListener implements OrderedRealmCollectionChangeListener {
    public static final SearchHistoryEventListener INSTANCE = new SearchHistoryEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits searchHistory only when the change set's state is UPDATE; other values emit nothing.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.searchHistory);
    }
}
