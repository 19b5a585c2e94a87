package app.db.tx;

import com.evdator.ebook.db.data.InkColor;

import app.realm.listeners.AnalyticsHub;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/** The stored pen colours of the ink tools (Realm InkColor rows). */
public final class InkColorModel {
    /** The stored colours in their order, detached from the realm; empty when no realm opens. */
    public final List<InkColor> loadColors() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return new ArrayList<>();
        List<InkColor> colors = realm.copyFromRealm(realm.where(InkColor.class).sort("order").findAll());
        realm.close();
        return colors;
    }
}
