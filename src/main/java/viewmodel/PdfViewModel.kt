package viewmodel

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.listeners.BaseViewerViewModel
import app.listeners.TocData
import app.data.Prefs
import app.listeners.SingleLiveEvent
import app.progress.ChallengeProgress
import app.realm.listeners.AnalyticsHub
import book.NoteSortType
import com.evdator.ebook.db.data.Note
import com.lanbevia.UnDrmHelper
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import ink.PDFInkLine
import ink.HighlightTool
import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView
import com.lanbevia.bdbpageflip.BDBPageFlipController
import com.lanbevia.bdbpageflip.BDBPageFlipView
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT
import com.radaee.pdf.Document
import com.radaee.reader.PDFLayoutView
import ink.InkHelper
import io.reactivex.subjects.PublishSubject
import model.ColorItem

/**
 * State of the PDF viewer, shared by PDFActivity and its fragments (main, contents, notes,
 * settings, style): the book and its open document, the current page and page count, the page
 * effect, the reading chrome, the ink tools and the screen settings. The position is kept per book
 * (KEY_PDF_LAST_PAGE_<book code>) so that the book reopens where it was left.
 */
class PdfViewModel(bookInfo: BDBBookInfo) : BaseViewModel(bookInfo) {

    /** The activity of the main fragment, set when its view is made. */
    @JvmField
    var activity: FragmentActivity? = null

    /** Whether the viewer is in the foreground. */
    var isActive = false

    // Views of PDFActivity's layout.
    @JvmField
    var pdfViewer: PDFLayoutView? = null

    @JvmField
    var pageFlipView: BDBPageFlipView? = null

    @JvmField
    var magnifyView: BDBMagnifyControlView? = null

    @JvmField
    var pageFlipController: BDBPageFlipController? = null

    @JvmField
    var pageContainer: FrameLayout? = null

    @JvmField
    var gestureDetector: GestureDetector? = null

    /** The ink state, made by PDFActivity with the ink layer. */
    lateinit var inkHelper: InkHelper

    /** The open document (null until it is opened). */
    @JvmField
    var document: Document? = null

    /** The DRM client of a "U" book. */
    @JvmField
    var unDrmHelper: UnDrmHelper? = null

    /** A message to show, and whether the viewer closes after it. */
    @JvmField
    val errorMessage = MutableLiveData<Pair<String, Boolean>>()

    @JvmField
    val toastMessage = SingleLiveEvent<String>()


    /** Asks the activity to show the reading chrome again. */
    @JvmField
    val controllerEvent = SingleLiveEvent<Unit>()

    @JvmField
    val fullScreenEvents: PublishSubject<Unit> = PublishSubject.create()

    @JvmField
    val isPopupShown = MutableLiveData(false)

    /**
     * The reading challenge's state, as the main fragment's menu observer reads it: given again
     * whenever the challenge state or the menu's visibility (challengeEnabled) changes, so that a
     * tap shows the reading menu, or the challenge menu while a challenge runs.
     */
    @JvmField
    val menuVisibility = androidx.lifecycle.MediatorLiveData<Any?>().apply {
        addSource(challengeState) { value = it }
        addSource(menuVisible) { value = challengeState.value }
    }

    /**
     * Whether the book is loading, for callers that ask; it is not posted: the main fragment's
     * loading overlay follows menuEvent, and a main view made again finds the document open.
     */
    @JvmField
    val loading = MutableLiveData<Boolean>()

    private var loaded = false

    /** The current page, 0-based. */
    @JvmField
    val currentPage = MutableLiveData<Int>()

    /**
     * The page count as LiveData; not posted, because its observer in the main fragment reads a
     * different value (see getPageCount).
     */
    @JvmField
    val pageCount = MutableLiveData<Int>()

    /** The document's page count, once it is open. */
    override fun getMaxPage(): Int? = getPageCount()

    /**
     * The book info as LiveData, for the main fragment (taldatro.HomeObserver kind 16, whose branch is
     * not in this tree): nothing posts it yet.
     */
    @JvmField
    val bookInfoData = MutableLiveData<BDBBookInfo>()

    /** Pages left by a jump (contents, bookmarks), newest last: the page-back button returns to them. */
    @JvmField
    val pageHistory: MutableList<Int> = ArrayList()

    /** Whether the current page is bookmarked (nothing posts it yet). */
    @JvmField
    val bookmarked = MutableLiveData<Boolean>()

