package app.db.tx;

import java.io.File;

/**
 * Deletes the given file in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$replaceDownloadFile$1", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class ReplaceDownloadFileJob extends gd.h_2 implements ld.p_2 {
    // Launched by cancelDownload. It only deletes; it writes no replacement file.
    public final File file;

    @Override
    public Object d(Object scope, Object continuation) {
        // Each call runs a new instance at once, so this instance is never reused.
        ReplaceDownloadFileJob job = new ReplaceDownloadFileJob(file, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public ReplaceDownloadFileJob(File file, ed.d_2<? super ReplaceDownloadFileJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.file = file;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new ReplaceDownloadFileJob(file, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // A missing file is skipped, so cancelling twice is harmless.
        if (file.exists()) {
            kd.b_2.r(file);
        }
        return cd.m_2.a;
    }
}
