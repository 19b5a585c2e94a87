package app.callback;

import app.task.NoteItem;

/**
 * A list whose rows follow the server's answers (the owner of ActionHandler and MultiStepCallback
 * kind 0): once the server took a change, the row of that note or of that book is redrawn.
 */
public interface RecommendAdapter {
    /** Redraws the row of this note with its new values. */
    void updateNote(NoteItem note);

    /** Redraws the row of the book with this code. */
    void updateByCode(String bookcode);
}
