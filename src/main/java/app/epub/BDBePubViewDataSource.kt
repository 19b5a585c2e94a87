package app.epub

import androidx.lifecycle.LiveData
import app.book.BookDownloadItem
import app.book.EpubBook
import app.book.FileJob
import app.book.NoteSort
import app.book.ReadBookSyncItem
import app.challenge.model.ChallengeGoal
import app.task.FontItem
import app.task.InkColorItem
import com.lanbevia.runaengine.data.BDBePubViewTheme
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL
import io.reactivex.Completable
import java.io.InputStream
import app.task.NoteItem
import app.task.SearchResultItem
import io.reactivex.Observable
import app.mapper.toNoteItem

/**
 * What the e-book engine asks of the app (its settings, notes and search history); the app's
 * implementation is app.data.EpubRepository, reached through manager.AdManager.bdbListener.
 */
interface BDBePubViewDataSource : listener.AdListener, bdb.BdbListener, bdblistener.BdbListener {
    fun getPrefBoolean(key: String, def: Boolean): Boolean
    fun getPrefInt(key: String, def: Int): Int
    fun setPrefBoolean(key: String, value: Boolean)
    fun setPrefInt(key: String, value: Int)
    fun getFloatPref(key: String, def: Float): Float
    fun setFloatPref(key: String, value: Float)
    fun getDeviceId(): String?

    /** The in-book search history, newest first. */
    fun getSearchHistory(): LiveData<List<SearchResultItem>>
    fun saveSearchHistory(search: String?): Boolean
    fun deleteSearchHistory(search: String?): Boolean

    fun findNoteById(noteId: String): NoteItem?
    override fun saveNote(note: NoteItem): Boolean
    override fun saveNotes(notes: List<NoteItem>): Boolean

    /** Sends notes of a book to the server; emits the result code and the notes it returns. */
    fun updateReadingNotesWithResult(bookCode: String, notes: List<NoteItem>): Observable<Pair<Int, List<NoteItem>>>

    // The rest of what the engine asks of the app, as app.data.EpubRepository answers it.
    fun getNoteTitle(): String
    fun getReadingNoteLabel(): String
    fun getHighlightLabel(): String
    fun getBookmarkLabel(): String
    fun getArrowPrevResId(): Int
    fun getArrowNextResId(): Int
    fun getPlayIconResId(): Int
    fun getPauseIconResId(): Int
    fun getNoImageResId(): Int
    fun getDefaultFont(): FontItem
    fun getOriginalFont(): FontItem
    fun getFontSizes(): ArrayList<Int>
    fun onBookCodeChanged(bookCode: String, notes: List<NoteItem>?)
    fun getNotesLiveData(bookCode: String): LiveData<List<NoteItem>>
    fun updateReadingNotes(bookCode: String, notes: List<NoteItem>): Completable
    fun downloadBook(job: BookDownloadItem): Observable<String>
    override fun downloadStream(bookCode: String, fileNo: String): Observable<Pair<Long, InputStream>>
    fun fetchReadBookSync(bookCode: String, fileNo: String?): Observable<Pair<ReadBookSyncItem, List<NoteItem>>>

    /** The reading position and notes of the book from the server: the read-book sync of its first file. */
    override fun requestPosition(bookCode: String, date: String): Observable<Pair<ReadBookSyncItem, List<NoteItem>>> =
        fetchReadBookSync(bookCode, null)
    fun clearSearchHistory(): Boolean
    fun getSortedNotes(bookCode: String, noteSort: NoteSort): List<NoteItem>

