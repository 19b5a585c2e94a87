package sync;

import annotations.AnnotationManager;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/** The batch delete request was answered (kind 2, on the main thread): the callback hears true. */
public final class DeleteResultConsumer implements Consumer<Object> {
    public final AnnotationManager manager;
    public final Function1<? super Boolean, ?> callback;
    public final int kind;

    public DeleteResultConsumer(AnnotationManager manager, Function1<? super Boolean, ?> callback, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        callback.invoke(true);
    }
}
