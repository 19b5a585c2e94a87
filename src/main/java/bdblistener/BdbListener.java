package bdblistener;

import app.task.NoteItem;
import io.reactivex.Observable;
import java.io.InputStream;
import java.util.List;
import kotlin.Pair;

/**
 * The app's data source (app.epub.BDBePubViewDataSource, held in manager.AdManager.bdbListener)
 * under the name the merged download and note callbacks use: a file request and the queueing of
 * notes for the next sync, answered from the data source's own stream and note store.
 */
public interface BdbListener {
    /** Streams bookCode/fileNo (here: folder and file name on the host) with its length. */
    Observable<Pair<Long, InputStream>> downloadStream(String bookCode, String fileNo);

    boolean saveNote(NoteItem note);

    boolean saveNotes(List<NoteItem> notes);

    /** The file fileName in folder dirUrl of the download host, with its length (size, stream). */
    default Observable<Pair<Long, InputStream>> requestFile(String dirUrl, String fileName) {
        return downloadStream(dirUrl, fileName);
    }

    /** Stores note (with its new "updateNote_" id) so the next sync sends it; true once stored. */
    default boolean enqueueNote(NoteItem note) {
        return saveNote(note);
    }

    /** Stores the notes marked for deletion so the next sync sends the deletion; true once stored. */
    default boolean enqueueDeletes(List<NoteItem> notes) {
        return saveNotes(notes);
    }
}
