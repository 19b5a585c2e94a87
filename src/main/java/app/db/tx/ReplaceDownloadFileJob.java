/*
 * File-removal step started by ReadBookModel.cancelDownload once its cleared download and rent
 * fields are committed; it runs on the IO dispatcher and is not awaited. The target File is set at
 * construction and carried unchanged into each instance that invoke or create makes.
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
@DebugMetadata(c = "com.evdator.ebook.db.model.ReadBookModel$replaceDownloadFile$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class ReplaceDownloadFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke bypasses scheduling: the delete happens synchronously before Unit is returned.
        ReplaceDownloadFileJob job = new ReplaceDownloadFileJob(file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public ReplaceDownloadFileJob(File file, Continuation<? super ReplaceDownloadFileJob> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReplaceDownloadFileJob(file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (file.exists()) {
            // Removes a directory's contents along with the directory; success is not checked.
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
