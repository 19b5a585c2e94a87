package app.realm.listeners;

import event.EventType;

import io.realm.internal.r_2;
import io.realm.u_2;
import io.realm.v;

public final class PurchaseEventListener implements v {
    public static final PurchaseEventListener INSTANCE = new PurchaseEventListener();

    @Override
    public final void a(Object results, u_2 changeSet) {
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        // Only a change set whose f equals 2 emits purchase; any other change set is ignored.
        if (((r_2) changeSet).f == 2)
            AnalyticsHub.events.emit(EventType.purchase);
    }
}
