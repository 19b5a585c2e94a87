package app.event;

import app.callback.MultiStepCallback;
import app.home.recommend.HomeViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Takes the event-service answer a home view model asked for after its book list: the
 * MultiStepCallback branch of the given kind (3 marks the event check done and tells the callback).
 */
public final class EventConsumer extends MultiStepCallback {
    public EventConsumer(HomeViewModel viewModel, Function1 callback, int kind) {
        super(viewModel, callback, kind);
    }
}
