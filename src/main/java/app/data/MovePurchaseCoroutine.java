package app.data;

import com.evdator.ebook.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block MainFinishOrSaveAction launches: it runs
 * MainActivity.movePurchaseCoroutine() (MovePurchaseCoroutine.kt), which opens the library screen
 * and closes the start screen.
 */
public final class MovePurchaseCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;

    public MovePurchaseCoroutine(MainActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return MovePurchaseCoroutineKt.movePurchaseCoroutine(activity, continuation);
    }
}
