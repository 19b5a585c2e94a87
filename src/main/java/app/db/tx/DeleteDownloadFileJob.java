/*
 * Background step of ReadBookModel.deleteDownloadFile. It is started on the IO dispatcher after
 * the row's download fields are committed, and it deletes the old save path, recursing into
 * directories. The File is fixed at construction, and both invoke and create copy it into a new
 * job.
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
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$3", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDownloadFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Direct invocation runs the delete synchronously on the caller's thread and yields Unit.
        DeleteDownloadFileJob job = new DeleteDownloadFileJob(file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public DeleteDownloadFileJob(File file, Continuation<? super DeleteDownloadFileJob> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteDownloadFileJob(file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before the file is checked.
        kotlin.ResultKt.throwOnFailure(result);
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
