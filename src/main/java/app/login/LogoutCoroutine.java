/*
 * Coroutine body that deletes one downloaded book file or directory if it still exists; logout
 * launches one per saved book path on the IO dispatcher.
 */
package app.login;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.evdator.ebook.ui.login.LoginViewModel$logout$1$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: LoginViewModel.kt */
public final class LogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // This may be a file or a directory; deleteRecursively handles both.
    public final File file;

    public LogoutCoroutine(File file, Continuation<? super LogoutCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        File target;
        new LogoutCoroutine(target = this.file, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // The Boolean from deleteRecursively is ignored, so a partial failure goes unreported,
        // though it still deletes what it can.
        if (target.exists()) {
            FilesKt.deleteRecursively(target);
        }
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same file.
        return (Continuation<Unit>) (Continuation) new LogoutCoroutine(this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.file.exists()) {
            FilesKt.deleteRecursively(this.file);
        }
        return Unit.INSTANCE;
    }
}
