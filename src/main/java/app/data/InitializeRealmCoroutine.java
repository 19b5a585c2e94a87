/*
 * Runs as a coroutine body that removes stored book directories. It builds three paths: books
 * under the app's internal files directory, .evdator/books under its external files directory, and
 * the same folder under secondary storage. For each path it launches one child
 * DeleteBooksDirectory coroutine in the scope kept from create or invoke. The body returns right
 * after launching and does not wait for the deletions itself. Each child deletes its directory
 * tree only if it exists.
 */
package app.data;

import com.evdator.ebook.Evdator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evdator.ebook.Evdator$initializeRealm$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
public final class InitializeRealmCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Evdator evdator;

    // Deletes one books directory if it exists.
    @DebugMetadata(c = "com.evdator.ebook.Evdator$initializeRealm$1$1$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
    public static final class DeleteBooksDirectory extends SuspendLambda implements Function2<Object, Object, Object> {
        // The directory tree this child removes.
        public final File file;

        public DeleteBooksDirectory(File file, Continuation<? super DeleteBooksDirectory> continuation) {
            super(2, (Continuation) continuation);
            this.file = file;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new DeleteBooksDirectory(this.file, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object continuation) {
            Continuation completion = (Continuation) continuation;
            File file;
            new DeleteBooksDirectory(file = this.file, completion);
            Unit unit = Unit.INSTANCE;
            kotlin.ResultKt.throwOnFailure(unit);
            // The existence check means a missing directory is skipped. The boolean from
            // deleteRecursively, which reports any file it could not remove, is ignored.
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            kotlin.ResultKt.throwOnFailure(obj);
            File file = this.file;
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            return Unit.INSTANCE;
        }
    }

    public InitializeRealmCoroutine(Evdator evdator, Continuation<? super InitializeRealmCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.evdator = evdator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InitializeRealmCoroutine coroutine = new InitializeRealmCoroutine(this.evdator, (Continuation) continuation);
        // The scope is kept so that invokeSuspend() can launch the child deletion jobs in it.
        coroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation completion = (Continuation) continuation;
        InitializeRealmCoroutine coroutine = new InitializeRealmCoroutine(this.evdator, completion);
        coroutine.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ArrayList<File> collection = new ArrayList<>();
        // Each path is the directory's string form with the fixed suffix appended.
        collection.add(new File(this.evdator.getFilesDir() + "/books"));
        collection.add(new File(this.evdator.getExternalFilesDir(null) + "/.evdator/books"));
        collection.add(new File(util.StorageUtils.getSecondaryStoragePath(this.evdator) + "/.evdator/books"));
        Iterator<File> it = collection.iterator();
        while (it.hasNext()) {
            // Each directory gets its own launch with default start, so the deletions are
            // scheduled independently. The null continuation is fine because the builder supplies
            // one through create.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBooksDirectory(it.next(), null));
        }
        return Unit.INSTANCE;
    }
}
