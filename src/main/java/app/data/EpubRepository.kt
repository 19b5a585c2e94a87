/*
 * Serves the EPUB viewer's data-source interface. It supplies fixed labels, icons, fonts, font
 * sizes, themes and layout values, and connects the viewer to local Realm storage and to server
 * requests. Notes, fonts, ink colours and search history mostly go through a short-lived Realm
 * from AnalyticsHub.openRealmOrNull(), which is opened, used in one transaction and closed. The
 * LiveData methods instead keep a live query, so later changes reach observers. Network calls are
 * RxJava chains that wrap a request object, drop unsuccessful responses and map the rest to viewer
 * items, while the challenge methods share challengeCode across calls.
 */
package app.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL
import com.lanbevia.runaengine.data.BDBePubViewTheme
import com.lanbevia.runaengine.data.BDBePubViewThemeItem
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.InkColor
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.SearchHistory
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.PurchaseActivity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import io.realm.exceptions.RealmPrimaryKeyConstraintException

import java.io.InputStream

import app.api.DownloadApi
import app.dispatch.JobFunction
import app.book.BookDownloadItem
import app.book.EpubBook
import app.book.FileJob
import app.book.NoteSort
import app.book.ReadBookSyncItem
import app.book.SortOrder
import app.challenge.model.ChallengeGoal
import app.epub.BDBePubViewDataSource
import app.mapper.toFontItem
import app.mapper.toNoteItem
import app.mapper.toNoteItems
import app.mapper.toReadBookSyncItem
import app.mapper.toReadBookUpdate
import app.mapper.toRealmFont
import app.mapper.toRealmNote
import app.mapper.toRealmNotes
import app.mapper.toSearchResultItem
import app.realm.listeners.RealmLiveData
import app.realm.listeners.AnalyticsHub
import app.registry.ServiceRegistry
import app.sync.ReadBookManager
import app.task.FontItem
import app.task.InkColorItem
import app.task.NoteItem
import app.task.SearchResultItem
import app.util.DeviceInfo

/**
 * Implements BDBePubViewDataSource. Only notificationChannel and challengeCode change after
 * construction; the other members return constants or delegate to Realm, AppPref, ServiceRegistry
 * or the home API.
 */
class EpubRepository : BDBePubViewDataSource {
    /**
     * Stays null until the first showNotification call on Android O or later, which creates and
     * registers the channel once and reuses it on later calls.
     */
    @JvmField
    var notificationChannel: NotificationChannel? = null
    /**
     * Set from the server response in startChallenge and cleared when startChallenge fails or
     * endChallenge finishes or fails. endChallenge sends no request and returns an error
     * Completable while this is null.
     */
    @JvmField
    var challengeCode: String? = null

    /**
     * A single client shared by the read-position sync and the challenge start and end calls.
     */
    @JvmField
    val homeApi: HomeAPI = HomeAPI()

    /** homeApi, under the name the reading-time report step (MultiStepCallback) reads it. */
    @JvmField
    val api: HomeAPI = homeApi

    /**
     * Fixed Korean UI labels that the viewer shows for memos, reading notes, highlights and
     * bookmarks.
     */
    override fun getNoteTitle() = "메모"
    override fun getReadingNoteLabel() = "리딩노트"
    override fun getHighlightLabel() = "하이라이트"
    override fun getBookmarkLabel() = "책갈피"

    /**
     * Drawable ids for the viewer's previous, next, play and pause controls, all taken from this
     * app's resources.
     */
    override fun getArrowPrevResId()  = R.drawable.icon_arrow_prev_bk
    override fun getArrowNextResId() = R.drawable.icon_arrow_next_bk
    override fun getPlayIconResId() = R.drawable.btn_play_bk
    override fun getPauseIconResId() = R.drawable.btn_pause_bk

    override fun getNoImageResId() = R.drawable.img_no_image

