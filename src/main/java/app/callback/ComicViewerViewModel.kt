package app.callback

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import app.listeners.BaseViewerViewModel
import app.data.Prefs
import com.lanbevia.bdbComicEngine.BDBImageController
import com.lanbevia.bdbComicEngine.BDBImageView
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import android.content.res.Resources
import app.audio.AudioDrmInfo
import app.mapper.toRealmNotes

/**
 * State of the comic viewer (engine view model BDBComicViewModel in the vendor module): the book,
 * the page shown, the reading options and the events the activity forwards to the fragments.
 */
class ComicViewerViewModel(bookInfo: BDBBookInfo) : BaseViewerViewModel(bookInfo) {

    /** The activity's configuration, posted on every change. */
    @JvmField
    val configuration = MutableLiveData<Configuration>()

    /** Whether the volume keys turn pages. */
    @JvmField
    val volumeKeyPaging = MutableLiveData(Prefs.getBoolean("KEY_COMIC_MOVE_PAGE_VOLUMES", false))

    /** A page turn asked by a volume key: 1 = previous (volume up), 0 = next (volume down); each key press turns once. */
    @JvmField
    val volumeKeyPage = app.listeners.SingleLiveEvent<Int>()

    init {
        // The book opens at the page last read: its record, which the position sent to the server updates.
        bookInfo.bookCode?.let { app.registry.ServiceRegistry.syncManager.findBookCopy(it) }?.lastreadfile?.let {
            bookInfo.startPosition = it
        }
    }

    /** The page whose position was last sent to the server. */
    private var sentPage = bookInfo.startPosition

    /** Index of the page shown. */
    @JvmField
    val currentPage = MutableLiveData(bookInfo.startPosition)

    /** Scroll mode, kept in Prefs whenever it is set (the toolbar's button, the settings screen), so a reopening keeps it. */
    @JvmField
    val scrollMode: MutableLiveData<Boolean> = viewmodel.PdfViewModel.PrefLiveData("KEY_COMIC_SCROLL_MODE", false)

    /** [scrollMode] under the name the click dispatchers read. */
    val isScrollMode: MutableLiveData<Boolean> get() = scrollMode

    /** Two pages joined side by side in landscape (the settings' KEY_COMIC_HORIZONTAL_2PAGE). */
    @JvmField
    val joinPage = MutableLiveData(Prefs.getBoolean("KEY_COMIC_HORIZONTAL_2PAGE", false))

    @JvmField
    val inverse = MutableLiveData(false)

    /** Whether pages slide when turned (Prefs KEY_COMIC_PAGE_EFFECT). */
    @JvmField
    val slideEnabled = MutableLiveData(Prefs.getBoolean("KEY_COMIC_PAGE_EFFECT", false))

    @JvmField
    val selectedPages = MutableLiveData<ArrayList<Int>>(ArrayList())

    /** The page-turn touch area chosen in the comic settings (TallaRenFragment); the page view takes it. */
    @JvmField
    val touchArea = MutableLiveData<com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper.TOUCH_AREA>()

    /** Whether the viewer is in the foreground. */
    @JvmField
    val resumed = MutableLiveData(false)

    fun setResumed(isResumed: Boolean) {
        resumed.value = isResumed
    }

    /** Keeps the reading position in the book info (at each page change and scroll stop); it reaches the server on leaving. */
    fun saveReadingPosition() {
        val page = currentPage.value ?: return
        bookInfo.startPosition = page
    }

    /**
     * Sends the page left last to the server when it changed (as the PDF viewer does on leaving); its reply
     * writes the book's local record. One send per leaving keeps quick page turns from overtaking each other.
     */
    private fun sendReadingPosition() {
        val page = currentPage.value ?: return
        val code = bookInfo.bookCode ?: return
        if (page == sentPage) return
        sentPage = page
        val record = app.registry.ServiceRegistry.syncManager.findBookCopy(code)
        val total = if (isControllerReady) imageController.total else 0
        val percent = if (total > 0) (page + 1) * 100 / total else 0
        val date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
        // A comic's place is its page: the record's file number and position both hold it.
        manager.AdManager.bdbListener.syncReadBook(
            AudioDrmInfo(code, record?.seq, percent, page, page.toString(), date), null
        ) {}
    }

