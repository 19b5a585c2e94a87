package listener;

/**
 * The engine's listener (its view of the app) under the name the engine-side tasks import it: the
 * app's data source (app.epub.BDBePubViewDataSource, reached through manager.AdManager.bdbListener)
 * is one, and answers these from its own labels, icons and results.
 */
public interface AdListener {
    /** Generic label of an annotation, used in messages ("n건의 …가 삭제되었습니다."). */
    String getAnnotationLabel();

    /** Label of a reading note in messages. */
    String getNoteLabel();

    /** getAnnotationLabel under the name the PDF note-delete step reads it. */
    default String getLabel() {
        return getAnnotationLabel();
    }

    /** Small icon, play, pause, next and previous icons of the viewers' notifications. */
    int getSmallIcon();

    int getPlayIcon();

    int getPauseIcon();

    int getNextIcon();

    int getPrevIcon();

    /**
     * Asks the server for the reading position of book code and its notes (the audio viewer's sync);
     * date is the time of the request ("yyyy-MM-dd HH:mm:ss").
     */
    io.reactivex.Observable<kotlin.Pair<app.audio.AudioDrmInfo, java.util.List<app.task.NoteItem>>> requestPosition(String bookCode, String date);

    /** A request the engine made for book code succeeded, or failed. */
    void onRequestSuccess(String code);

    void onRequestError(String code);

    /** A request for code succeeded (onRequestSuccess), under the name the read-book edit step uses. */
    default void onBdbEvent(String code) {
        onRequestSuccess(code);
    }

    /** Stores note again after the server gave it its id, seq and date (state "U"); true once stored. */
    boolean updateNote(app.task.NoteItem note);

    /** Shows message to the reader (the data source shows it as a notification). */
    void showMessage(String message);

    /** Deletes the stored note with this code (an annotation the reader removed); true once deleted. */
    boolean deleteAnnotation(String code);

    /**
     * A delete of notes (each marked "D") failed on the server: they are stored as they are, so the
     * next sync sends the deletion again; true once stored.
     */
    boolean onDeleteFailed(java.util.List<?> notes);

    /** onDeleteFailed, under the name the note-delete step's error handler calls it. */
    default boolean handleDeleteList(java.util.List<?> notes) {
        return onDeleteFailed(notes);
    }

    /** Deletes the stored note with this id; true once deleted. */
    boolean deleteNote(String noteId);

    /** Stores note as a new note; true once stored. */
    boolean insertNote(app.task.NoteItem note);

    /**
     * Sends notes of book bookCode to the server, each with its state ("D" for a delete the reader
     * made); emits the result code and the notes the server returns (the audio note list's delete).
     */
    io.reactivex.Observable<kotlin.Pair<Integer, java.util.List<app.task.NoteItem>>> syncNotes(String bookCode, java.util.List<app.task.NoteItem> notes);
}