    // Screen settings, each kept in Prefs when it changes.
    @JvmField
    val scrollMode = PrefLiveData("KEY_PDF_SCROLL_MODE", false)

    @JvmField
    val doublePage = PrefLiveData("KEY_PDF_HORIZONTAL_2PAGE", false)

    @JvmField
    val dualPageCorrection = PrefLiveData("KEY_PDF_USE_DUAL_PAGE_CORRECTION", false)

    @JvmField
    val fixZoomPosition = PrefLiveData("KEY_PDF_FIX_ZOOM_POSITION", false)

    @JvmField
    val keepScreenOn = PrefLiveData("KEY_KEEP_SCREEN_ON", false)

    /** Whether the style settings were changed since the style screen opened; closing it clears the flag. */
    @JvmField
    var isModified = false

    @JvmField
    val rotateLock = PrefLiveData("KEY_USE_LOCK_ROATE", false)

    @JvmField
    val gestureBrightness = PrefLiveData("KEY_USE_GESTURE_BRIGHTNESS", false)

    /** Whether the settings screen is open. */
    @JvmField
    val settingShowing = MutableLiveData(false)

    /** Two pages side by side (landscape with KEY_PDF_HORIZONTAL_2PAGE). */
    @JvmField
    val twoPageMode = MutableLiveData(false)

    /** Curl cannot run in scroll mode. */
    @JvmField
    val isCurlDisabled: MutableLiveData<Boolean> = scrollMode

    /** The page-turn effect (KEY_PDF_PAGE_EFFECT_TYPE holds its ordinal). */
    @JvmField
    var pageEffect: BDB_PAGE_EFFECT =
        BDB_PAGE_EFFECT.values().getOrElse(Prefs.getInt("KEY_PDF_PAGE_EFFECT_TYPE", BDB_PAGE_EFFECT.CURL.ordinal)) {
            BDB_PAGE_EFFECT.CURL
        }

    // Ink.
    @JvmField
    val inkMode = MutableLiveData(false)

    @JvmField
    val selectedInkTool = MutableLiveData<HighlightTool>()

    @JvmField
    val inkColorChange = MutableLiveData<HighlightTool>()

    /** Whether there is an undone ink action to do again (the redo button). */
    @JvmField
    val inkHistory = MutableLiveData(false)

    /** The ink colour list (read by the colour picker and the colour bar). */
    @JvmField
    val mutableColorList = MutableLiveData<List<ColorItem>>()

    /** The colour list a colour choice hands back (ApplyInkColorAction). */
    @JvmField
    val colorList = MutableLiveData<List<ColorItem>>()

    @JvmField
    var magnifyEnabled = false

    /** [selectedInkTool] under the names the colour list and the ink bar read it. */
    @JvmField
    val selectedInkType: MutableLiveData<HighlightTool> = selectedInkTool

    @JvmField
    val selectedTool: MutableLiveData<HighlightTool> = selectedInkTool

    @JvmField
    val currentTool: MutableLiveData<HighlightTool> = selectedInkTool

    /** [colorList] under the name the ink bar reads it. */
    @JvmField
    val inkColors: MutableLiveData<List<ColorItem>> = mutableColorList

    /** Whether the ink tool bar is shown, and the reading menu's bottom bar. */
    @JvmField
    val inkMenuVisible = MutableLiveData(false)

    @JvmField
    val bottomMenuVisible = MutableLiveData(true)

    /** While magnifying only the back and magnify buttons of the ink bar respond. */
    val inkReady: Boolean
        get() = magnifyEnabled

    /** Ink can start once the document is open. */
    val inkCalculated: Boolean
        get() = document?.IsOpened() == true

    /** [pdfViewer] under the name the ink bar reads it. */
    val pdfView: PDFLayoutView?
        get() = pdfViewer

    /** How many pages the page-back button can return to. */
    @JvmField
    val historyCount = MutableLiveData(0)

    // Style (background theme and brightness).
    /**
     * The page colour the style sheet chose ("#rrggbb"); it becomes the pending colour that the main
     * fragment's colour observer (taldatro.LiveDataObserver kind 15) applies.
     */
    @JvmField
    val backgroundColor: MutableLiveData<String> = object : MutableLiveData<String>() {
        override fun setValue(value: String?) {
            if (value != null) pendingColor.value = value
            super.setValue(value)
        }
    }

