package app.realm.listeners;

import event.EventType;

import io.realm.internal.r_2;
import io.realm.u_2;
import io.realm.v;

public final class SearchHistoryEventListener implements v {
    public static final SearchHistoryEventListener INSTANCE = new SearchHistoryEventListener();

    @Override
    public final void a(Object results, u_2 changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits searchHistory only when the change set's f is 2; other values emit nothing.
        if (((r_2) changeSet).f == 2)
            AnalyticsHub.events.emit(EventType.searchHistory);
    }
}
