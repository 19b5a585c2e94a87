/*
 * Runs the one-time font reset as a coroutine body that captures no state. invoke copies the job
 * with the caller's continuation and starts it at label 0. invokeSuspend either hands back the
 * suspended marker or returns Unit once the reset is done.
 */
package storage;

import app.util.ResetEpubCoroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Start-up job launched by Evdator on TaskRunner.scope: the one-time font reset
 * (app.util.ResetEpubCoroutine), which drops the downloaded fonts whose files are gone.
 */
public final class StartupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Step reached: 0 when the reset is not yet started, 1 while waiting for it to resume this
     * job.
     */
    private int label;

    public StartupJob(Continuation<? super StartupJob> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartupJob((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new StartupJob((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // A failed result rethrows its exception here, which ends the job.
                ResultKt.throwOnFailure(result);
                label = 1;
                // The reset gets this job as its continuation, so its outcome comes back through
                // invokeSuspend.
                if (new ResetEpubCoroutine().run(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after the reset suspended: result holds its outcome.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
