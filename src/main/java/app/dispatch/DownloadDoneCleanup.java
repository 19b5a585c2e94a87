/*
 * Coroutine block that recursively deletes the UNDRM folder under BdbPaths.BOOK_PATH when it
 * exists. invoke builds a fresh instance and calls invokeSuspend at once with Unit, so the
 * deletion runs synchronously and Unit is returned. create gives the coroutine machinery a new
 * instance bound to its continuation.
 */
package app.dispatch;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c="com.lanbevia.bdbebookengine.manager.BDBDownloadManager$downloadDone$1", f="BDBDownloadManager.kt", l={}, m="invokeSuspend")
public final class DownloadDoneCleanup
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public DownloadDoneCleanup(Continuation<? super DownloadDoneCleanup> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadDoneCleanup((Continuation) continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope)object;
        Continuation continuation = (Continuation)object2;
        DownloadDoneCleanup cleanup = new DownloadDoneCleanup(continuation);
        Unit unit = Unit.INSTANCE;
        cleanup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // The path is joined by plain string concatenation, so BOOK_PATH must end with a separator
        // for UNDRM to be a subfolder. deleteRecursively may stop partway, and its boolean result
        // is not checked.
        File file = new File(Intrinsics.stringPlus(bdb.BdbPaths.BOOK_PATH, "UNDRM/"));
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
