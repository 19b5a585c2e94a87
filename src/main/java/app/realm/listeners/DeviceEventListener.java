package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class DeviceEventListener implements OrderedRealmCollectionChangeListener {
    public static final DeviceEventListener INSTANCE = new DeviceEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits device only for a change set whose state is UPDATE; otherwise nothing.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.device);
    }
}
