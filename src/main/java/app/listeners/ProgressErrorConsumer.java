package app.listeners;

import io.reactivex.functions.Consumer;

/**
 * Error side of the font view model's subscription to the download progress relay. The relay
 * (a BehaviorSubject that is never completed with an error) sends none, so nothing is done.
 */
public final class ProgressErrorConsumer implements Consumer<Throwable> {
    public static final ProgressErrorConsumer INSTANCE = new ProgressErrorConsumer();

    private ProgressErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) {
    }
}