    /**
     * Builds a new item on every call, so callers may change it freely. start = 0 is the field
     * that sets this entry apart from getOriginalFont's, which uses start = 1.
     */
    override fun getDefaultFont() : FontItem {
        val font = FontItem()
        font.name = "시스템 글꼴"
        font.start = 0
        font.family = "DroidSans"
        font.url = "file:///system/fonts/DroidSans.ttf"
        font.path = "/system/fonts/DroidSans.ttf"
        return font
    }
    /**
     * Has an empty family, url and path, so only start = 1 and its name tell it apart from
     * getDefaultFont.
     */
    override fun getOriginalFont() : FontItem {
        val font = FontItem()
        font.name = "책 원본 글꼴"
        font.start = 1
        font.family = ""
        font.url = ""
        font.path = ""
        return font
    }
    /**
     * Steps by 10 from 60 to 140, then by 20 up to 340, giving 19 sizes. getDefaultFontSize's 100
     * is the fifth entry.
     */
    override fun getFontSizes(): ArrayList<Int> {
        return arrayListOf(60, 70, 80, 90, 100, 110, 120, 130, 140, 160, 180, 200, 220, 240, 260, 280, 300, 320, 340)
    }
    /**
     * The passed NoteItem objects are changed in place, so the caller's list also carries the new
     * book code afterwards. A null list does nothing, and saveNotes' boolean result is ignored.
     */
    override fun onBookCodeChanged(bookCode: String, notes: List<NoteItem>?) {
        // The server's notes of the book are stored as it keeps them: nothing of them is left to send.
        notes?.forEach { it.bookKey = bookCode; it.state = null; it.action = null }
        if (notes != null) saveNotes(notes)
    }

