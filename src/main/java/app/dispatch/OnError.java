package app.dispatch;

import app.notes2.ApiResult;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * A list request failed: the handler is told so (ApiResult.ApiError.ApiThrowable). kind is the
 * request's number in the caller's wiring (15: the reading-note book list).
 */
public final class OnError implements Consumer<Throwable> {
    public final Function1<Object, ?> handler;
    public final int kind;

    @SuppressWarnings("unchecked")
    public OnError(Function1<?, ?> handler, int kind) {
        this.handler = (Function1<Object, ?>) handler;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        handler.invoke(new ApiResult.ApiError.ApiThrowable(error));
    }
}
