package listener;

import com.evdator.ebook.db.data.Note;

import java.util.List;

import io.reactivex.Observable;
import manager.AdManager;

/**
 * The PDF engine's listener (its view of the app) for the ink tools: the app keeps each tool's line
 * width under the key the engine names (ink.InkKeys).
 */
public interface EngineListener {
    /** Keeps width as the line width of the tool whose key this is. */
    void setInkWidth(String key, float width);

    /**
     * Sends the deletion of the book's notes (already marked "D") to the server, through the app's
     * data source as the EPUB viewer does; the answer is (result code, the notes as sent).
     */
    default Observable<?> deleteNotes(String bookCode, List<Note> notes) {
        return AdManager.bdbListener.deleteAnnotations(bookCode, notes);
    }
}
