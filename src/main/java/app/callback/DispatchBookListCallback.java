package app.callback;

import app.task.NoteItem;

/**
 * The owner of a book list whose requests report failures back through DispatchAction (kind 0:
 * a book's request failed, the book leaves the list) and DispatchCallback (kind 0: a note's request
 * failed, the note is handed back).
 */
public interface DispatchBookListCallback {
    /** Removes the book with this code from the list. */
    void removeBook(String bookCode);

    /** A request for note failed. */
    void handleNoteError(NoteItem note);
}
