/*
 * Coroutine body that deletes one file or directory tree. During logout it is launched once for
 * each saved book on the IO dispatcher. invoke gets a fresh instance from create, which binds the
 * same file to the new continuation, and then runs invokeSuspend. invokeSuspend rethrows a failed
 * prior result and deletes only when the path exists, recursing into directories.
 */
package app.db.tx;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.evdator.ebook.db.model.UserModel$logout$1$1", f = "UserModel.kt", l = {}, m = "invokeSuspend")
public final class LogoutFileDeleter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        return ((LogoutFileDeleter) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LogoutFileDeleter(File file, Continuation<? super LogoutFileDeleter> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutFileDeleter(this.file, (Continuation) continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A missing path is skipped. The boolean from deleteRecursively is not checked, and the
        // coroutine completes with Unit either way.
        if (this.file.exists()) {
            FilesKt.deleteRecursively(this.file);
        }
        return Unit.INSTANCE;
    }
}
