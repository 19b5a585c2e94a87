/*
 * Coroutine body that deletes whatever path a shared string holder contains at the moment it runs.
 * The holder is stored rather than the path, so a change to its element after launch but before
 * execution changes which file goes. invoke and create pass the same holder on to each new
 * instance.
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
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$2", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDownloadStatusCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared with whoever created the job, and read only inside invokeSuspend.
    public final Ref.ObjectRef<String> pathRef;

    @Override
    public Object invoke(Object scope, Object continuation) {
        UpdateDownloadStatusCleanupJob job = new UpdateDownloadStatusCleanupJob(pathRef, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public UpdateDownloadStatusCleanupJob(Ref.ObjectRef<String> pathRef, Continuation<? super UpdateDownloadStatusCleanupJob> continuation) {
        super(2, (Continuation) continuation);
        this.pathRef = pathRef;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateDownloadStatusCleanupJob(pathRef, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null element makes the File constructor throw NullPointerException.
        File file = new File(pathRef.element);
        if (file.exists()) {
            // Missing paths are skipped; directories are removed with their contents.
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
