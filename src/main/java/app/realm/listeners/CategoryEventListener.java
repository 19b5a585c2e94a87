package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class CategoryEventListener implements OrderedRealmCollectionChangeListener {
    public static final CategoryEventListener INSTANCE = new CategoryEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits category only when the change set's state is UPDATE; every other change is dropped.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.category);
    }
}
