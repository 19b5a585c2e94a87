/*
 * Holds the app-wide events subject that the Realm collection listeners push EventType values
 * into, and helpers that open the default Realm, giving null instead of an exception when it
 * cannot be opened.
 */
package app.realm.listeners;

import event.EventType;

import io.realm.Realm;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class AnalyticsHub {
    public static final AnalyticsHub INSTANCE = null;

    public static final Subject<EventType> events;

    /** openRealmOrNull under the name the download step uses. */
    public static Realm getRealm() {
        return openRealmOrNull();
    }

    /** openRealmOrNull under the name the notice list uses. */
    public static Realm openRealm() {
        return openRealmOrNull();
    }

    /**
     * Catches every Throwable from Realm.getDefaultInstance, so callers must handle a null Realm.
     */
    public static final Realm openRealmOrNull() {
        try {
            return Realm.getDefaultInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        // toSerialized makes onNext calls from several threads reach subscribers one at a time.
        Subject<EventType> stream = PublishSubject.<EventType>create().toSerialized();

        events = stream;
    }
}