    /** backgroundColor under the name the PDF viewer binding reads. */
    @JvmField
    val bgColor = backgroundColor

    @JvmField
    val textColor = MutableLiveData<String>()

    @JvmField
    val themeBackground = MutableLiveData<String>()

    /** Screen brightness as a fraction 0..1. */
    @JvmField
    val progressRatio = MutableLiveData<Float>()

    /** [progressRatio] under the names the style sheet's brighter and darker buttons change it. */
    @JvmField
    val opacity: MutableLiveData<Float> = progressRatio

    @JvmField
    val textScale: MutableLiveData<Float> = progressRatio

    /** Whether the style sheet has been shown. */
    @JvmField
    var styleSettingShown = false

    @JvmField
    val styleEvent = SingleLiveEvent<Unit>()

    /** Whether the menu is shown, as the menu observer reads it: the base's menuVisible. */
    @JvmField
    val challengeEnabled: MutableLiveData<Boolean> = menuVisible

    /** The reading challenge's progress for this book (none until one is set). */
    @JvmField
    val challengeInfo = MutableLiveData<ChallengeProgress?>()

    /** Whether a dialog (the challenge setting) is open over the viewer. */
    @JvmField
    val dialogShowing = MutableLiveData(false)

    @JvmField
    val challengeSettingShowing = MutableLiveData(false)

    /** The book has been opened (true) or could not be (false). */
    @JvmField
    val menuEvent = SingleLiveEvent<Boolean>()

    /** Full screen on or off for the viewer's window. */
    @JvmField
    val navigationEvent = SingleLiveEvent<Boolean>()

    /** The magnifier was turned on (true) or off. */
    @JvmField
    val uiEvents: PublishSubject<Boolean> = PublishSubject.create()

    /** The name the scrap-note list shows for the book (its title; a textbook's name for textbooks). */
    @JvmField
    val textbookName: String? = bookInfo.title

    // Scrap notes (bookmarks and ink) of this book.
    @JvmField
    var sortType: NoteSortType = NoteSortType.DATE

    @JvmField
    val notes = MutableLiveData<List<Note>>()

    private val afterLoad = ArrayList<() -> Any?>()

    /**
     * The document's table of contents for the TOC screen, one item per chapter with the page it
     * starts on (null or empty: the book has none).
     */
    @JvmField
    var tocList: List<TocData.Item>? = null

    /**
     * The index in tocList of the chapter page lies in: the last chapter starting at or before
     * it, 0 when there is none.
     */
    fun findTocPosition(page: Int): Int {
        val list = tocList ?: return 0
        var position = 0
        list.forEachIndexed { index, item -> if (item.page <= page) position = index }
        return position
    }

    init {
        loadInkColors()
    }

    /** The ink colour list as stored (InkColor rows in order), or the default palette when none is. */
    private fun loadInkColors() {
        val realm = AnalyticsHub.openRealmOrNull()
        val stored: List<com.evdator.ebook.db.data.InkColor> = if (realm == null) {
            emptyList()
        } else {
            try {
                realm.copyFromRealm(realm.where(com.evdator.ebook.db.data.InkColor::class.java).sort("order").findAll())
            } finally {
                realm.close()
            }
        }
        val list = if (stored.isNotEmpty()) {
            stored.map { ColorItem(it.color, it.isSelected) }
        } else {
            DEFAULT_INK_COLORS.mapIndexed { index, color -> ColorItem(color, index == 0) }
        }
        mutableColorList.value = list
    }

    companion object {
        /** deleteNotes with Kotlin's default-argument mask (reload defaults to true), as the note delete step calls it. */
        @JvmStatic
        fun `deleteNotes$default`(viewModel: PdfViewModel, selected: List<Note>, reload: Boolean, onDeleted: () -> Any?, mask: Int, marker: Any?) {
            viewModel.deleteNotes(selected, if (mask and 2 != 0) true else reload, onDeleted)
        }

        /** reload with Kotlin's default-argument mask (both flags default to false), as the compiled note steps call it. */
        @JvmStatic
        fun `reload$default`(viewModel: PdfViewModel, relayout: Boolean, moveToCurrent: Boolean, mask: Int, marker: Any?) {
            viewModel.reload(if (mask and 1 != 0) false else relayout, if (mask and 2 != 0) false else moveToCurrent)
        }

        /** Where the page colour chosen in the style sheet is kept. */
        private const val BG_COLOR_KEY = "KEY_PDF_BG_COLOR"

        /** The palette offered before any colour list is stored. */
        private val DEFAULT_INK_COLORS = intArrayOf(
            Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
            Color.MAGENTA, Color.CYAN, Color.GRAY, Color.WHITE, Color.rgb(255, 152, 0)
        )
    }

