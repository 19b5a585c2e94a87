/*
 * Clears six player LiveData values of a ReaderState in one coroutine step that never suspends.
 * invoke builds a fresh instance, runs its body at once and returns Unit.
 */
package taldatro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioConnection$clearLive$2", f = "BDBAudioConnection.kt", l = {}, m = "invokeSuspend")
public final class ClearLiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderState engine;

    public ClearLiveCoroutine(ReaderState engine, Continuation<? super ClearLiveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.engine = engine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create call makes a new instance bound to the same ReaderState, so nothing carries
        // over between runs.
        return (Continuation<Unit>) (Continuation) new ClearLiveCoroutine(this.engine, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ClearLiveCoroutine coroutine = new ClearLiveCoroutine(this.engine, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // setValue must run on the main thread, or LiveData throws IllegalStateException;
        // observers then receive null for each value.
        this.engine.loopingLive.setValue(null);
        this.engine.trackLive.setValue(null);
        this.engine.durationLive.setValue(null);
        this.engine.positionLive.setValue(null);
        this.engine.playlistLive.setValue(null);
        this.engine.stateLive.setValue(null);
        return Unit.INSTANCE;
    }
}
