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

/**
 * What the e-book engine asks of the app (its settings, notes and search history); the app's
 * implementation is app.data.EpubRepository, reached through manager.AdManager.bdbListener.
 */
interface BDBePubViewDataSource {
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
    fun saveNote(note: NoteItem): Boolean
    fun saveNotes(notes: List<NoteItem>): Boolean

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
    fun downloadStream(bookCode: String, fileNo: String): Observable<Pair<Long, InputStream>>
    fun fetchReadBookSync(bookCode: String, fileNo: String?): Observable<Pair<ReadBookSyncItem, List<NoteItem>>>
    fun clearSearchHistory(): Boolean
    fun getSortedNotes(bookCode: String, noteSort: NoteSort): List<NoteItem>
    fun onDownloadJobReset(job: BookDownloadItem)
    fun onJobCancelled(job: BookDownloadItem)
    fun hasFont(fontFamily: String): Boolean
    fun saveFontFile(font: FontItem, path: String): Boolean
    fun getFontList(): LiveData<List<FontItem>>
    fun getFontListSorted(): LiveData<List<FontItem>>
    fun findFont(fontFamily: String?): FontItem?
    fun deleteFont(fontFamily: String): Boolean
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
}
