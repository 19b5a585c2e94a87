package app.realm.listeners;

import event.EventType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public final class BlogArticleEventListener implements OrderedRealmCollectionChangeListener {
    public static final BlogArticleEventListener INSTANCE = new BlogArticleEventListener();

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits blogart only when the change set's state is UPDATE; every other change is dropped.
        if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE)
            AnalyticsHub.events.onNext(EventType.blogart);
    }
}