    /** Saves what must survive a pause: the reading position, here and on the server. */
    fun saveState() {
        saveReadingPosition()
        sendReadingPosition()
    }

    /** The book's pages: its directory, or its archive file. */
    val bookDir: String
        get() = bookInfo.path

    /** Pages kept decoded in memory. */
    @JvmField
    var cacheSize = 10

    /** The comic engine's page loader, made by the main fragment (it outlives the fragment's views). */
    lateinit var imageController: BDBImageController

    /** Whether imageController has been made; once it is, the book is opened (see openBook). */
    var isControllerReady = false
        set(value) {
            val opened = !field && value
            field = value
            if (opened) openBook()
        }

    /** The reading position the book opens at: total is the last page read, 1-based. */
    class PageState(@JvmField var total: Int)

    @JvmField
    val pageState = PageState(bookInfo.startPosition + 1)

    /** Direction of the last page turn (true forward, false back), null for no slide. */
    @JvmField
    var nextDirection: Boolean? = null

    /** Whether the page fills the screen (immersive, menu hidden); a tap in the middle flips it. */
    @JvmField
    val uiVisible = MutableLiveData(true)

    /** Full screen for the viewer's window (Prefs KEY_FULL_SCREEN). */
    @JvmField
    val pageChanged = MutableLiveData(Prefs.getBoolean("KEY_FULL_SCREEN", false))

    @JvmField
    val loadingState = MutableLiveData(true)

    @JvmField
    val bookmarkState = MutableLiveData(false)

    @JvmField
    val annotationState = MutableLiveData<List<Int>>()

    /** The result of opening the book: 0 opened, -1 it cannot be opened (no pages). */
    @JvmField
    val zoomState = MutableLiveData<Long>()

    @JvmField
    val configState = MutableLiveData<Int>()

    @JvmField
    val keepScreenOn = MutableLiveData(Prefs.getBoolean("KEY_KEEP_SCREEN_ON", false))

    /** [volumeKeyPaging] under the name the comic settings screen posts to. */
    @JvmField
    val useVolumeKeyMovePage = volumeKeyPaging

    /** [joinPage] (two pages side by side) under the name the comic settings screen posts to. */
    @JvmField
    val doublePage = joinPage

    /** Whether the two pages of a spread are corrected to one height (on unless turned off). */
    @JvmField
    val dualPageCorrection = MutableLiveData(Prefs.getBoolean("KEY_COMIC_USE_DUAL_PAGE_CORRECTION", true))

    /** Whether a zoomed page keeps its zoom position when the page turns. */
    @JvmField
    val fixZoomPosition = MutableLiveData(Prefs.getBoolean("KEY_COMIC_FIX_ZOOM_POSITION", false))

    /** Whether the screen rotation is locked. */
    @JvmField
    val rotateLock = MutableLiveData(Prefs.getBoolean("KEY_USE_LOCK_ROATE", false))

