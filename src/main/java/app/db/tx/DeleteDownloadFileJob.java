package app.db.tx;

import java.io.File;

/**
 * Deletes the given file in the background.
 */
@gd.e_2(c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$3", f = "ReadBookModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteDownloadFileJob extends gd.h_2 implements ld.p_2 {
    // Launched from ReadBookModel.deleteDownloadFile for the book's savepath.
    public final File file;

    @Override
    public Object d(Object scope, Object continuation) {
        // Builds a fresh job with the given continuation and runs its body immediately.
        DeleteDownloadFileJob job = new DeleteDownloadFileJob(file, (ed.d_2) continuation);
        cd.m_2 unit = cd.m_2.a;
        job.h(unit);
        return unit;
    }

    public DeleteDownloadFileJob(File file, ed.d_2<? super DeleteDownloadFileJob> continuation) {
        super(2, (ed.d_2) continuation);
        this.file = file;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> continuation) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new DeleteDownloadFileJob(file, (ed.d_2) continuation);
    }

    @Override
    public final Object h(Object result) {
        r9.e_2.q(result);
        // A missing file is skipped, as with the path "null" from a null savepath.
        if (file.exists()) {
            kd.b_2.r(file);
        }
        return cd.m_2.a;
    }
}
