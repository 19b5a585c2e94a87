package app.db.tx;

import java.io.File;

/**
 * Deletes the given file in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$getAll$2$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class GetAllCleanupJob extends gd.h_2 implements ld.p_2 {
    // Launched by getExpiredBooks once per collected book, before the records are deleted.
    public final File file;

    @Override
    public Object d(Object scope, Object continuation) {
        GetAllCleanupJob job = new GetAllCleanupJob(file, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public GetAllCleanupJob(File file, ed.d_2<? super GetAllCleanupJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.file = file;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new GetAllCleanupJob(file, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // A missing file is skipped, so books that were never downloaded make this a no-op.
        if (file.exists()) {
            kd.b_2.r(file);
        }
        return cd.m_2.a;
    }
}