    /** Page turns of the page-flip controller. */
    @JvmField
    val pageFlipListener = BDBPageFlipController.PageFlipListener { forward ->
        val page = currentPage.value ?: 0
        moveToPage(if (forward) page + 1 else page - 1, false)
    }

    /** Which parts of the page turn it (KEY_PDF_TOUCH_AREA). */
    @JvmField
    val touchArea = TouchArea()

    /** The page-turn direction the touch-area setting picked; the touch area follows it. */
    @JvmField
    val touchDirection = object : MutableLiveData<app.listeners.TouchAreaHandler.TouchDirection>() {
        override fun setValue(value: app.listeners.TouchAreaHandler.TouchDirection?) {
            super.setValue(value)
            if (value != null) {
                touchArea.direction = TouchArea.Direction.values().getOrElse(value.code) { TouchArea.Direction.LTOR }
            }
        }
    }

    /**
     * Taps on the page: by the touch area one side goes back and the other forward; the middle
     * shows or hides the reading chrome.
     */
    @JvmField
    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val viewer = pdfViewer ?: return false
            // The page's top right corner (its dog-ear) bookmarks the page.
            if (e.x > viewer.width * 0.85f && e.y < viewer.height * 0.1f) {
                toggleBookmark()
                return true
            }
            when (touchArea.hit(e.x, e.y, viewer.width, viewer.height)) {
                -1 -> turnPage(false)
                1 -> turnPage(true)
                else -> setHideController(menuVisible.value == true, true, isFrontShow = true)
            }
            return true
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val lastPageKey: String
        get() = "KEY_PDF_LAST_PAGE_" + (bookInfo.bookCode ?: bookInfo.path)

    /** Whether the coach-mark guide is left out: in multi-window there is no room for it. */
    fun isGuideHidden(): Boolean = activity?.isInMultiWindowMode == true

    /** The page count of the open document, null before it is open. */
    fun getPageCount(): Int? = document?.takeIf { it.IsOpened() }?.GetPageCount()

    /** The colour of an ink tool, as the tool buttons show it. */
    fun getToolColor(type: HighlightTool): Int = getInkColor(type)

    fun closePopup() {
        isPopupShown.value = false
    }

    /**
     * Shows (hide = false) or hides the reading chrome. isFrontShow keeps the chrome in front of
     * an open popup.
     */
    fun setHideController(hide: Boolean, animate: Boolean, isFrontShow: Boolean) {
        menuVisible.value = !hide
        if (!isFrontShow) {
            isPopupShown.value = false
        }
    }

    /** Handles Document.Open's answer: 0 shows the book at its kept page, anything else calls onFail. */
    fun handleOpenResult(result: Int, onFail: () -> Any?) {
        val doc = document
        if (result != 0 || doc == null) {
            menuEvent.value = false
            onFail()
            return
        }
        val count = doc.GetPageCount()
        if (tocList == null) tocList = readToc(doc.GetOutlines(), ArrayList())
        bookInfo.bookCode?.let { inkHelper.load(it) }
        Prefs.getStringOrNull(BG_COLOR_KEY)?.let { applyColor(it) }
        val start = Prefs.getInt(lastPageKey, bookInfo.startPosition).coerceIn(0, maxOf(count - 1, 0))
        pdfViewer?.PDFOpen(doc) { page -> onPageChanged(page) }
        moveToPage(start, false)
        loaded = true
        menuEvent.value = true
        onLoaded()
    }

    /** The outline's items in reading order (children after their parent), each with its 1-based page. */
    private fun readToc(first: Document.Outline?, into: MutableList<TocData.Item>): List<TocData.Item> {
        var item = first
        while (item != null) {
            if (item.GetDest() >= 0) into.add(TocData.Item(item.GetTitle(), item.GetDest() + 1))
            readToc(item.GetChild(), into)
            item = item.GetNext()
        }
        return into
    }

