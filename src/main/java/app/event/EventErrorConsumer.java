package app.event;

import app.callback.DispatchCallback;
import app.home.recommend.HomeViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Takes a failed event-service request of a home view model: the DispatchCallback branch of the
 * given kind (6 clears the loading flag and tells the callback).
 */
public final class EventErrorConsumer extends DispatchCallback {
    public EventErrorConsumer(HomeViewModel viewModel, Function1 callback, int kind) {
        super(viewModel, callback, kind);
    }
}
