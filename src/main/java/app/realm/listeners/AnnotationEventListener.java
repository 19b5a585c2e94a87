package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class AnnotationEventListener implements OrderedRealmCollectionChangeListener {
    public static final AnnotationEventListener INSTANCE = new AnnotationEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits annotation only when the change set's state is UPDATE; every other change is dropped.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.annotation);
    }
}
