package app.realm.listeners;

import event.EventType;

import io.realm.z_2;

import streams.EventChannel;
import streams.EventStream;
import streams.SafeEventStream;

public final class AnalyticsHub {
    public static final AnalyticsHub INSTANCE = null;

    public static final EventStream<EventType> events;

    /**
     * Any failure while opening yields null, so callers must check the result.
     */
    public static final z_2 openRealmOrNull() {
        try {
            return z_2.A();
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        EventStream<EventType> stream = new EventChannel<>();
        // Wrapped only when not already a SafeEventStream, so it is never wrapped twice.
        if (!(stream instanceof SafeEventStream)) {
            stream = new SafeEventStream<>(stream);
        }

        events = stream;
    }
}
