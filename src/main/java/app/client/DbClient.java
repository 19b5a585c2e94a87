package app.client;

import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Device;

import app.realm.listeners.AnalyticsHub;
import app.registry.BoardType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored board posts (BlogArt records) and the user's registered devices (Device records):
 * ServiceRegistry.dbClient and ServiceRegistry.activityHelper.
 */
public final class DbClient {

    /** Detached copies of the stored posts of that board, in stored order; empty when no realm opens. */
    public final List<BlogArt> findByType(BoardType type) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return new ArrayList<>();
        }
        try {
            return realm.copyFromRealm(realm.where(BlogArt.class).equalTo("blogType", type.name()).findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Stores the devices, replacing those stored with the same device id. True once they are
     * stored; false when no realm opens or the write fails.
     */
    public final Boolean insertAll(List<Device> devices) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return Boolean.FALSE;
        }
        try {
            realm.executeTransaction(r -> r.insertOrUpdate(devices));
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        } finally {
            realm.close();
        }
    }

    /**
     * Makes the stored devices exactly these (the user's device list as the server last sent it):
     * devices no longer in the list are dropped. True once stored; false when no realm opens or the
     * write fails.
     */
    public final Boolean setDevices(List<Device> devices) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return Boolean.FALSE;
        }
        try {
            realm.executeTransaction(r -> {
                r.delete(Device.class);
                r.insertOrUpdate(devices);
            });
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        } finally {
            realm.close();
        }
    }

    /** A detached copy of the stored device with that name (the device model), or null. */
    public final Device findByName(String deviceName) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || deviceName == null) {
            if (realm != null) {
                realm.close();
            }
            return null;
        }
        try {
            Device device = realm.where(Device.class).equalTo("deviceName", deviceName).findFirst();
            return device != null ? realm.copyFromRealm(device) : null;
        } finally {
            realm.close();
        }
    }

    /** Every stored device (live results), or null when no realm opens. */
    public final List<Device> findAllDevices() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        return realm == null ? null : realm.where(Device.class).findAll();
    }
}
