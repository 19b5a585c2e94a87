/*
 * Applies a fetched category list to local Realm storage and then moves MainActivity on to loading
 * read books. The activity, token, date and renew flag are captured at construction and used once
 * in accept(). Storage happens in two separate transactions: a delete of all Category rows, then
 * an insertOrUpdate of the fetched ones. Both are skipped when the list is null or empty.
 */
package app.data;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.db.data.Category;

import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceRegistry;

import java.util.List;
import io.reactivex.functions.Consumer;

// Replaces the stored categories with the fetched ones, then loads the read book list.
public final class CategoryRefreshCallback implements Consumer {

    public final com.evdator.ebook.MainActivity mainActivity;
    /**
     * The token and date are forwarded unchanged to loadReadBookList.
     */
    public final String token;
    public final String date;
    public final boolean renewCache;

    public CategoryRefreshCallback(com.evdator.ebook.MainActivity activity, String token, String date, boolean renew) {
        this.mainActivity = activity;
        this.token = token;
        this.date = date;
        this.renewCache = renew;
    }

    @Override
    public final void accept(Object value) {
        MainActivity activity = this.mainActivity;
        String token = this.token;
        String date = this.date;
        boolean renewCache = this.renewCache;
        com.evdator.ebook.ui.home.api.HomeAPI.CategoryList res = (com.evdator.ebook.ui.home.api.HomeAPI.CategoryList) value;
        int NO_FLAGS = MainActivity.NO_FLAGS;
        if (res.getCategorys() != null && res.getCategorys().size() > 0) {
            ServiceRegistry registry = ServiceRegistry.INSTANCE;
            app.db.tx.CategoryStore helper = ServiceRegistry.navHelper;

            AnalyticsHub analytics = AnalyticsHub.INSTANCE;
            // A null Realm skips this step without error.
            io.realm.Realm realm = analytics.openRealmOrNull();
            if (realm != null) {
                try {
                    realm.beginTransaction();
                    try {
                        realm.where(com.evdator.ebook.db.data.Category.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();
                    } catch (Throwable e) {
                        // On any failure the open transaction is rolled back, or a warning is
                        // logged if none is open, and the error is rethrown. The outer catch
                        // swallows Exceptions so loading read books still follows, while Errors
                        // propagate.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        } else {
                            io.realm.log.RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                        }
                        throw e;
                    }
                } catch (Exception ignored) {
                }
            }
            ServiceRegistry registry3 = ServiceRegistry.INSTANCE;
            app.db.tx.CategoryStore helper3 = ServiceRegistry.navHelper;
            List<Category> categories = res.getCategorys();
            AnalyticsHub analytics2 = AnalyticsHub.INSTANCE;
            io.realm.Realm realm2 = analytics2.openRealmOrNull();
            if (realm2 != null) {
                try {
                    realm2.beginTransaction();
                    try {
                        // insertOrUpdate adds rows and overwrites those whose primary key already
                        // exists.
                        realm2.insertOrUpdate(categories);
                        realm2.commitTransaction();
                    } catch (Throwable e) {
                        if (realm2.isInTransaction()) {
                            realm2.cancelTransaction();
                        } else {
                            io.realm.log.RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                        }
                        throw e;
                    }
                } catch (Exception ignored2) {
                }
            }
        }
        // Runs whether or not categories were stored or the transactions failed.
        activity.loadReadBookList(token, date);
        // Only a false renewCache sets KEY_CATEGORY_RENEW; a true one leaves the preference as it
        // is.
        if (!renewCache) {
            Prefs.INSTANCE.putBoolean("KEY_CATEGORY_RENEW", true);
        }
    }
}
