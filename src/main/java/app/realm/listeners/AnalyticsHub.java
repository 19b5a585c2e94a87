package app.realm.listeners;

import event.EventType;

import io.realm.Realm;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class AnalyticsHub {
    public static final AnalyticsHub INSTANCE = null;

    public static final Subject<EventType> events;

    /**
     * Any failure while opening yields null, so callers must check the result.
     */
    public static final Realm openRealmOrNull() {
        try {
            return Realm.getDefaultInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        Subject<EventType> stream = PublishSubject.<EventType>create().toSerialized();

        events = stream;
    }
}
