package app.db.tx;

import java.io.File;

import continuations.Continuation;
import core.Unit;
import coroutineimpl.ContinuationImpl;
import coroutineimpl.DebugMetadata;
import coroutines.CoroutineScope;
import fileutils.FileUtils;
import functions.Function2;
import navigation.NavigationUtil;

@DebugMetadata(c = "com.evdator.ebook.db.model.UserModel$logout$1$1", f = "UserModel.kt", l = {}, m = "invokeSuspend")
public final class LogoutFileDeleter extends ContinuationImpl implements Function2 {
    public final File file;

    @Override // functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh instance bound to the given continuation and then runs it.
        return ((LogoutFileDeleter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LogoutFileDeleter(File file, Continuation<? super LogoutFileDeleter> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override // coroutineimpl.ContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutFileDeleter(this.file, (Continuation) continuation);
    }

    @Override // coroutineimpl.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure passed in on resume is rethrown before the file is touched.
        NavigationUtil.throwOnFailure(obj);
        // A path that is already gone is skipped instead of causing an error.
        if (this.file.exists()) {
            FileUtils.deleteRecursively(this.file);
        }
        return Unit.INSTANCE;
    }
}
