package app.data;

import com.evdator.ebook.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block DispatchConsumer launches once the read-book list is in: it runs
 * MainActivity.moveHomeCoroutine() (MoveHomeCoroutine.kt), which opens the linked book or goes home.
 */
public final class MoveHomeCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;

    public MoveHomeCoroutine(MainActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return MoveHomeCoroutineKt.moveHomeCoroutine(activity, continuation);
    }
}
