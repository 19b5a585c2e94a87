/*
 * Runs the one-time content reset as a two-step coroutine body. invoke builds a fresh copy and
 * starts it. invokeSuspend calls the reset once, then either hands back the suspended marker or
 * returns Unit when the reset finishes. label records whether the reset was started, so a resume
 * takes the second branch instead of starting the reset again.
 */
package storage;

import android.content.Context;

import app.util.ResetContentCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Start-up job launched by Evdator on TaskRunner.scope with the application context: the one-time
 * content reset of the listed books (app.util.ResetContentCoroutine).
 */
public final class StartupContextJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * 0 before the reset is started, 1 after it was started; any other value is rejected by
     * invokeSuspend.
     */
    private int label;

    public StartupContextJob(Context context, Continuation<? super StartupContextJob> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartupContextJob(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each launch gets its own copy, so label starts at 0; the scope argument is not used.
        return new StartupContextJob(this.context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that, if the reset suspends, the resume lands in case 1
                // and the reset does not run twice.
                label = 1;
                if (new ResetContentCoroutine(this.context).run(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