    /** getSortedNotes under the name the audio viewer's read-note load calls it. */
    fun getReadNotes(bookCode: String, noteSort: NoteSort): List<NoteItem> = getSortedNotes(bookCode, noteSort)
    fun onDownloadJobReset(job: BookDownloadItem)
    fun onJobCancelled(job: BookDownloadItem)
    fun hasFont(fontFamily: String): Boolean
    fun saveFontFile(font: FontItem, path: String): Boolean
    /** A font's file was downloaded to path: the stored font records it (as saveFontFile). */
    fun onFontSaved(font: FontItem, path: String) {
        saveFontFile(font, path)
    }
    /** The reader touched the search screen's meta area; the host may react (nothing by default). */
    fun onSearchMetaClick() {}
    fun getFontList(): LiveData<List<FontItem>>
    fun getFontListSorted(): LiveData<List<FontItem>>
    fun findFont(fontFamily: String?): FontItem?
    fun deleteFont(fontFamily: String): Boolean
    /** Removes the stored font of this item's family. */
    fun deleteFont(font: FontItem): Boolean = deleteFont(font.family)
    /** Streams a font file (size, stream): childPath on the host or folder parentPath. */
    fun downloadFont(parentPath: String, childPath: String): Observable<Pair<Long, InputStream>> =
        downloadStream(parentPath, childPath)
    fun saveFont(font: FontItem): Boolean
    fun getPendingDeleteNotes(bookCode: String): List<NoteItem>
    fun findNote(bookCode: String, noteId: String): NoteItem?
    fun findNoteByFile(bookCode: String, fileNo: Int): NoteItem?
    fun replaceNotes(bookCode: String, notes: List<NoteItem>): Boolean
    fun removeNote(note: NoteItem): Boolean
    fun deleteNoteById(noteId: String): Boolean
    fun deleteNotesById(notes: List<NoteItem>): Boolean
    fun deleteNotesByCode(noteList: List<NoteItem>): Boolean
    fun deleteNoteByCode(noteCode: String): Boolean
    fun getNotesByBookCode(bookCode: String): List<NoteItem>
    fun markNoteDeleted(noteId: String): Boolean
    fun updateNoteMemo(noteId: String, memo: String, color: String): Boolean
    fun updateNoteColor(noteId: String, color: String): Boolean
    fun saveInkColors(colors: List<InkColorItem>): Boolean
    fun getInkColors(): List<InkColorItem>
    fun syncReadBook(localItem: ReadBookSyncItem, remoteItem: ReadBookSyncItem?, callback: (Int) -> Unit)
    fun prepareFile(job: FileJob, callback: (String) -> Unit)
    fun updateBookDrm(book: Any, bookCode: String, savePath: String?, drm: String?, drmVersion: Int)
    fun getLicenseKey(): String
    fun getCompanyName(): String
    fun isEnabled(): Boolean
    fun showNotification(message: String)
    fun getFullScreenMode(): BDB_EPUB_FULL_SCREEN_MODE
    fun isEInkDevice(): Boolean
    fun getPickerHorizontal(): BDB_EPUB_PICKER_HORIZONTAL
    fun getMemoLocation(): BDB_EPUB_MEMO_LOCATION
    fun isOptionVisible(): Boolean
    fun isDebugMode(): Boolean
    fun isExtraMenuVisible(): Boolean
    fun getInkHighlight01Id(): Int
    fun getInkHighlight02Id(): Int
    fun getInkPen01Id(): Int
    fun getInkPen02Id(): Int
    fun getInkEraserId(): Int
    fun getTouchId(): Int
    fun getLineHighlightId(): Int
    fun getPrefString(key: String, def: String?): String?
    fun getPrefIntOrNull(key: String): Int?
    fun setPrefString(key: String, value: String)
    fun getAppDataPath(key: String): String?
    fun getSupportEmail(): String?
    fun startChallenge(type: ChallengeGoal, book: EpubBook): Completable
    fun endChallenge(book: EpubBook, cleared: Boolean, deadline: String?): Completable
    fun getMaxValue(): Int
    fun getMinValue(): Int
    fun getLineSpacingValue(): Float
    fun getTextLineSpacingValue(): Int
    fun getDefaultFontSize(): Int
    fun getMarginValue(): Int
    fun getDefaultValueFloat(): Float
    fun getZeroValue(): Int
    fun getNullValue(): String?
    fun getSpeedValue(): Float
    fun getDefaultRatio(): Float
    fun getAudioFloatValue(): Float
    fun setThemes(theme: BDBePubViewTheme)
    fun getNotiIconResId(): Int
    fun getDimensionPixelSize(): Int
    fun getDefaultColor(): Int

    /** Stores a book's notes (each already carries the book's code). */
    fun saveNotes(bookCode: String, notes: List<NoteItem>): Boolean = saveNotes(notes)

    /** The stored notes of a book. */
    fun getNotes(bookCode: String): List<NoteItem> = getNotesByBookCode(bookCode)

