/*
 * Deletes, on a coroutine, the file or directory named by a mutable string holder, and reads the
 * holder only when the body runs. invoke runs the body directly on the caller's thread. create,
 * used when a builder starts the job, makes a copy that shares the same holder.
 */
package app.db.tx;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.io.FilesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Deletes the file at the referenced path in the background.
 */
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDownloadStatusJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The path is late-bound: edits to element before the run decide the target.
    public final Ref.ObjectRef<String> pathRef;

    @Override
    public Object invoke(Object scope, Object continuation) {
        UpdateDownloadStatusJob job = new UpdateDownloadStatusJob(pathRef, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public UpdateDownloadStatusJob(Ref.ObjectRef<String> pathRef, Continuation<? super UpdateDownloadStatusJob> continuation) {
        super(2, (Continuation) continuation);
        this.pathRef = pathRef;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateDownloadStatusJob(pathRef, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null element fails here with NullPointerException before any file check.
        File file = new File(pathRef.element);
        if (file.exists()) {
            // Recursive; its boolean result is dropped.
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
