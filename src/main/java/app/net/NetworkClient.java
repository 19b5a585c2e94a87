package app.net;

import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.CategorySelectType;

import app.realm.listeners.AnalyticsHub;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories the user picked as filters of each book list (CategorySelect records, one per
 * list type and category code), ServiceRegistry.networkClient. The type is stored as its value,
 * for example "KEY_CATEGORY_RECOMMEND".
 */
public final class NetworkClient {

    /** The codes picked for that list, in the order they were picked; empty when no realm opens. */
    public final List<String> getSelectedCodes(CategorySelectType type) {
        List<String> codes = new ArrayList<>();
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return codes;
        }
        for (CategorySelect select : realm.where(CategorySelect.class).equalTo("type", type.getValue()).findAll()) {
            codes.add(select.getCode());
        }
        return codes;
    }

    /** Records that the category with that code is picked for the list. */
    public final void addSelectedCode(String code, CategorySelectType type) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return;
        }
        realm.executeTransaction(r -> {
            CategorySelect select = new CategorySelect();
            select.setCode(code);
            select.setType(type.getValue());
            r.insert(select);
        });
    }

    /** Forgets the first record of that code for the list; nothing changes when there is none. */
    public final void removeSelectedCode(String code, CategorySelectType type) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return;
        }
        realm.executeTransaction(r -> {
            CategorySelect select = r.where(CategorySelect.class).equalTo("type", type.getValue()).and()
                    .equalTo("code", code).findFirst();
            if (select != null) {
                select.deleteFromRealm();
            }
        });
    }
}
