/*
 * Deletes one collected save path for ReadBookModel.getExpiredBooks, which starts one such job per
 * path on the IO dispatcher after its transaction returns. The File never changes after
 * construction; invoke and create each wrap it in a new instance.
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
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$getAll$2$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class GetAllCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Calling it as a function skips the dispatcher: the body runs here and Unit comes back.
        GetAllCleanupJob job = new GetAllCleanupJob(file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public GetAllCleanupJob(File file, Continuation<? super GetAllCleanupJob> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetAllCleanupJob(file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A path that no longer exists, such as "null" from a missing savepath, is skipped.
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
