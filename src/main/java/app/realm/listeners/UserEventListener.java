package app.realm.listeners;

import event.EventType;

import io.realm.internal.r_2;
import io.realm.u_2;
import io.realm.v;

public final class UserEventListener implements v {
    public static final UserEventListener INSTANCE = new UserEventListener();

    @Override
    public final void a(Object results, u_2 changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Emits user only for a change set with f equal to 2; otherwise nothing.
        if (((r_2) changeSet).f == 2)
            AnalyticsHub.events.emit(EventType.user);
    }
}