    /** Whether a vertical swipe sets the brightness. */
    @JvmField
    val gestureBrightness = MutableLiveData(Prefs.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", false))

    @JvmField
    val showGuide = MutableLiveData(false)

    @JvmField
    val imageReload = MutableLiveData<Unit>()

    /** Shown page number, 1-based, and the page count. */
    @JvmField
    val pageNumber = MutableLiveData<Int>()

    @JvmField
    val pageTotal = MutableLiveData<Int>()

    /** Whether the screen is large (a tablet: smallest width 600dp or more). */
    val isLargeScreen: Boolean
        get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** A tap in the middle of the page shows or hides the menu (see uiVisible). */
    @JvmField
    val gestureListener = BDBImageView.GestureEventListener {
        uiVisible.value = uiVisible.value != true
    }

    /** Taps on the sides turn the page (two at a time when joined). */
    @JvmField
    val pageListener = object : BDBImageView.PageListener {
        override fun onNextPage() = turnPage(true)
        override fun onPrevPage() = turnPage(false)
    }

    /** Whether a page slide is running. */
    @JvmField
    var animating = false

    /** The page view's image matrix, for the image that slides in. */
    @JvmField
    val imageMatrix = MutableLiveData<android.graphics.Matrix>()

    /** A colour of the style sheet kept in Prefs under key, so that the viewer opens with it. */
    class KeptColor(private val key: String) : MutableLiveData<String>() {
        init {
            Prefs.getStringOrNull(key)?.let { super.setValue(it) }
        }

        override fun setValue(value: String?) {
            super.setValue(value)
            if (value != null) Prefs.putString(key, value)
        }
    }

    /** The style sheet's background theme colour, the page background (kept) and the text colour ("#rrggbb"). */
    @JvmField
    val themeColor: MutableLiveData<String> = KeptColor("KEY_COMIC_THEME_COLOR")

    @JvmField
    val backgroundColor: MutableLiveData<String> = KeptColor("KEY_COMIC_THEME_COLOR")

    @JvmField
    val fontColor = MutableLiveData<String>()

    /** Screen brightness as a fraction 0..1 (the style sheet's slider); the activity starts it at the system's. */
    @JvmField
    val brightness = MutableLiveData<Float>()

    /**
     * [brightness] under the name the style sheet's darker button (iv_more_dark, ClickDispatcher 18) steps down:
     * it dims the window by 0.01 a press, down to 0.01, as the brighter button steps [brightness] up.
     */
    @JvmField
    val margin: MutableLiveData<Float> = brightness

    /** [slideEnabled] under the name the settings screen sets it (KEY_COMIC_PAGE_EFFECT). */
    @JvmField
    val pageEffect: MutableLiveData<Boolean> = slideEnabled

    /** Zoom of the page view (1 = fitted). */
    @JvmField
    val zoomScale = MutableLiveData(1f)

    @JvmField
    val matrixListener = BDBImageView.MatrixListener { scale -> zoomScale.value = scale }

    /** Turns one page (two when joined) forward or back; at either end nothing happens. */
    fun turnPage(forward: Boolean) {
        if (!isControllerReady) return
        val step = if (imageController.displayMode == BDBImageController.DISPLAY_MODE.JOIN_PAGE) 2 else 1
        val target = imageController.currentIndex + if (forward) step else -step
        if (target < 0 || target >= imageController.total) return
        nextDirection = forward
        imageController.setIndex(target)
        currentPage.value = target
    }

    /** The book's pages as the comic engine holds them (page files, current page). */
    fun getComicInfo(): BDBImageController = imageController

    /** Page thumbnails of the open book (the note list's rows show them). */
    fun getRenderer(): ComicThumbRenderer = ComicThumbRenderer(imageController)

    /** The comic engine's page loader, under the name the option observers set it through. */
    fun getViewer(): BDBImageController = imageController

    /**
     * The book's notes (the last sync's [noteList]) the note list shows for key: with an
     * [app.annotation.AnnotationKey] only the notes it matches, else all of them; null before any
     * sync brought notes.
     */
    fun findNotes(key: Any?): List<com.evdator.ebook.db.data.Note>? {
        val notes = noteList.value ?: return null
        val shown = if (key is app.annotation.AnnotationKey) notes.filter { key.matches(it) } else notes
        return shown.toRealmNotes()
    }

    /** [findNotes] for one key, under the name the note list's key observer calls. */
    fun getNotesFor(key: app.annotation.AnnotationKey): List<com.evdator.ebook.db.data.Note>? = findNotes(key)

    /** moveToPage under the name the comic note screen calls. */
    fun goToPage(page: Int, addHistory: Boolean) = moveToPage(page, addHistory)

    /**
     * Goes to page (kept within the book); addHistory (a jump, from the contents) first keeps the
     * page left in selectedPages, which the page-back button returns to.
     */
    fun moveToPage(page: Int, addHistory: Boolean) {
        if (!isControllerReady || imageController.total == 0) return
        val target = page.coerceIn(0, imageController.total - 1)
        val from = imageController.currentIndex
        if (addHistory && from != target) {
            val history = ArrayList(selectedPages.value ?: ArrayList())
            history.add(from)
            selectedPages.value = history
        }
        nextDirection = null
        imageController.setIndex(target)
        currentPage.value = target
    }

    /** Switches scroll mode on or off (kept in Prefs). */
    fun scrollMode() {
        val on = scrollMode.value != true
        Prefs.putBoolean("KEY_COMIC_SCROLL_MODE", on)
        scrollMode.value = on
    }

    /** Tells the observers of currentPage that the page shown (or its image) changed; the position is kept (sent on leaving). */
    fun notifyPageChanged() {
        if (!isControllerReady) return
        currentPage.value = imageController.currentIndex
        saveReadingPosition()
        bookmarkState.value = pageBookmark() != null
    }

    /** The pages were loaded again: the shown page is reloaded. */
    fun onPagesChanged() {
        if (isControllerReady) imageController.setIndex(imageController.currentIndex)
    }

    /** Joins two pages in landscape when mode is 0 (KEY_COMIC_TWO_PAGE). */
    fun updateMode(isZero: Boolean) {
        joinPage.value = isZero
    }

    /** Opens the book: posts 0 to zoomState when it has pages, -1 when it cannot be opened. */
    fun openBook() {
        loadNotes()
        loadingState.value = false
        zoomState.value = if (isControllerReady && imageController.total > 0) 0L else -1L
    }

    /**
     * Hands onLoaded the position the book resumes from: the server's last record when the sync
     * brought one, else the kept page.
     */
    fun loadLastBook(onLoaded: (AudioDrmInfo) -> Unit) {
        val record = lastRecord ?: AudioDrmInfo(
            bookInfo.bookCode ?: "", null, 0, currentPage.value ?: bookInfo.startPosition, null, null
        )
        onLoaded(record)
    }

    /** Notes of this comic deleted (the note list's delete, or the server's sync) leave the store too; the list follows. */
    fun deleteItems(items: List<*>) {
        manager.AdManager.bdbListener.deleteNotesById(items.filterIsInstance<app.task.NoteItem>())
        loadNotes()
    }

    /** The comic's notes from the store into [noteList]; [bookmarkState] tells whether the page shown has a bookmark. */
    fun loadNotes() {
        noteList.value = manager.AdManager.bdbListener.getSortedNotes(
            bookInfo.bookCode ?: "", app.book.NoteSort.ByPosition(app.book.SortOrder.Ascending)
        ).filter { it.action != "D" }
        bookmarkState.value = pageBookmark() != null
    }

    /** The bookmark (note type 0) of the page shown; its page is 1-based, as the note list reads it. */
    fun pageBookmark(): app.task.NoteItem? {
        val page = (currentPage.value ?: return null) + 1
        return noteList.value?.firstOrNull { it.type == 0 && it.page == page }
    }

    /** The bookmark button: bookmarks the page shown (kept in the store, sent with the next sync), or removes its bookmark. */
    fun toggleBookmark() {
        val existing = pageBookmark()
        if (existing != null) {
            deleteItems(listOf(existing))
            return
        }
        val note = app.task.NoteItem()
        note.id = "addNote_" + java.util.UUID.randomUUID()
        // The store keys notes by code: a note made here keeps its own id as its code until synced.
        note.code = note.id
        note.type = 0
        note.page = (currentPage.value ?: 0) + 1
        note.bookKey = bookInfo.bookCode
        note.title = bookInfo.title
        note.date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
        note.action = "I"
        manager.AdManager.bdbListener.saveNote(note)
        loadNotes()
    }
}
