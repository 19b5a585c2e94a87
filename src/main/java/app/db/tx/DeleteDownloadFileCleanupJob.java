/*
 * Coroutine body that deletes one file or directory tree when it runs, and does nothing if the
 * path is already gone. invoke and create each build a fresh job over the same File, and
 * invokeSuspend performs the delete.
 */
package app.db.tx;

import java.io.File;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Deletes the given file in the background.
 */
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$5", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDownloadFileCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the body at once on the calling thread instead of scheduling it, and returns Unit
        // whatever invokeSuspend returns.
        DeleteDownloadFileCleanupJob job = new DeleteDownloadFileCleanupJob(file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public DeleteDownloadFileCleanupJob(File file, Continuation<? super DeleteDownloadFileCleanupJob> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Coroutine builders start the job through here; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new DeleteDownloadFileCleanupJob(file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (file.exists()) {
            // Handles a plain file or a whole directory; the boolean outcome is ignored.
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
