package app.data;

import com.evdator.ebook.Evdator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Launches one deletion job per books directory in the captured scope and returns without waiting
 * for any of them.
 */
@gd.e_2(c = "com.evdator.ebook.Evdator$initializeRealm$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
public final class InitializeRealmCoroutine extends gd.h_2 implements ld.p_2 {
    public Object scope;
    public final Evdator evdator;

    // Deletes one books directory if it exists.
    @gd.e_2(c = "com.evdator.ebook.Evdator$initializeRealm$1$1$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
    public static final class DeleteBooksDirectory extends gd.h_2 implements ld.p_2 {
        public final File file;

        public DeleteBooksDirectory(File file, ed.d_2<? super DeleteBooksDirectory> continuation) {
            super(2, (ed.d_2) continuation);
            this.file = file;
        }

        @Override
        public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> continuation) {
            return (ed.d_2<cd.m_2>) (ed.d_2) new DeleteBooksDirectory(this.file, (ed.d_2) continuation);
        }

        @Override
        public Object d(Object obj, Object continuation) {
            ed.d_2 completion = (ed.d_2) continuation;
            File file;
            new DeleteBooksDirectory(file = this.file, completion);
            cd.m_2 unit = cd.m_2.a;
            r9.e_2.q(unit);
            // A missing directory is a no-op rather than an error.
            if (file.exists()) {
                kd.b_2.r(file);
            }
            return unit;
        }

        @Override
        public final Object h(Object obj) {
            r9.e_2.q(obj);
            File file = this.file;
            if (file.exists()) {
                kd.b_2.r(file);
            }
            return cd.m_2.a;
        }
    }

    public InitializeRealmCoroutine(Evdator evdator, ed.d_2<? super InitializeRealmCoroutine> continuation) {
        super(2, (ed.d_2) continuation);
        this.evdator = evdator;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> continuation) {
        InitializeRealmCoroutine coroutine = new InitializeRealmCoroutine(this.evdator, (ed.d_2) continuation);
        // The scope is kept so that h() can launch the child deletion jobs in it.
        coroutine.scope = obj;
        return (ed.d_2<cd.m_2>) (ed.d_2) coroutine;
    }

    @Override
    public Object d(Object obj, Object continuation) {
        ud.a0_2 coroutineScope = (ud.a0_2) obj;
        ed.d_2 completion = (ed.d_2) continuation;
        InitializeRealmCoroutine coroutine = new InitializeRealmCoroutine(this.evdator, completion);
        coroutine.scope = coroutineScope;
        cd.m_2 unit = cd.m_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        r9.e_2.q(obj);
        ud.a0_2 coroutineScope = (ud.a0_2) this.scope;
        ArrayList<File> collection = new ArrayList<>();
        // Three roots are cleared: the internal files dir, the external files dir and one further
        // root, each ending in its own books folder.
        collection.add(new File(this.evdator.getFilesDir() + "/books"));
        collection.add(new File(this.evdator.getExternalFilesDir(null) + "/.evdator/books"));
        collection.add(new File(com.google.gson.internal.b_2.b(this.evdator) + "/.evdator/books"));
        Iterator<File> it = collection.iterator();
        while (it.hasNext()) {
            // Jobs are launched, not awaited, so this method returns before any deletion has
            // finished.
            c.b_2.o(coroutineScope, null, 0, new DeleteBooksDirectory(it.next(), null), 3, null);
        }
        return cd.m_2.a;
    }
}