    /** Sends a book's stored notes to the server. */
    fun uploadNotes(bookCode: String, notes: List<NoteItem>): Completable = updateReadingNotes(bookCode, notes)

    /** Stores a note the engine changed (under the name the note sync calls it). */
    override fun updateNote(note: NoteItem): Boolean = saveNote(note)

    /** Deletes notes from the store (under the name the note sync calls it). */
    fun deleteNotes(notes: List<NoteItem>): Boolean = deleteNotesById(notes)

    /** A result of the engine's script bridge: the contents found at a locator, for the screens showing the book. */
    fun onResult(contents: String, locator: String) {
        EngineBridgeResults.result.postValue(Pair(contents, locator))
    }

    /** Notes deleted on the server are deleted from the store as well. */
    fun onDeleted(notes: List<*>) {
        deleteNotesById(notes.filterIsInstance<NoteItem>())
    }

    /** A download that failed is handled like a cancelled one. */
    fun onJobError(job: BookDownloadItem) = onJobCancelled(job)

    /** The notes a sync brought for a book are handed over like those of a newly opened book. */
    fun onNotes(bookCode: String, notes: List<NoteItem>?) = onBookCodeChanged(bookCode, notes)

    /** A note the engine could not store or send; the app logs it. */
    fun onNoteError(noteId: String) {
        android.util.Log.w("BDBePubViewDataSource", "note error: $noteId")
    }

    /**
     * Deletes notes of a book on the server (sent with action "D"; bookId is the book's code);
     * emits the result code and the notes the server returns.
     */
    fun deleteAnnotations(bookId: String, notes: List<com.evdator.ebook.db.data.Note>): Observable<Pair<Int, List<NoteItem>>> =
        updateReadingNotesWithResult(bookId, notes.map { note -> note.toNoteItem().also { it.action = "D" } })

    // The engine listener's members (listener.AdListener), answered from the data source's own.
    override fun getAnnotationLabel(): String = getNoteTitle()
    fun getMemoLabel(): String = getNoteTitle()
    override fun getNoteLabel(): String = getReadingNoteLabel()
    /** downloadBook, under the name the download step (EventHandler 0) calls it. */
    fun download(job: BookDownloadItem): Observable<String> = downloadBook(job)

    /** The annotation word of the delete message (bdb.BdbListener): the same as the engine's label. */
    override fun getAnnotationName(): String = getAnnotationLabel()
    override fun getSmallIcon(): Int = getNotiIconResId()
    override fun getPlayIcon(): Int = getPlayIconResId()
    override fun getPauseIcon(): Int = getPauseIconResId()
    override fun getNextIcon(): Int = getArrowNextResId()
    override fun getPrevIcon(): Int = getArrowPrevResId()

    /** The outcome of a request the engine made for a book goes to the bridge results: (code, success). */
    override fun onRequestSuccess(code: String) {
        EngineBridgeResults.result.postValue(Pair(code, true))
    }

    /** A message for the reader (listener.AdListener), shown as the data source's notification. */
    override fun showMessage(message: String) = showNotification(message)

    /** Deletes the stored note with this code (listener.AdListener). */
    override fun deleteAnnotation(code: String): Boolean = deleteNoteByCode(code)

    /** Notes whose delete failed on the server are stored as they are (listener.AdListener). */
    override fun onDeleteFailed(notes: List<*>): Boolean = saveNotes(notes.filterIsInstance<NoteItem>())

    /** Deletes the stored note with this id (listener.AdListener). */
    override fun deleteNote(noteId: String): Boolean = deleteNoteById(noteId)

    /** Stores a note as a new one (listener.AdListener). */
    override fun insertNote(note: NoteItem): Boolean = saveNote(note)

    override fun onRequestError(code: String) {
        EngineBridgeResults.result.postValue(Pair(code, false))
    }

    /** What the engine's script bridge reports (EngineBridgeResults.result); screens showing the book refresh on it. */
    fun getBridgeResult(): LiveData<Any?>? = EngineBridgeResults.result
}

/** The results of the engine's script bridge, posted by the reading view as they arrive. */
object EngineBridgeResults {
    @JvmField
    val result = androidx.lifecycle.MutableLiveData<Any?>()
}
