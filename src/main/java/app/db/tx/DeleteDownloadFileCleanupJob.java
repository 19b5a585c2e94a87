package app.db.tx;

import java.io.File;

/**
 * Deletes the given file in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$5", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDownloadFileCleanupJob extends gd.h_2 implements ld.p_2 {
    public final File file;

    @Override
    public Object d(Object scope, Object continuation) {
        // Each call builds a new job around the same file and runs it immediately.
        DeleteDownloadFileCleanupJob job = new DeleteDownloadFileCleanupJob(file, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public DeleteDownloadFileCleanupJob(File file, ed.d_2<? super DeleteDownloadFileCleanupJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.file = file;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new DeleteDownloadFileCleanupJob(file, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // The exists check makes repeated runs on the same path harmless.
        if (file.exists()) {
            kd.b_2.r(file);
        }
        // The unit result is returned whether or not a file was deleted.
        return cd.m_2.a;
    }
}