    /**
     * Notes with status "D" are left out, because markNoteDeleted only flags them. Each Realm
     * change to the query reruns the mapping and emits a fresh NoteItem list.
     */
    override fun getNotesLiveData(bookCode: String): LiveData<List<NoteItem>> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .notEqualTo("status", "D")
            .findAll()
        return RealmLiveData(results).map { it.toNoteItems() }
    }
    /**
     * A response whose isSuccess is false is filtered out, so the Completable still completes but
     * ReadBookManager.onNotesSynced is not called. An error thrown by request() reaches the
     * subscriber as an error.
     */
    override fun updateReadingNotes(bookCode: String, notes: List<NoteItem>): Completable {
        val update = ReqSetReadingNoteListUpdate()
        update.setData(bookCode, notes.toRealmNotes(), 1)
        return Observable.just(update)
            .flatMap { it.request() }
            .filter { it.isSuccess }
            .doOnNext { ReadBookManager.onNotesSynced(bookCode) }
            .ignoreElements()
    }
    /** The engine listener's note sync (listener.AdListener): updateReadingNotesWithResult. */
    override fun syncNotes(bookCode: String, notes: List<NoteItem>): Observable<Pair<Int, List<NoteItem>>> =
        updateReadingNotesWithResult(bookCode, notes)

    /**
     * Sends the same request as updateReadingNotes, but emits the server's result code together
     * with the server's copy of the notes. An unsuccessful response ends the Observable with no
     * item and no error.
     */
    override fun updateReadingNotesWithResult(bookCode: String, notes: List<NoteItem>): Observable<Pair<Int, List<NoteItem>>> {
        val update = ReqSetReadingNoteListUpdate()
        update.setData(bookCode, notes.toRealmNotes(), 1)
        return Observable.just(update)
            .flatMap { it.request() }
            .filter { it.isSuccess }
            .map { Pair(it.result, it.notes.toNoteItems()) }
    }

    /**
     * The successful response goes through JobFunction(job, 1), and its result is cast to String.
     * A result of any other type raises a ClassCastException inside the stream, which reaches the
     * subscriber as an error.
     */
    override fun downloadBook(job: BookDownloadItem): Observable<String> {
        val download = ReqDownload()
        download.setData(job.key, 1)
        return Observable.just(download)
            .flatMap { it.request() }
            .filter { it.isSuccess }
            .map { JobFunction(job, 1).apply(it) as String }
    }

    /**
     * subscribeOn(io) makes DownloadApi.download run off the subscriber's thread. Nothing here
     * closes the emitted InputStream, so the subscriber is left to close it.
     */
    override fun downloadStream(bookCode: String, fileNo: String): Observable<Pair<Long, InputStream>> {
        return Observable.just(Pair(bookCode, fileNo))
            .subscribeOn(Schedulers.io())
            .flatMap { DownloadApi.download(it.first, it.second) }
            .map { Pair(it.contentLength(), it.byteStream()) }
    }

    /**
     * fileNo is sent as an integer. Null or a non-numeric value such as "abc" becomes 0, and "12"
     * becomes 12.
     */
    override fun fetchReadBookSync(bookCode: String, fileNo: String?): Observable<Pair<ReadBookSyncItem, List<NoteItem>>> {
        val sync = ReqGetReadBookSync()
        sync.setData(bookCode, fileNo?.toIntOrNull() ?: 0, 1)
        return Observable.just(sync)
            .flatMap { it.request() }
            .filter { it.isSuccess }
            .map { Pair(it.toReadBookSyncItem(), it.notes.toNoteItems()) }
    }

    /**
     * Removes only type 1 entries, the type that saveSearchHistory writes. It returns false when
     * no Realm is available or the transaction throws, and the finally block closes the Realm in
     * both cases.
     */
    override fun clearSearchHistory(): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction {
                it.where(SearchHistory::class.java).equalTo("type", 1).findAll().deleteAllFromRealm()
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Falls back to the default Realm when AnalyticsHub gives none, and sorts the entries newest
     * first by date. The holder's LiveData is seeded with an unmanaged copy right away, so an
     * observer gets the current list before any change arrives. The change listener is registered
     * on the live results.
     */
    override fun getSearchHistory(): LiveData<List<SearchResultItem>> {
        val repository = ServiceRegistry.prefStore
        val realm = AnalyticsHub.openRealmOrNull() ?: Realm.getDefaultInstance()
        val observer = repository.SearchHistoryHolder(realm)
        val results = observer.realm.where(SearchHistory::class.java)
            .equalTo("type", 1)
            .sort("date", Sort.DESCENDING)
            .findAll()
        results.addChangeListener(observer.realmCallback)
        observer.historyLiveData.value = observer.realm.copyFromRealm(results)
        return observer.historyLiveData.map { histories -> histories.map { it.toSearchResultItem() } }
    }
    /**
     * Unlike getNotesByBookCode, this includes notes with status "D". The rows are copied out
     * before realm.close(), so the sort and the isShowTitle flags work on unmanaged objects and
     * are not written back to storage.
     */
    override fun getSortedNotes(bookCode: String, noteSort: NoteSort): List<NoteItem> {
        val realm = AnalyticsHub.openRealmOrNull()
        val notes: List<Note>
        if (realm == null) {
            notes = emptyList()
        } else {
            val list = realm.copyFromRealm(
                realm.where(Note::class.java).equalTo("bookcode", bookCode).findAll()
            )
            realm.close()
            notes = list.sortedWith (
                when (noteSort.order) {
                    is SortOrder.Ascending -> when (noteSort) {
                        is NoteSort.ByDate -> compareBy<Note> { it.date }
                        is NoteSort.ByPosition -> compareBy<Note> { it.start }
                    }
                    is SortOrder.Descending -> when (noteSort) {
                        is NoteSort.ByDate -> compareByDescending<Note> { it.date }
                        is NoteSort.ByPosition -> compareByDescending<Note> { it.start }
                    }
                }
            )
            // only the first note of each chapter shows the chapter title
            notes.apply { forEachIndexed { i, note ->
                note.isShowTitle = when (i) {
                    // Example with chapter titles ["A", "A", "B", "", "B"] after sorting. Index 0
                    // "A" is not blank, so true. Index 1 equals the previous "A", so false. Index
                    // 2 "B" differs, so true. Index 3 is blank, so false. Index 4 "B" differs from
                    // the blank before it, so it is true again.
                    0 -> !note.chaptertitle.isBlank()
                    else ->
                        if (note.chaptertitle.isBlank()) false
                        else note.chaptertitle != this[i-1].chaptertitle
                }
            }}
        }
        return notes.toNoteItems()
    }

    /**
     * No work is done when a download job is reset or cancelled.
     */
    override fun onDownloadJobReset(job: BookDownloadItem) {
    }
    override fun onJobCancelled(job: BookDownloadItem) {
    }
    /**
     * Returns true only when at least one Font row has exactly this fontFamily, and false when no
     * Realm is available.
     */
    override fun hasFont(fontFamily: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        val found = realm.where(Font::class.java).equalTo("fontFamily", fontFamily).findFirst()
        val font = if (found != null) realm.copyFromRealm(found) else null
        realm.close()
        return font != null
    }
    /**
     * insertOrUpdate overwrites a stored row with the same primary key, whereas saveFont's
     * copyToRealm raises an error for a duplicate. The path is set on the unmanaged object before
     * the insert, and any failure is swallowed and reported as false.
     */
    override fun saveFontFile(font: FontItem, path: String): Boolean {
        val realmFont = font.toRealmFont()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                realmFont.fontPath = path
                it.insertOrUpdate(realmFont)
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * Live list ordered by fontPosType and then alphabetically by fontFamily. Every Realm change
     * produces a new mapped list.
     */
    override fun getFontList(): LiveData<List<FontItem>> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(Font::class.java)
            .sort("fontPosType", Sort.ASCENDING, "fontFamily", Sort.ASCENDING)
            .findAll()
        return RealmLiveData(results).map { fonts -> fonts.map { it.toFontItem() } }
    }
    /**
     * Uses the same ordering as getFontList, but leaves out rows whose fontFamily is the empty
     * string.
     */
    override fun getFontListSorted(): LiveData<List<FontItem>> {
        val realm = Realm.getDefaultInstance()
        val results = realm.where(Font::class.java)
            .notEqualTo("fontFamily", "")
            .sort("fontPosType", Sort.ASCENDING, "fontFamily", Sort.ASCENDING)
            .findAll()
        return RealmLiveData(results).map { fonts -> fonts.map { it.toFontItem() } }
    }
    /**
     * Returns null when no Realm is available or no row matches. The match is copied out before
     * the Realm is closed, so the returned item does not depend on the closed Realm.
     */
    override fun findFont(fontFamily: String?): FontItem? {
        val realm = AnalyticsHub.openRealmOrNull() ?: return null
        val found = realm.where(Font::class.java).equalTo("fontFamily", fontFamily).findFirst()
        val font = if (found != null) realm.copyFromRealm(found) else null
        realm.close()
        return font?.toFontItem()
    }
    /**
     * Deletes every row with this family and returns true even when none matched. It returns false
     * only when no Realm is available or the transaction throws.
     */
    override fun deleteFont(fontFamily: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                it.where(Font::class.java).equalTo("fontFamily", fontFamily).findAll().deleteAllFromRealm()
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * A duplicate primary key does not give false. It is turned into a plain Exception with a
     * Korean user-facing message that leaves the method after the finally block closes the Realm.
     * Every other failure returns false.
     */
    override fun saveFont(font: FontItem): Boolean {
        val realmFont = font.toRealmFont()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction { it.copyToRealm(realmFont) }
            result = true
        } catch (e: RealmPrimaryKeyConstraintException) {
            throw Exception("이미 추가된 글꼴입니다.")
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * Selects this book's notes that either have status "D" or whose code contains "updateNote".
     * The bookcode condition is repeated on each side of or().
     */
    override fun getPendingDeleteNotes(bookCode: String): List<NoteItem> {
        val realm = AnalyticsHub.openRealmOrNull()
        val notes: List<Note>
        if (realm == null) {
            notes = emptyList()
        } else {
            notes = realm.copyFromRealm(
                realm.where(Note::class.java)
                    .equalTo("bookcode", bookCode)
                    .equalTo("status", "D")
                    .or()
                    .equalTo("bookcode", bookCode)
                    .contains("code", "updateNote")
                    .findAll()
            )
            realm.close()
        }
        return notes.toNoteItems()
    }
    /**
     * Needs both the book code and the id to match, and returns the first matching note as an
     * unmanaged copy.
     */
    override fun findNote(bookCode: String, noteId: String): NoteItem? {
        val realm = AnalyticsHub.openRealmOrNull() ?: return null
        val found = realm.where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .equalTo("id", noteId)
            .findFirst()
        val note = if (found != null) realm.copyFromRealm(found) else null
        realm.close()
        return note?.toNoteItem()
    }
    /**
     * Only notes with type 3 in the given file match, and just the first one found is returned.
     */
    override fun findNoteByFile(bookCode: String, fileNo: Int): NoteItem? {
        val realm = AnalyticsHub.openRealmOrNull() ?: return null
        val found = realm.where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .equalTo("fileno", fileNo)
            .equalTo("type", 3)
            .findFirst()
        val note = if (found != null) realm.copyFromRealm(found) else null
        realm.close()
        return note?.toNoteItem()
    }
    /**
     * Searches by id across all books, without a book-code filter.
     */
    override fun findNoteById(noteId: String): NoteItem? {
        val realm = AnalyticsHub.openRealmOrNull() ?: return null
        val found = realm.where(Note::class.java).equalTo("id", noteId).findFirst()
        val note = if (found != null) realm.copyFromRealm(found) else null
        realm.close()
        return note?.toNoteItem()
    }
    /**
     * The delete and the insert run in one transaction, so an exception rolls both back and leaves
     * the old notes in place. Every stored note of the book is removed first, including those with
     * status "D".
     */
    override fun replaceNotes(bookCode: String, notes: List<NoteItem>): Boolean {
        val realmNotes = notes.toRealmNotes()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).equalTo("bookcode", bookCode).findAll().deleteAllFromRealm()
                it.insertOrUpdate(realmNotes)
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * A hard delete by id. The row is gone after this call, unlike markNoteDeleted, which only
     * sets status "D" for a later sync.
     */
    override fun removeNote(note: NoteItem): Boolean{
        val realmNote = note.toRealmNote()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).equalTo("id", realmNote.id).findAll().deleteAllFromRealm()
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * Upserts a single note and returns false only when no Realm is available or the write throws.
     */
    override fun saveNote(note: NoteItem): Boolean {
        val realmNote = note.toRealmNote()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction { it.insertOrUpdate(realmNote) }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * All the notes are written in a single transaction, so either all are stored or, on an
     * exception, none are and false is returned.
     */
    override fun saveNotes(notes: List<NoteItem>): Boolean {
        val realmNotes = notes.toRealmNotes()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction { it.insertOrUpdate(realmNotes) }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Returns true even when no note has this id, because an empty result deletes nothing without
     * throwing.
     */
    override fun deleteNoteById(noteId: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).equalTo("id", noteId).findAll().deleteAllFromRealm()
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Only the ids of the passed notes are used. All matching rows are removed in one transaction.
     */
    override fun deleteNotesById(notes: List<NoteItem>): Boolean {
        val realmNotes = notes.toRealmNotes()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        val ids = realmNotes.map { it.id }
        try {
            realm.executeTransaction {
                it.where(Note::class.java).`in`("id", ids.toTypedArray()).findAll().deleteAllFromRealm()
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Matches stored notes by their code field instead of their id, and deletes every row whose
     * code is in the list.
     */
    override fun deleteNotesByCode(noteList: List<NoteItem>): Boolean {
        val realmNotes = noteList.toRealmNotes()
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        val codes = realmNotes.map { it.code }
        var result = false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).`in`("code", codes.toTypedArray()).findAll().deleteAllFromRealm()
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * Deletes every note carrying this code. It returns true when the transaction finishes,
     * whether or not anything matched.
     */
    override fun deleteNoteByCode(noteCode: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).equalTo("code", noteCode).findAll().deleteAllFromRealm()
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }
    /**
     * Gives a one-time snapshot with the same filter as getNotesLiveData, leaving out notes with
     * status "D".
     */
    override fun getNotesByBookCode(bookCode: String): List<NoteItem> {
        val realm = AnalyticsHub.openRealmOrNull()
        val notes: List<Note>
        if (realm == null) {
            notes = emptyList()
        } else {
            notes = realm.copyFromRealm(
                realm.where(Note::class.java)
                    .equalTo("bookcode", bookCode)
                    .notEqualTo("status", "D")
                    .findAll()
            )
            realm.close()
        }
        return notes.toNoteItems()
    }
    // marks the note as deleted ("D") so the deletion can be synced later
    override fun markNoteDeleted(noteId: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction {
                // When no note has this id, findFirst returns null, the transaction changes
                // nothing, and the method still returns true.
                it.where(Note::class.java).equalTo("id", noteId).findFirst()?.status = "D"
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Stores the keyword as type 1, the only type that getSearchHistory and clearSearchHistory
     * read.
     */
    override fun saveSearchHistory(search: String?): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction { it.insertOrUpdate(SearchHistory(search, 1)) }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }
    /**
     * Returns false only when no Realm is available or the delete throws. A keyword with no
     * entries still gives true.
     */
    override fun deleteSearchHistory(search: String?): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                // This matches by title alone, so entries of every type with that keyword are
                // removed. Saving and clearing use only type 1.
                it.where(SearchHistory::class.java).equalTo("title", search).findAll().deleteAllFromRealm()
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }

    /**
     * Updates the colour and the memo together in one transaction. An unknown id changes nothing
     * but still returns true.
     */
    override fun updateNoteMemo(noteId: String, memo: String, color: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        try {
            realm.executeTransaction {
                it.where(Note::class.java).equalTo("id", noteId).findFirst()?.let { note ->
                    note.color = color
                    note.memo = memo
                }
            }
        } catch (e: Exception) {
            return false
        } finally {
            realm.close()
        }
        return true
    }

    /**
     * Besides the colour, this also sets seq to 0, which updateNoteMemo does not do.
     */
    override fun updateNoteColor(noteId: String, color: String): Boolean {
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction {
                val note = it.where(Note::class.java).equalTo("id", noteId).findFirst()
                if (note != null) {
                    note.color = color
                    note.seq = 0
                }
            }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }

    /**
     * Builds unmanaged InkColor rows that copy each item's colour, order and selection flag, then
     * upserts them all in one transaction.
     */
    override fun saveInkColors(colors: List<InkColorItem>): Boolean {
        val inkColors = colors.map {
            InkColor().apply {
                color = it.color
                order = it.order
                isSelected = it.isSelected
            }
        }
        val realm = AnalyticsHub.openRealmOrNull() ?: return false
        var result = false
        try {
            realm.executeTransaction { it.insertOrUpdate(inkColors) }
            result = true
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
        return result
    }

    /**
     * Reads through ServiceRegistry.inkColorRepository instead of opening a Realm here. It maps
     * each stored colour back to an InkColorItem with the same colour, order and selection flag.
     */
    override fun getInkColors(): List<InkColorItem> {
        return ServiceRegistry
            .inkColorRepository
            .loadColors()
            .map { InkColorItem(
                it.color,
                it.order,
                it.isSelected
            ) }
    }

    /** A read-position sync that failed on the server: its values are kept in the local record. */
    fun saveFailedSync(book: ReqSetReadBookUpdate.Book) = updateReadBook(book)

    /**
     * The book's fields are read into locals before the async transaction is queued. The record is
     * looked up by book code through ServiceRegistry.syncManager, and a missing record leaves
     * everything unchanged. Exceptions raised while scheduling are swallowed.
     */
    fun updateReadBook(book: ReqSetReadBookUpdate.Book) {
        val repository = ServiceRegistry.syncManager
        val bookcode = book.bookcode
        val lastreadfile = book.lastreadfile
        val lastreadpos = book.lastreadpos
        val lastreadpercent = book.lastreadpercent
        val lastreaddate = book.lastreaddate
        val realm = AnalyticsHub.openRealmOrNull() ?: return
        try {
            realm.executeTransactionAsync {
                repository.findByBookcode(bookcode)?.let { readBook ->
                    readBook.lastreadfile = lastreadfile
                    readBook.lastreadpos = lastreadpos
                    readBook.lastreadpercent = lastreadpercent
                    readBook.lastreaddate = lastreaddate
                }
            }
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
    }

    /**
     * Above 98 percent, for example 99, only the local position is sent, even when a remote item
     * exists. With a remote item present and, for example, 50 percent read, the remote values are
     * sent first and then the local ones. The callback gets the second response's result, and the
     * local record is then updated whether the chain succeeds or fails.
     */
    override fun syncReadBook(localItem: ReadBookSyncItem, remoteItem: ReadBookSyncItem?, callback: (Int) -> Unit) {
        val localBook = localItem.toReadBookUpdate()
        val remoteBook = remoteItem?.toReadBookUpdate()

        if (localItem.readPercent > 98) {
            requestReadBookUpdate(localBook, callback)
            return
        }

        if (remoteBook != null) {
            homeApi.GetReadBookUpdate(
                ReadBookManager.getToken(),
                remoteBook,
                1
            )
                .subscribeOn(Schedulers.io())
                .map { localBook }
                .flatMap { homeApi.GetReadBookUpdate(ReadBookManager.getToken(), it, 1) }
                .map { callback(it.result) }
                .subscribe(
                    { updateReadBook(localBook) },
                    { updateReadBook(localBook) }
                )
            return
        }
        requestReadBookUpdate(localBook, callback)
    }
    /**
     * The callback gets the server's result code on an io thread. On both success and error, the
     * book's values are then written to the local read-book record, but the callback is not called
     * on error.
     */
    fun requestReadBookUpdate(book: ReqSetReadBookUpdate.Book, callback: (Int) -> Unit) {
        homeApi.GetReadBookUpdate(
            ReadBookManager.getToken(),
            book,
            1
        )
            .subscribeOn(Schedulers.io())
            .map { callback(it.result) }
            .subscribe(
                { updateReadBook(book) },
                { updateReadBook(book) }
            )
    }

    /**
     * Passes job.path to the callback on an io scheduler thread, not on the caller's thread.
     * Errors are dropped without calling the callback.
     */
    override fun prepareFile(job: FileJob, callback: (String) -> Unit) {
        Flowable.just(job)
            .subscribeOn(Schedulers.io())
            .flatMap { Flowable.just(it.path) }
            .subscribe(
                { path -> callback(path) },
                { }
            )
    }

    /**
     * Looks up the read-book record by bookCode and sets its drm, savepath and drmVersion. When
     * the record or a Realm is missing, nothing happens and no error is reported.
     */
    override fun updateBookDrm(
        book: Any,
        bookCode: String,
        savePath: String?,
        drm: String?,
        drmVersion: Int
    ) {
        val repository = ServiceRegistry.syncManager
        val realm = AnalyticsHub.openRealmOrNull() ?: return
        try {
            realm.executeTransaction {
                val readBook = repository.findByBookcode(bookCode)
                if (readBook != null) {
                    readBook.drm = drm
                    readBook.savepath = savePath
                    readBook.drmVersion = drmVersion
                }
            }
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
    }

    /**
     * Fixed configuration values that the viewer reads through isEnabled, getLicenseKey,
     * getCompanyName and getSupportEmail.
     */
    @JvmField
    val enabled = true
    @JvmField
    val licenseKey = "YOUR_LICENSE_KEY"
    @JvmField
    val companyName = "Sample Publishing"
    @JvmField
    val supportEmail = "support@mail.example"
    override fun getLicenseKey() = licenseKey
    override fun getCompanyName() = companyName

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Tapping the notification opens PurchaseActivity. Request code 0 with FLAG_UPDATE_CURRENT
     * keeps reusing and updating the same PendingIntent. FLAG_IMMUTABLE is required for
     * PendingIntents on recent Android versions.
     */
    override fun showNotification(message: String) {
        val intent = Intent(Evdator.getInstance().applicationContext, PurchaseActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            Evdator.getInstance().applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = Evdator.getInstance().applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder: NotificationCompat.Builder
        // Notification channels exist only from Android O. Older versions use the builder without
        // a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    "download_channel_01",
                    "download_channel_01",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                notificationManager.createNotificationChannel(notificationChannel!!)
            }
            builder =
                NotificationCompat.Builder(
                    Evdator.getInstance().applicationContext,
                    notificationChannel?.id.toString()
                )
        } else {
            builder =
                NotificationCompat.Builder(Evdator.getInstance().applicationContext)
        }

        // BigTextStyle lets the expanded notification show the whole message, which the single
        // content line may cut short.
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)

        builder.setSmallIcon(R.drawable.evdator_noti)
        builder.setStyle(bigTextStyle)
        builder.setContentText(message)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        builder.setContentIntent(pendingIntent)

        builder.setOngoing(false)
        builder.setAutoCancel(true)

        // The fixed id 1004 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1004, builder.build())
    }

    /**
     * Fixed viewer layout choices: system-bar full screen, a centred horizontal picker and memos
     * placed left and right.
     */
    override fun getFullScreenMode(): BDB_EPUB_FULL_SCREEN_MODE {
        return BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR
    }
    override fun isEInkDevice(): Boolean {
        return "standard" == "eink"
    }
    override fun getPickerHorizontal(): BDB_EPUB_PICKER_HORIZONTAL {
        return BDB_EPUB_PICKER_HORIZONTAL.CENTER
    }
    override fun getMemoLocation(): BDB_EPUB_MEMO_LOCATION {
        return BDB_EPUB_MEMO_LOCATION.LEFT_RIGHT
    }
    /**
     * The option, debug and extra menus are always reported as off.
     */
    override fun isOptionVisible(): Boolean {
        return false
    }
    override fun isDebugMode(): Boolean {
        return false
    }
    override fun isExtraMenuVisible(): Boolean {
        return false
    }
    /**
     * View ids from this app's layouts for the ink highlight, pen, eraser, touch and
     * line-highlight buttons.
     */
    override fun getInkHighlight01Id(): Int {
        return R.id.btn_ink_hight01
    }
    override fun getInkHighlight02Id(): Int {
        return R.id.btn_ink_hight02
    }
    override fun getInkPen01Id(): Int {
        return R.id.btn_ink_pen01
    }
    override fun getInkPen02Id(): Int {
        return R.id.btn_ink_pen02
    }
    override fun getInkEraserId(): Int {
        return R.id.btn_ink_eraser
    }
    override fun getTouchId(): Int {
        return R.id.btn_touch
    }
    override fun getLineHighlightId(): Int {
        return R.id.btn_line
    }

    /**
     * The preference getters and setters delegate to AppPref with the same key and default.
     */
    override fun getPrefBoolean(key: String, def: Boolean): Boolean {
        return AppPref.getBoolean(key, def)
    }
    override fun getPrefInt(key: String, def: Int): Int {
        return AppPref.getInt(key, def)
    }
    override fun getPrefString(key: String, def: String?): String? {
        return AppPref.getString(key, def)
    }
    override fun getPrefIntOrNull(key: String): Int? {
        return AppPref.getIntOrNull(key)
    }
    override fun setPrefBoolean(key: String, value: Boolean) {
        AppPref.putBoolean(key, value)
    }
    override fun setPrefInt(key: String, value: Int) {
        AppPref.putInt(key, value)
    }
    override fun setPrefString(key: String, value: String) {
        AppPref.putString(key, value)
    }

    /**
     * Float values go straight to AppPref.preferences. apply() saves the edit in the background
     * without reporting failure.
     */
    override fun getFloatPref(key: String, def: Float): Float {
        return AppPref.preferences.getFloat(key, def)
    }
    override fun setFloatPref(key: String, value: Float) {
        AppPref.preferences.edit().putFloat(key, value).apply()
    }

    /**
     * Returns AppPref.getStringOrNull's value for the key, with no default applied here.
     */
    override fun getAppDataPath(key: String): String? {
        return AppPref.getStringOrNull(key)
    }
    override fun getDeviceId(): String? {
        return DeviceInfo.getDeviceId()
    }
    override fun getSupportEmail(): String? {
        return supportEmail
    }

    /**
     * A Time goal sends "T" and a Page goal sends "P". Any other goal returns an error at once
     * without a server call. The challenge code from the response is kept for endChallenge.
     */
    override fun startChallenge(type: ChallengeGoal, book: EpubBook): Completable {
        val challengeType = when (type) {
            is ChallengeGoal.Time -> "T"
            is ChallengeGoal.Page -> "P"
            else -> return Completable.error(Throwable("BDBChallengeType is None"))
        }
        return homeApi.challengeStart(book.bookCode, challengeType, type.reward)
            .doOnNext { challengeCode = it.challengeCode }
            .doOnError { challengeCode = null }
            .ignoreElements()
    }
    /**
     * Sends "Y" when cleared and "N" otherwise, together with the stored challenge code. That code
     * is cleared after the response or an error, so a second call without a new start fails with
     * "challengeCode is null".
     */
    override fun endChallenge(book: EpubBook, cleared: Boolean, deadline: String?): Completable {
        return challengeCode?.let {
            val challengeResult = if (cleared) "Y" else "N"
            homeApi.challengeEnd(book.bookCode, challengeResult, it, deadline)
                .doOnNext { challengeCode = null }
                .doOnError { challengeCode = null }
                .ignoreElements()
        } ?: Completable.error(Throwable("challengeCode is null"))
    }

    /**
     * Fixed numeric settings the viewer reads. getDefaultFontSize's 100 matches one of
     * getFontSizes' steps.
     */
    override fun getMaxValue() = 1
    override fun getMinValue() = 0
    override fun getLineSpacingValue() = 2.0f
    override fun getTextLineSpacingValue() = 2
    override fun getDefaultFontSize() = 100
    override fun getMarginValue() = 20
    override fun getDefaultValueFloat() = 2.0f

    override fun getZeroValue() = 0
    override fun getNullValue(): String? = null

    override fun getSpeedValue() = 0.1f
    override fun getDefaultRatio() = 0.1f
    override fun getAudioFloatValue() = 2f

    /**
     * Adds ten entries in this order. "noTheme" comes first with empty colour strings, and theme01
     * to theme09 each pair two #rrggbb colours.
     */
    override fun setThemes(theme: BDBePubViewTheme) {
        theme.Add(BDBePubViewThemeItem("noTheme", "", ""))
        theme.Add(BDBePubViewThemeItem("theme01", "#ffffff", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme03", "#dddddd", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"))
        theme.Add(BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"))
        theme.Add(BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"))
        theme.Add(BDBePubViewThemeItem("theme07", "#477256", "#ffffff"))
        theme.Add(BDBePubViewThemeItem("theme08", "#555555", "#ffffff"))
        theme.Add(BDBePubViewThemeItem("theme09", "#000000", "#ffffff"))
    }
    /**
     * The same drawable that showNotification uses as the notification's small icon.
     */
    override fun getNotiIconResId(): Int {
        return R.drawable.evdator_noti
    }
    /**
     * Reads epub_bottom_info_size from the app resources and returns it in pixels.
     */
    override fun getDimensionPixelSize(): Int{
        return Evdator.getRes().getDimensionPixelSize(R.dimen.epub_bottom_info_size)
    }
    /**
     * Returns the platform constant Color.RED as the default colour value.
     */
    override fun getDefaultColor(): Int {
        return Color.RED
    }
}
