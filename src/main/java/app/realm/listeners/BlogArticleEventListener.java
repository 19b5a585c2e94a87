package app.realm.listeners;

import event.EventType;

import io.realm.internal.r_2;
import io.realm.u_2;
import io.realm.v;

public final class BlogArticleEventListener implements v {
    public static final BlogArticleEventListener INSTANCE = new BlogArticleEventListener();

    @Override
    public final void a(Object results, u_2 changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits blogart only when f on the change set is 2; every other change is dropped.
        if (((r_2) changeSet).f == 2)
            AnalyticsHub.events.emit(EventType.blogart);
    }
}
