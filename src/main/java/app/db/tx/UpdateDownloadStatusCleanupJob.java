package app.db.tx;

import java.io.File;

/**
 * Deletes the file at the referenced path in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$2", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDownloadStatusCleanupJob extends gd.h_2 implements ld.p_2 {
    // Holds a reference whose path is read only when the job body runs.
    public final md.l_2<String> pathRef;

    @Override
    public Object d(Object scope, Object continuation) {
        UpdateDownloadStatusCleanupJob job = new UpdateDownloadStatusCleanupJob(pathRef, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public UpdateDownloadStatusCleanupJob(md.l_2<String> pathRef, ed.d_2<? super UpdateDownloadStatusCleanupJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.pathRef = pathRef;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new UpdateDownloadStatusCleanupJob(pathRef, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // The path is resolved at run time. A null path throws NullPointerException from the File
        // constructor before any check.
        File file = new File(pathRef.f);
        // A missing file is skipped, so a path that was already cleaned up is harmless.
        if (file.exists()) {
            kd.b_2.r(file);
        }
        return cd.m_2.a;
    }
}
