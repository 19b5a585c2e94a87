package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class PurchaseEventListener implements OrderedRealmCollectionChangeListener {
    public static final PurchaseEventListener INSTANCE = new PurchaseEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Only a change set whose state is UPDATE emits purchase; any other change set is ignored.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.purchase);
    }
}
