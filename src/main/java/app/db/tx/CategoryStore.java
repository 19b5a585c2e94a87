package app.db.tx;

import com.evdator.ebook.db.data.Category;

import app.realm.listeners.AnalyticsHub;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored categories of the book lists (Category records), ServiceRegistry.navHelper. The
 * category sync (app.data.CategoryRefreshCallback) replaces them.
 */
public final class CategoryStore {

    /** Detached copies of every stored category, in stored order; empty when no realm opens. */
    public final List<Category> getCategories() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return new ArrayList<>();
        }
        try {
            return realm.copyFromRealm(realm.where(Category.class).findAll());
        } finally {
            realm.close();
        }
    }
}