    /** Opens a DRM book once its DRM client has prepared it (called off the main thread). */
    fun openDrmPdf(path: String, onFail: () -> Any?) {
        val doc = Document()
        document = doc
        val result = doc.Open(path, null)
        mainHandler.post { handleOpenResult(result, onFail) }
    }

    /**
     * Goes to page (0-based, kept within the book) and keeps it as the reading position; addHistory
     * (a jump) first remembers the page left, for the page-back button.
     */
    fun moveToPage(page: Int, addHistory: Boolean) {
        val count = document?.GetPageCount() ?: return
        if (count <= 0) return
        val target = page.coerceIn(0, count - 1)
        val from = currentPage.value
        if (addHistory && from != null && from != target) {
            pageHistory.add(from)
            historyCount.value = pageHistory.size
        }
        val viewer = pdfViewer
        if (viewer != null && viewer.PDFGetDoc() != null) {
            viewer.PDFGotoPage(target)
            onPageChanged(viewer.PDFGetCurrPage())
        } else {
            onPageChanged(target)
        }
        Prefs.putInt(lastPageKey, target)
    }

    /** Next or previous page, through the page-flip controller when there is one. */
    fun turnPage(forward: Boolean) {
        val controller = pageFlipController
        if (controller != null && scrollMode.value != true) {
            controller.flip(forward)
        } else {
            val page = currentPage.value ?: 0
            moveToPage(if (forward) page + 1 else page - 1, false)
        }
    }

    private fun onPageChanged(page: Int) {
        pageReported(page)
        if (currentPage.value != page) {
            if (Looper.myLooper() == Looper.getMainLooper()) currentPage.value = page else currentPage.postValue(page)
        }
    }

    /** Makes tool the ink tool in use. */
    fun applyTool(tool: HighlightTool) {
        inkHelper.currentTool = tool
        selectedInkTool.value = tool
    }

    /**
     * A tool button was tapped: a tool not in use becomes the one in use; tapping the tool in use
     * again opens its settings (showSettings).
     */
    fun selectTool(tool: HighlightTool, showSettings: (HighlightTool) -> Any?) {
        if (selectedInkTool.value == tool) {
            showSettings(tool)
        } else {
            applyTool(tool)
        }
    }

    /** Leaves ink mode: the ink bar hides and the reading menu comes back. */
    fun exitInk() {
        if (magnifyEnabled) toggleMagnify(false)
        bookInfo.bookCode?.let { inkHelper.save(it) }
        pdfViewer?.setInkMode(false)
        inkMenuVisible.value = false
        bottomMenuVisible.value = true
    }

    /** Turns the magnifier on or off (null flips it). */
    fun toggleMagnify(on: Boolean?) {
        magnifyEnabled = on ?: !magnifyEnabled
        magnifyView?.visibility = if (magnifyEnabled) android.view.View.VISIBLE else android.view.View.GONE
        uiEvents.onNext(magnifyEnabled)
    }

    /** Goes back to the page left by the last jump. */
    fun moveBack() {
        if (pageHistory.isEmpty()) return
        val page = pageHistory.removeAt(pageHistory.size - 1)
        moveToPage(page, false)
        historyCount.value = pageHistory.size
    }

    /** The page background colour in use ("#rrggbb") and the one chosen in the style sheet. */
    @JvmField
    val colorLive = MutableLiveData<String>()

    @JvmField
    val pendingColor = MutableLiveData<String>()

    /** True while the pages show a colour of their own (not white): only then is going back to white applied. */
    @JvmField
    var colorEnabled = false

