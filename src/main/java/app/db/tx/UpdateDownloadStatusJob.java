package app.db.tx;

import java.io.File;

/**
 * Deletes the file at the referenced path in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateDownloadStatusJob extends gd.h_2 implements ld.p_2 {
    // The path is read through this reference when the job runs, not when it is created.
    public final md.l_2<String> pathRef;

    @Override
    public Object d(Object scope, Object continuation) {
        UpdateDownloadStatusJob job = new UpdateDownloadStatusJob(pathRef, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public UpdateDownloadStatusJob(md.l_2<String> pathRef, ed.d_2<? super UpdateDownloadStatusJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.pathRef = pathRef;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new UpdateDownloadStatusJob(pathRef, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // A later change to the reference changes which file is deleted. A null path makes the
        // File constructor throw NullPointerException.
        File file = new File(pathRef.f);
        if (file.exists()) {
            kd.b_2.r(file);
        }
        return cd.m_2.a;
    }
}