    /** Shows the pages on color ("#rrggbb"; blank for the book's own white). */
    fun applyColor(color: String) {
        colorEnabled = !color.isBlank() && !color.equals("#ffffff", ignoreCase = true)
        val parsed = try {
            if (color.isBlank()) Color.WHITE else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
        pageContainer?.setBackgroundColor(parsed)
        backgroundColor.value = color
        // Kept for the style sheet's selection and the next opening.
        themeBackground.value = color
        Prefs.putString(BG_COLOR_KEY, color)
    }

    /** Keeps what the reader did on the open book when the viewer goes away: the reading position. */
    fun saveAnnotations() {
        pauseReading()
    }

    /** Runs action once the book is open (at once when it already is). */
    fun runAfterLoad(action: () -> Any?) {
        if (loaded) action() else afterLoad.add(action)
    }

    private fun onLoaded() {
        val actions = ArrayList(afterLoad)
        afterLoad.clear()
        actions.forEach { it() }
    }

    /** Loads this book's scrap notes (not deleted), newest first or by page as sortType says. */
    fun loadNotes() {
        val realm = AnalyticsHub.openRealmOrNull()
        if (realm == null) {
            notes.value = emptyList()
            return
        }
        try {
            val results = realm.where(Note::class.java)
                .equalTo("bookcode", bookInfo.bookCode ?: "")
                .notEqualTo("status", "D")
                .findAll()
            val list = ArrayList<Note>(realm.copyFromRealm(results))
            when (sortType) {
                NoteSortType.DATE -> list.sortByDescending { it.date ?: "" }
                NoteSortType.PAGE -> list.sortBy { it.page }
            }
            notes.value = list
        } finally {
            realm.close()
        }
    }

    fun refreshNotes() = loadNotes()

    /** Bookmarks added while the book is open (the engine's note items), in the order added. */
    @JvmField
    val pdfNotes: MutableList<app.task.NoteItem> = ArrayList()

    /** Pages of the bookmarks (type 3 notes) of the open book; the page view marks them. */
    @JvmField
    val bookmarkPages: MutableList<Int> = ArrayList()

    /** [bookmarkPages] under the name the ink-note delete step reads it. */
    @JvmField
    val selectedIds: MutableList<Int> = bookmarkPages

    /** [errorMessage] under the names the note add and delete steps post to. */
    @JvmField
    val message: MutableLiveData<Pair<String, Boolean>> = errorMessage

    @JvmField
    val liveData: MutableLiveData<Pair<String, Boolean>> = errorMessage

    /** The bookmarks changed: whether the current page carries one is worked out again. */
    fun notifyChanged() = setPdfNotesTags()

    /**
     * Draws the open page again (its notes or marks changed); with [relayout] the page is also laid
     * out again, and with [moveToCurrent] it is shown again from the current page.
     */
    fun reload(relayout: Boolean, moveToCurrent: Boolean) {
        val viewer = pdfViewer ?: return
        if (relayout) viewer.requestLayout()
        if (moveToCurrent) currentPage.value?.let { moveToPage(it, false) }
        viewer.invalidate()
    }

    /** Marks whether the current page carries one of the bookmarks added (bookmarked). */
    fun setPdfNotesTags() {
        val page = currentPage.value ?: return
        bookmarked.postValue(pdfNotes.any { it.page == page })
    }

    /**
     * Adds a bookmark on the page shown, or takes it off when the page has one. A new bookmark is
     * kept in the store and sent to the server; its answer (or failure) adds it to the open book's
     * bookmarks (DispatchLambda / ResponseHandler kind 3).
     */
    fun toggleBookmark() {
        val page = currentPage.value ?: return
        val code = bookInfo.bookCode ?: return
        // The page's bookmarks are marked deleted (status "D") and their deletion is sent to the server.
        val removed = AnalyticsHub.openRealmOrNull()?.let { realm ->
            try {
                realm.copyFromRealm(realm.where(Note::class.java).equalTo("bookcode", code).notEqualTo("status", "D").findAll())
                    .filter { it.page == page && it.type != 3 }
            } finally {
                realm.close()
            }
        }.orEmpty()
        if (removed.isNotEmpty()) {
            markDeleted(removed)
            pdfNotes.removeAll { it.page == page && it.type != 3 }
            loadNotes()
            setPdfNotesTags()
            return
        }
        val item = app.task.NoteItem()
        item.id = java.util.UUID.randomUUID().toString()
        // The store keys notes by code: a new bookmark keeps its own id as its code, as the server does.
        item.code = item.id
        item.bind(code)
        item.type = 0
        item.page = page
        item.action = "I"
        item.state = "I"
        item.title = tocList?.getOrNull(findTocPosition(page + 1))?.title
        item.date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
        manager.AdManager.bdbListener.saveNotes(listOf(item))
        manager.AdManager.bdbListener.updateReadingNotesWithResult(code, listOf(item))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.ebook.handlers.DispatchLambda(this, item, 3), app.ebook.handlers.ResponseHandler(this, item, 3))
    }

    /** Marks the notes deleted (status "D"), sends their deletion to the server and reloads the list. */
    fun deleteBookmark(selected: List<Note>) {
        if (selected.isEmpty()) return
        markDeleted(selected)
        loadNotes()
    }

    /**
     * Marks [selected] notes deleted (status "D") in the store and sends their deletion to the server,
     * as the list's batch delete does (EngineListener.deleteNotes); a failed send leaves them marked.
     */
    private fun markDeleted(selected: List<Note>) {
        // A deleted ink note's page loses its strokes: they leave the screen and the next save sends no note for it.
        inkHelper.strokes.removeAll { s -> selected.any { it.type == 3 && it.page == s.page } }
        inkHelper.canvasStore.refresh()
        val realm = AnalyticsHub.openRealmOrNull()
        if (realm != null) {
            try {
                realm.executeTransaction {
                    selected.forEach { it.status = "D" }
                    realm.copyToRealmOrUpdate(selected)
                }
            } finally {
                realm.close()
            }
        }
        val code = bookInfo.bookCode ?: return
        engine.EngineBridge.bdbListener.deleteNotes(code, selected)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * The notes list's annotations are cleared after a delete (ClearAnnotationsAction): the list is
     * loaded again from the store, without the notes just marked deleted.
     */
    fun clearAll() = loadNotes()

    /**
     * Deletes [selected] notes from the list screen: they are marked deleted ("D") and their deletion
     * is sent to the server; with [reload] the list is loaded again. [onDeleted] runs last.
     */
    fun deleteNotes(selected: List<Note>, reload: Boolean, onDeleted: () -> Any?) {
        if (selected.isNotEmpty()) markDeleted(selected)
        if (reload) loadNotes()
        onDeleted()
    }

    /** The list's selection was cleared: the list is shown again as stored. */
    fun onSelectionCleared() = loadNotes()

    /** Lays the current page out again (after a configuration change). */
    fun refreshLayout() {
        pdfViewer?.requestLayout()
        currentPage.value?.let { moveToPage(it, false) }
    }

    /** The page last sent to the server as the reading position. */
    private var syncedPage: Int? = null

    /**
     * Keeps the reading position when the viewer leaves the foreground, here and on the server
     * (ReadBookSync, as the EPUB viewer sends its own): the page as the file and the position.
     */
    fun pauseReading() {
        val page = currentPage.value ?: return
        Prefs.putInt(lastPageKey, page)
        val code = bookInfo.bookCode ?: return
        val count = getPageCount() ?: return
        if (page == syncedPage) return
        syncedPage = page
        val date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
        manager.AdManager.bdbListener.syncReadBook(
            app.audio.AudioDrmInfo(code, bookInfo.seq, page * 100 / count, page, page.toString(), date), null
        ) {}
    }

    /** The line style of an ink tool, as last chosen (or its default). */
    fun getInkStyle(type: HighlightTool): PDFInkLine =
        PDFInkLine(getInkColor(type), Prefs.getInt(inkKey("WIDTH", type), defaultThickness(type)).toFloat())

    fun getInkColor(type: HighlightTool): Int = Prefs.getInt(inkKey("COLOR", type), defaultColor(type))

    fun setInkColor(type: HighlightTool, color: Int) {
        Prefs.putInt(inkKey("COLOR", type), color)
    }

    fun setInkWidth(type: HighlightTool, width: Int) {
        Prefs.putInt(inkKey("WIDTH", type), width)
    }

    private fun inkKey(what: String, type: HighlightTool) =
        if (what == "WIDTH") ink.InkKeys.keyOf(type) else ink.InkKeys.colorKeyOf(type)

    private fun defaultColor(type: HighlightTool): Int = when (type) {
        HighlightTool.FREE_HIGH, HighlightTool.LINE_HIGH -> Color.argb(127, 255, 235, 59)
        else -> Color.BLACK
    }

    private fun defaultThickness(type: HighlightTool): Int = when (type) {
        HighlightTool.FREE_HIGH, HighlightTool.LINE_HIGH -> 12
        else -> 3
    }

    /** The time challenge's clock counts while the viewer is in the foreground. */
    override fun inFront() = isActive

    override fun onCleared() {
        super.onCleared()
        pauseReading()
        document?.Close()
        document = null
        unDrmHelper = null
    }

    /** A setting kept in Prefs under key whenever its value is set. */
    class PrefLiveData(private val key: String, default: Boolean) :
        MutableLiveData<Boolean>(Prefs.getBoolean(key, default)) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value != null) {
                Prefs.putBoolean(key, value)
            }
        }
    }
}
