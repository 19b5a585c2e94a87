package app.epub.task

import android.speech.tts.TextToSpeech
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listeners.BaseViewerViewModel
import com.evdator.ebook.app.epub.task.ViewerState
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import io.reactivex.disposables.CompositeDisposable
import app.task.NoteItem
import app.annotation.AnnotationItem
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDBePubAnnotation
import manager.AdManager
import java.util.Locale
import com.lanbevia.runaengine.data.BDBePubSearchItem
import com.lanbevia.runaengine.data.BDBePubAnnotationItem
import app.listeners.TouchAreaHandler
import app.listeners.SingleLiveEvent
import com.lanbevia.runaengine.data.BDBePubTocItem
import com.lanbevia.runaengine.data.BDBePubHistoryItem
import app.data.Prefs
import app.ui.reader.ThemeRegistry
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE
import com.lanbevia.runaengine.data.BDBePubViewTheme
import java.util.UUID

/**
 * State of the EPUB viewer (engine view model BDBEpubViewModel in the vendor module): the book,
 * the reading view, the TTS state and the flags the activity and its fragments share.
 */
class AnnotationViewModel(bookInfo: BDBBookInfo) : BaseViewerViewModel(bookInfo),
    BDBePubView.IBDBePubViewListener {

    /** The position last kept (in the book's record and on the server), "spine:offset". */
    @JvmField
    var savedPosition: String? = null

    /**
     * The reading view counted the pages: the toolbar's buttons work from now on. The view moves to
     * the place last read (at the first count of an opening, the one kept in the book's record).
     */
    override fun onPageCalculated(pageCount: Int, pageInfo: String) {
        this.pageCount.value = pageCount
        this.pageInfo.value = pageInfo
        if (pageCalculated.value != true) {
            pageCalculated.value = true
            savedPosition = bookInfo.bookCode?.let { app.registry.ServiceRegistry.syncManager.findBookCopy(it) }?.lastreadpos
            // The notes the server keeps of the book are stored, so the notes list shows them.
            bookInfo.bookCode?.let { code ->
                disposables.add(AdManager.bdbListener.fetchReadBookSync(code, null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ AdManager.bdbListener.onBookCodeChanged(code, it.second) }, {}))
            }
        }
        // A reading view made anew (the reading screen shown again) goes back to the place read.
        val kept = savedPosition
        if (!kept.isNullOrEmpty() && kept != epubView?.getLastReadPosition()?.LastReadPosition) epubView?.moveToLocator(kept)
    }

    /** The reading view hands the sentence to read aloud: it is spoken, and marked as the one read. */
    override fun onTTSText(sentence: com.lanbevia.runaengine.data.AVDTTSText, index: Int) {
        ttsCurrentItem = sentence
        ttsIndex = index
        tts?.setOnUtteranceProgressListener(sentenceDone)
        tts?.speak(sentence.text, TextToSpeech.QUEUE_FLUSH, null, "tts_$index")
    }

    /** A sentence was spoken to its end: while reading aloud is on, the next one is read. */
    private val sentenceDone = object : android.speech.tts.UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) {
            // Reported on the speech engine's thread; the move is made on the main thread.
            handler.post { if (useTts && utteranceId == "tts_$ttsIndex") nextSentence() }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {}
    }

    /**
     * The selection menu's choice: the selection becomes the annotation being made, and the menu
     * asked for opens (menuEvent; the main screen opens the memo or the colour screen).
     */
    override fun onSelectionMenu(
        menu: com.lanbevia.runaengine.data.BDBePubMenuType,
        selection: BDBePubAnnotation
    ) {
        annotation = selection
        ldAnnotation.value = selection
        menuEvent.value = app.viewer.ViewerEvent.Menu.Show(menu)
    }

    /**
     * A tap on the page goes to the touch handler: the side areas turn the page as the touch-area
     * setting says, the centre shows or hides the menu.
     */
    override fun onTouchArea(area: Int) {
        when (area) {
            -1 -> touchArea.onLeftTouch(false)
            1 -> touchArea.onRightTouch(false)
            else -> touchArea.listener?.onClickedCenter()
        }
    }

    /** A page is shown: it becomes the book's position, kept in its record and sent to the server. */
    override fun onPageChanged(page: Int, pageCount: Int, position: com.lanbevia.runaengine.data.BDBePubReadPosition) {
        pageReported(page)
        currentPage.value = page
        val code = bookInfo.bookCode ?: return
        if (pageCalculated.value != true || position.LastReadPosition == savedPosition) return
        savedPosition = position.LastReadPosition
        val record = app.registry.ServiceRegistry.syncManager.findBookCopy(code)
        val date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(java.util.Date())
        val percent = if (pageCount > 0) page * 100 / pageCount else 0
        AdManager.bdbListener.syncReadBook(
            app.audio.AudioDrmInfo(code, record?.seq, percent, position.SpineIdx, position.LastReadPosition, date), null
        ) {}
    }

    /** The book being read, shared with the tasks that do not hold the view model. */
    object Session {
        @JvmStatic
        var contentKey: String = ""
    }

    /** The outcome of opening the book: error is the message to show, or null. */
    class BookState(@JvmField val error: String?)

    init {
        Session.contentKey = bookInfo.contentKey ?: ""
    }

    /** The engine's reading view, set once the main fragment has created it. */
    @JvmField
    var epubView: BDBePubView? = null

    /** The reading style the book is shown with. */
    @JvmField
    var mConfig = BDBePubViewConfig()

    @JvmField
    val bookLiveData = MutableLiveData<BookState>()

    @JvmField
    val viewerLiveData = MutableLiveData<ViewerState>()

    @JvmField
    var isPlaybackLocked = false

    @JvmField
    var isControlVisible = true

    /**
     * Whether the viewer takes the volume keys to change the volume (EpubActivity.onKeyDown); off,
     * they go on to the page keys, which turn the page with the volume-key setting (KEY_VOLUM_MOVE).
     */
    @JvmField
    var isVolumeKeyEnabled = false

    @JvmField
    var isPaused = false

    /** The time challenge's clock counts while the viewer is not paused. */
    override fun inFront() = !isPaused

    @JvmField
    var isPlaying = false

    /** Whether the screen is kept on while reading (Prefs KEY_KEEP_SCREEN_ON, or on during TTS). */
    @JvmField
    val keepScreenOn = MutableLiveData(Prefs.getBoolean("KEY_KEEP_SCREEN_ON", false))

    /** The keep-screen-on value last applied to the window (the viewer's observer locks on a change). */
    @JvmField
    var keepScreenOnApplied: Boolean? = null

    /** Whether the screen orientation is locked (Prefs KEY_USE_LOCK_ROATE, or locked during TTS). */
    @JvmField
    val lockRotation = MutableLiveData<Boolean>()

    /** Page shown, and the number of pages of the book as laid out now. */
    @JvmField
    val currentPage = MutableLiveData(0)

    @JvmField
    val pageCount = MutableLiveData(0)

    /** The TTS engine, created when TTS is first used. */
    @JvmField
    var tts: TextToSpeech? = null

    /** Index of the sentence TTS reads, and its position in the chapter. */
    @JvmField
    var ttsIndex = 0

    @JvmField
    var ttsPosition = 0

    /** How TTS moves on when a page is read out. */
    enum class MoveType {
        MOVE_Page
    }

    /** Whether TTS is switched on (reading aloud), and whether the viewer is in TTS mode. */
    @JvmField
    var useTts = false

    @JvmField
    var isEpubTtsMode = false

    @JvmField
    val isSpeaking = MutableLiveData(false)

    @JvmField
    val ttsActive = MutableLiveData(false)

    @JvmField
    val playing = MutableLiveData(false)

    @JvmField
    val stopRequested = MutableLiveData(false)

    /** False while a sleep timer runs (the page bar is locked), true otherwise. */
    @JvmField
    val timerFinished = MutableLiveData(true)

    /** Remaining time of the TTS sleep timer in ms; -1 when no timer is set. */
    @JvmField
    val remainingMillisLive = MutableLiveData(-1L)

    /** remainingMillisLive under the name the TTS timer screen sets it (the timer's length in ms, -1 for none). */
    @JvmField
    val timerDuration: MutableLiveData<Long> = remainingMillisLive

    /** Whether the TTS sleep timer is set (the TTS timer screen's start and stop). */
    @JvmField
    val timerActive = MutableLiveData(false)

    @JvmField
    var ttsPaused = false

    @JvmField
    var moveType = MoveType.MOVE_Page

    @JvmField
    var ttsMoveCount = 0

    /** The sentence being read, as the engine gave it; null before the first one. */
    @JvmField
    var ttsCurrentItem: Any? = null

    /** A page TTS must move to once the current sentence is done, or null. */
    @JvmField
    var ttsPendingPage: Int? = null

    @JvmField
    var ttsFirstStart = false

    /** Highlight of the spoken sentence: its index and colour. */
    @JvmField
    var highlightIndex = 0

    @JvmField
    var ttsHighlightColor = 0

    /** The same colour under the name the TTS panel reads it. */
    var highlightColor: Int
        get() = ttsHighlightColor
        set(value) {
            ttsHighlightColor = value
        }

    /** Parameters passed to TextToSpeech.speak (volume, utterance id). */
    @JvmField
    val ttsParams = HashMap<String, String>()

    /** Sets the TTS language to Korean once the engine is ready. */
    @JvmField
    val ttsInitListener = TextToSpeech.OnInitListener { status ->
        if (status == TextToSpeech.SUCCESS) {
            tts?.language = Locale.KOREA
        }
    }

    /** Shows the TTS state on the page: TTS mode on or off, and whether speech runs. */
    fun updateTtsMode(speaking: Boolean) {
        ttsActive.value = isEpubTtsMode
        isSpeaking.value = speaking
        viewerLiveData.value = if (isEpubTtsMode) ViewerState.PLAYBACK else ViewerState.READING
    }

    /** Switches reading aloud on or off. */
    fun toggleTts() {
        useTts = !useTts
        epubView?.setUseTTS(useTts)
        if (!useTts) {
            tts?.stop()
        }
        isSpeaking.value = useTts
        playing.value = useTts
    }

    /** Stops reading aloud. */
    fun stopTts() {
        if (useTts) {
            toggleTts()
        } else {
            tts?.stop()
        }
    }

    /** Moves the spoken sentence one forward, or one back, and highlights it. */
    fun nextSentence() {
        tts?.stop()
        ttsIndex += 1
        epubView?.AVDTTSHightlightWithIndex(null, ttsIndex, ttsPosition, true)
    }

    fun previousSentence() {
        tts?.stop()
        if (ttsIndex > 0) ttsIndex -= 1
        epubView?.AVDTTSHightlightWithIndex(null, ttsIndex, ttsPosition, true)
    }

    /** Adds a bookmark (note type 0) on the page shown; it is saved locally and sent at once (sync). */
    fun addBookmark(fromMenu: Boolean) {
        val note = NoteItem()
        note.id = "addNote_" + UUID.randomUUID()
        // The store keys notes by code: a note made here keeps its own id as its code until synced.
        note.code = note.id
        note.type = 0
        note.page = currentPage.value ?: 0
        // The place of the page shown, which the bookmark list moves back to.
        epubView?.getLastReadPosition()?.let {
            note.chapter = it.SpineIdx
            note.element = it.LastReadPosition
        }
        note.bookKey = bookInfo.bookCode
        note.title = bookInfo.title
        note.date = now()
        note.action = "I"
        AdManager.bdbListener.saveNote(note)
        syncPending = true
        sync()
    }

    /** When the reader began reading now (the viewer in front, in ms), or null while not reading. */
    private var readingSince: Long? = null

    /** The viewer came to the front: a reading session starts, and its start goes to the server. */
    fun startReading() {
        val code = bookInfo.bookCode ?: return
        readingSince = System.currentTimeMillis()
        reportReadingTime(app.item.ReadBookSyncItem(code, true, now(), "", 0))
    }

    /** The viewer left the front: the session ends, and its length (in seconds) goes to the server. */
    fun stopReading() {
        val code = bookInfo.bookCode ?: return
        val since = readingSince ?: return
        readingSince = null
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(java.util.Date(since))
        val seconds = ((System.currentTimeMillis() - since) / 1000).toInt()
        reportReadingTime(app.item.ReadBookSyncItem(code, false, start, now(), seconds))
    }

    /** Sends a start or end report (ReadingTimeService) through the repository's report step. */
    @Suppress("UNCHECKED_CAST")
    private fun reportReadingTime(item: app.item.ReadBookSyncItem) {
        val repository = AdManager.bdbListener as? app.data.EpubRepository ?: return
        val report = app.callback.MultiStepCallback(repository, item, 0)
            as io.reactivex.functions.Function<app.item.ReadBookSyncItem, org.reactivestreams.Publisher<Any>>
        disposables.add(io.reactivex.Flowable.just(item).flatMap(report)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({}, {}))
    }

    /** The time now as the notes carry their dates (the server's and the lists' form). */
    private fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(java.util.Date())

    /** The annotation being edited (memo or colour screen), and the same as LiveData for the views. */
    @JvmField
    var annotation = BDBePubAnnotation()

    @JvmField
    val ldAnnotation = MutableLiveData<BDBePubAnnotation>()

    /** The annotation being edited, as the app's AnnotationItem. */
    fun getAnnotationItem(): AnnotationItem {
        val a = annotation
        return AnnotationItem(
            a.type, a.id, a.sid, a.s, a.e, a.sxpath, a.sxoffset, a.expath, a.exoffset, a.t,
            0, 0, 0, 0, a.c, (currentPage.value ?: 0).toString(), null, a.memo, false
        )
    }

    /**
     * Stores a new annotation of the book (kind type over the given range and text, with colour
     * and memo); it is sent at once (sync). shared marks it as published.
     */
    fun addAnnotation(
        action: String,
        type: BDBEPUB_ANNOTATION_TYPE,
        spineId: Int,
        start: String,
        end: String,
        startXPath: String,
        startXPathOffset: Int,
        endXPath: String,
        endXPathOffset: Int,
        color: String,
        text: String,
        memo: String,
        shared: Boolean
    ) {
        val note = NoteItem()
        note.id = "addNote_" + UUID.randomUUID()
        // The store keys notes by code: a note made here keeps its own id as its code until synced.
        note.code = note.id
        note.type = type.ordinal
        note.page = currentPage.value ?: 0
        note.bookKey = bookInfo.bookCode
        note.chapterKey = spineId.toString()
        note.element = "$start|$end|$startXPath|$startXPathOffset|$endXPath|$endXPathOffset"
        note.text = text
        note.color = color
        note.memo = memo
        note.shared = shared
        note.status = action.toIntOrNull() ?: 0
        note.action = "I"
        note.date = now()
        AdManager.bdbListener.saveNote(note)
        syncPending = true
        sync()
        annotation = BDBePubAnnotation().also {
            it.id = note.id ?: ""
            it.type = type
            it.sid = spineId
            it.s = start
            it.e = end
            it.sxpath = startXPath
            it.sxoffset = startXPathOffset
            it.expath = endXPath
            it.exoffset = endXPathOffset
            it.c = color
            it.t = text
            it.memo = memo
        }
        ldAnnotation.value = annotation
    }

    /** Saves the memo and colour of annotation id. */
    fun updateAnnotation(id: String, memo: String, color: String, notify: Boolean) {
        AdManager.bdbListener.updateNoteMemo(id, memo, color)
        syncPending = true
        sync()
        if (notify) ldAnnotation.value = annotation
    }

    /** Changes the colour of annotation id ("UNDERLINE" for an underline). */
    fun changeAnnotationColor(id: String, color: String) {
        AdManager.bdbListener.updateNoteColor(id, color)
        syncPending = true
        sync()
        if (annotation.id == id) {
            annotation.c = color
            ldAnnotation.value = annotation
        }
    }

    /**
     * Keeps a memo's note once its upload ended (the memo steps, BookDeleteAction and ReaderTask
     * kind 1): the note takes the memo's text and colour and is stored.
     */
    inner class Saver {
        /** The server took the memo: the note, now carrying the server's id, is stored. */
        fun updateMemo(note: NoteItem, memo: BDBePubAnnotationItem) {
            store(note, memo)
        }

        /** The upload failed: the note is stored as it is and sent again with the next sync. */
        fun saveMemo(note: NoteItem, memo: BDBePubAnnotationItem) {
            store(note, memo)
            syncPending = true
        }

        private fun store(note: NoteItem, memo: BDBePubAnnotationItem) {
            note.memo = memo.Content
            note.color = memo.Color
            AdManager.bdbListener.saveNote(note)
        }
    }

    /** Marks annotation id (of kind typeOrdinal) deleted; the deletion is sent at once (sync). */
    fun deleteAnnotation(id: String, typeOrdinal: Int) {
        AdManager.bdbListener.markNoteDeleted(id)
        syncPending = true
        sync()
    }

    /** Whether a vertical swipe changes the brightness (Prefs KEY_USE_GESTURE_BRIGHTNESS). */
    @JvmField
    val gestureBrightness = MutableLiveData<Boolean>()

    /** Set when a setting changed the layout, so the book must be laid out again. */
    @JvmField
    val reloadRequired = MutableLiveData(false)

    /** Height in pixels kept at the bottom of the page for the info line (page, progress). */
    @JvmField
    var bottomInfoHeight = 0

    /** Two pages side by side in landscape (Prefs KEY_EPUB_HORIZONTAL_2PAGE). */
    @JvmField
    var doublePage = false

    /** Sets two-page layout; returns whether it changed. */
    fun setDoublePage(enabled: Boolean): Boolean {
        val changed = doublePage != enabled
        doublePage = enabled
        return changed
    }

    /** Switches between vertical scrolling (true) and pages side by side, and asks for a new layout. */
    fun changeScrollMode(vertical: Boolean) {
        val mode = if (vertical) BDB_SCROLL_MODE.VSCROLL else BDB_SCROLL_MODE.HSCROLL
        mConfig.scrollMode = mode
        epubView?.getmConfig()?.scrollMode = mode
        reloadRequired.value = true
    }

    /** True while an in-book search runs. */
    @JvmField
    val isSearching = MutableLiveData(false)

    /** The main-thread handler the search screens post their steps to. */
    @JvmField
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * isSearching under the name the search-result screen observes it (StateObserver case 7): true
     * while the search runs, false once it ended; the screen shows the matching message.
     */
    @JvmField
    val searchResults: MutableLiveData<Boolean> = isSearching

    /** Set when a search result was chosen (the search screen then drops its keyboard). */
    @JvmField
    val searchEvent = MutableLiveData<Any?>()

    /** Stops the speech in progress. */
    fun stopAudio() {
        tts?.stop()
    }


    /** The font sizes (percent of the book's size) the font-size steps of the style screen stand for. */
    @JvmField
    val fontSizes: ArrayList<Int> = AdManager.bdbListener.getFontSizes()

    val fontSizeList: List<Int>
        get() = fontSizes

    /** The reading themes; index 0 keeps the book's own colours. */
    @JvmField
    val themeList: BDBePubViewTheme = ThemeRegistry.themeList

    /** Text colour of the theme chosen ("#000000" or "#ffffff"). */
    @JvmField
    val textColor = MutableLiveData<String>()

    /** Background colour of the theme chosen ("" = the book's own). */
    @JvmField
    val backgroundColor = MutableLiveData<String>()

    /** The reading style in use. */
    fun getBdBePubViewConfig(): BDBePubViewConfig = mConfig

    /** The same as setBgColor, under the name the style task calls. */
    fun changeBackColor(color: String) = setBgColor(color)

    /** Sets the page background colour of the reading view and of the viewer. */
    fun setBgColor(color: String) {
        mConfig.backColor = color
        epubView?.getmConfig()?.backColor = color
        backgroundColor.postValue(color)
    }

    /** Screen brightness 0..1 set on the style screen; a negative value means the system's. */
    @JvmField
    val brightness = MutableLiveData<Float>()

    /** Whether the style screen shows its darker-theme row (true) or the brightness row. */
    @JvmField
    val darkMode = MutableLiveData(false)

    fun setVisibleDarkMode(visible: Boolean) {
        darkMode.value = visible
    }

    /** Height in pixels of the settings area of the style screen, once it is laid out. */
    @JvmField
    val settingAreaHeight = MutableLiveData<Int>()

    /** The same height under the name the font screen reads it, to match the style screen's height. */
    @JvmField
    val heightLiveData = settingAreaHeight

    /** Reads files of the unzipped book for the style preview. */
    @JvmField
    val fileReader = BookFileReader()

    /** Reads a file of the book; books here carry no encryption, so it is read as it is stored. */
    class BookFileReader {
        fun getFileContentSynchronized(path: String): ByteArray = java.io.File(path).readBytes()
    }

    /**
     * Makes config the reading style: kept by the view model, given to the reading view when apply
     * is true, saved for the next books (Prefs KEY_EPUB_STYLE) when save is true.
     */
    fun setConfig(config: BDBePubViewConfig, apply: Boolean, save: Boolean) {
        mConfig = config.copy()
        if (apply) epubView?.applyConfig(mConfig)
        if (save) saveConfig(mConfig)
    }

    /** Goes back to the default reading style, and saves it. */
    fun restoreOriginalConfig() {
        val defaults = BDBePubViewConfig()
        defaults.scrollMode = mConfig.scrollMode
        mConfig = defaults
        saveConfig(mConfig)
    }

    private fun saveConfig(c: BDBePubViewConfig) {
        val o = org.json.JSONObject()
        o.put("font", c.font).put("fontPath", c.fontPath).put("fontWeight", c.fontWeight)
            .put("fontsize", c.fontsize).put("lineHeight", c.lineHeight.toDouble())
            .put("leftRightMargin", c.leftRightMargin.toDouble()).put("topBottomMargin", c.topBottomMargin.toDouble())
            .put("paragraphMargin", c.paragraphMargin.toDouble()).put("indent", c.indent.toDouble())
            .put("alignMode", c.alignMode.name).put("theme", c.theme)
            .put("fontColor", c.fontColor).put("backColor", c.backColor)
        Prefs.putString("KEY_EPUB_STYLE", o.toString())
    }

    /** The reading style saved last (Prefs KEY_EPUB_STYLE), or the default one. */
    private fun loadConfig(): BDBePubViewConfig {
        val c = BDBePubViewConfig()
        val saved = Prefs.getStringOrNull("KEY_EPUB_STYLE") ?: return c
        try {
            val o = org.json.JSONObject(saved)
            c.font = o.optString("font", c.font)
            c.fontPath = o.optString("fontPath", c.fontPath)
            c.fontWeight = o.optString("fontWeight", c.fontWeight)
            c.fontsize = o.optInt("fontsize", c.fontsize)
            c.lineHeight = o.optDouble("lineHeight", c.lineHeight.toDouble()).toFloat()
            c.leftRightMargin = o.optDouble("leftRightMargin", c.leftRightMargin.toDouble()).toFloat()
            c.topBottomMargin = o.optDouble("topBottomMargin", c.topBottomMargin.toDouble()).toFloat()
            c.paragraphMargin = o.optDouble("paragraphMargin", c.paragraphMargin.toDouble()).toFloat()
            c.indent = o.optDouble("indent", c.indent.toDouble()).toFloat()
            c.alignMode = PARAGRAPH_ALIGN_MODE.valueOf(o.optString("alignMode", c.alignMode.name))
            c.theme = o.optString("theme", c.theme)
            c.fontColor = o.optString("fontColor", c.fontColor)
            c.backColor = o.optString("backColor", c.backColor)
        } catch (e: Exception) {
            return BDBePubViewConfig()
        }
        return c
    }

    init {
        mConfig = loadConfig()
    }


    /** Folder of the unzipped book (the engine opens it), "" before the book is unpacked. */
    @JvmField
    var bookPath: String = bookInfo.path ?: ""

    /** File the engine keeps its page calculation of the book in, beside the book. */
    fun getPageInfoPath(): String = "$bookPath/.pageinfo"

    /** File the engine keeps the book's own style settings in. */
    fun getStylePath(): String = "$bookPath/.style"

    /** The engine's licence key as the app gives it (a placeholder: no key is made here). */
    fun getLicenseKey(): String = AdManager.bdbListener.getLicenseKey()

    /** Version of the engine that renders the book (yyMMddNN). */
    class EngineInfo(@JvmField val version: Int)

    @JvmField
    val engineInfo = EngineInfo(23052611)

    /** The page calculation the engine reported last (JSON); saved to getPageInfoPath(). */
    @JvmField
    val pageInfo = MutableLiveData<String>()

    /** Chapter list and bookmarks handed to the engine when the book opens. */
    @JvmField
    var chapterInfo: String? = null

    /** The book's bookmarks as the engine's annotation items (a bookmark added while reading joins them). */
    @JvmField
    var bookmarks: MutableList<BDBePubAnnotationItem> = ArrayList()

    /** Media-overlay (read-aloud) controller of the book; books here have none. */
    @JvmField
    var smilController: Any? = null

    /** Text of an asset file of the app (mathml.css, runaengine.js). */
    fun readAsset(name: String): String =
        AdManager.instance.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }

    /**
     * Set to true once the book's file is in place, so the main screen can set up the engine and
     * open it (EpubObserver kind 0).
     */
    @JvmField
    val engineReady = MutableLiveData(bookInfo.path?.let { it.isNotEmpty() && java.io.File(it).exists() } ?: false)

    /** True while the book is being opened. */
    @JvmField
    val loading = MutableLiveData(true)

    /** True while the layout is being recalculated (after a rotation). */
    @JvmField
    val loadingState = MutableLiveData(false)

    /** Whether the reading view is shown full screen (immersive) while the menu is hidden. */
    @JvmField
    val loadingProgress = MutableLiveData<Boolean>()

    /** Set once the pages of the book are counted; the toolbar buttons wait for it. */
    @JvmField
    val pageCalculated = MutableLiveData(false)

    /** Number of pages of the book, or null before they are counted. */
    override fun getMaxPage(): Int? = if (pageCalculated.value == true) pageCount.value else null

    /** Requests to close the menu and its sub-menu. */
    @JvmField
    val closeMenu = MutableLiveData<Boolean>()

    @JvmField
    val closeSubMenu = MutableLiveData<Boolean>()

    /** A page move the viewer asked for (page number). */
    @JvmField
    val pageMove = MutableLiveData<Int>()

    /** Result of opening the book's DRM: 0 = open, -1 = cannot open, other = the DRM error code. */
    @JvmField
    val bookmarkState = MutableLiveData<Long>()

    /** Set when the reading position must be restored (the main screen then restores it). */
    @JvmField
    val selectionState = MutableLiveData<Boolean>()

    /** Set when the reading style changed, so the page is laid out again. */
    @JvmField
    val styleChanged = MutableLiveData<Boolean>()

    /** A message to show the reader. */
    @JvmField
    val errorMessage = MutableLiveData<String>()

    /** Places the reader jumped away from, newest last; the toolbar's history button goes back. */
    @JvmField
    val historyItems: MutableList<BDBePubHistoryItem> = ArrayList()

    /** Set when historyItems changed: true while it holds a place. */
    @JvmField
    val historyChanged = MutableLiveData(false)


    /** Set when the screen lock of the page turns was switched. */
    @JvmField
    val lockState = MutableLiveData<Boolean>()

    /** Which page areas turn the page (Prefs key_touch_area). */
    @JvmField
    val touchArea = TouchAreaHandler().also {
        // reversed: the first area of a direction goes back (LTOR's left, TTOB's top), as in the
        // PDF and comic viewers.
        it.reversed = true
    }

    /** The same handler under the name the touch-area setting writes it. */
    @JvmField
    val touchSetting: TouchAreaHandler = touchArea

    /** The page-turn direction the touch-area setting picked; the touch handler follows it. */
    @JvmField
    val touchDirection = object : MutableLiveData<TouchAreaHandler.TouchDirection>() {
        override fun setValue(value: TouchAreaHandler.TouchDirection?) {
            super.setValue(value)
            if (value != null) touchArea.direction = value
        }
    }

    /** The book's table of contents, as the engine gives it. */
    class TocState {
        @JvmField
        val toc = MutableLiveData<List<BDBePubTocItem>>()

        fun setToc(items: List<BDBePubTocItem>) {
            toc.value = items
        }
    }

    @JvmField
    val tocState = TocState()

    /** Whether the book and the device support reading aloud. */
    @JvmField
    val ttsSupportedBook = MutableLiveData(true)

    @JvmField
    val ttsSupportedDevice = MutableLiveData(true)

    /** Whether the TTS panel is in use and shown. */
    @JvmField
    val ttsMode = MutableLiveData(false)

    @JvmField
    val ttsVisible = MutableLiveData(false)

    /** Whether the screen is in landscape. */
    fun isLandscape(): Boolean =
        AdManager.instance.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /** Two pages side by side: in landscape, when the two-page setting is on. */
    fun isDualPageMode(): Boolean = doublePage && isLandscape()


    /** The annotations shown on the pages of the book, as the reading view holds them. */
    @JvmField
    val annotationItems: MutableList<BDBePubAnnotationItem> = ArrayList()

    /** Text the annotation list is filtered by ("" = all). */
    @JvmField
    val annotationQuery = MutableLiveData("")

    fun setQuery(query: String) {
        annotationQuery.value = query
    }

    /** Set when notes of the book changed locally and are not yet sent to the server. */
    @JvmField
    var syncPending = false

    /**
     * Sends the book's locally changed notes (those with an action to send) to the server: at once
     * when a note is made, changed or deleted, and again on a network change while one is left.
     */
    fun sync() {
        val code = bookInfo.bookCode ?: return
        val pending = AdManager.bdbListener.getNotesByBookCode(code).filter { it.action != null }
        if (pending.isEmpty()) {
            syncPending = false
            return
        }
        disposables.add(
            AdManager.bdbListener.updateReadingNotes(code, pending)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ syncPending = false }, { syncPending = true })
        )
    }

    /** A message for the reader: its text, and whether it is an error. */
    @JvmField
    val messageEvent = MutableLiveData<Pair<String, Boolean>>()

    /** messageEvent, under the name the annotation-delete step posts to. */
    @JvmField
    val message: MutableLiveData<Pair<String, Boolean>> = messageEvent

    // The bookmark-added step (DispatchLambda kind 1) names the annotation list allAnnotations and
    // the message event toastMessage; annotations carries the annotation it added.
    val allAnnotations: MutableList<BDBePubAnnotationItem>
        get() = annotationItems
    val toastMessage: MutableLiveData<Pair<String, Boolean>>
        get() = messageEvent
    @JvmField
    val annotations = MutableLiveData<BDBePubAnnotationItem>()

    /** annotations under the name the bookmark step posts the bookmark it added to. */
    @JvmField
    val addedBookmark: MutableLiveData<BDBePubAnnotationItem> = annotations

    /** Posted (null) when the last note of the open note list was deleted. */
    @JvmField
    val noteListEvent = MutableLiveData<Any?>()

    /** Added to ttsIndex to give the index of the spoken sentence in the chapter. */
    @JvmField
    var ttsIndexOffset = 0

    /** The annotation picked in the annotation list, which the memo menu then shows. */
    @JvmField
    var selectedAnnotation: AnnotationItem? = null

    /** The annotation a menu acts on (the memo view of the picked one, for example). */
    val annotationEvent = MutableLiveData<BDBePubAnnotation>()

    /** Menus the viewer opens or closes (ViewerEvent.Menu). */
    val menuEvent = MutableLiveData<app.viewer.ViewerEvent>()

    /** Makes selectedAnnotation the annotation being edited and returns it for the memo menu. */
    fun memoAnnotation(): BDBePubAnnotation {
        val item = selectedAnnotation ?: return annotation
        annotation = BDBePubAnnotation().also {
            it.id = item.annotationId ?: ""
            it.type = item.type
            it.sid = item.spineId
            it.s = item.start
            it.e = item.end
            it.sxpath = item.startXPath
            it.sxoffset = item.startXPathOffset
            it.expath = item.endXPath
            it.exoffset = item.endXPathOffset
            it.c = item.color
            it.t = item.text
            it.memo = item.memo
        }
        ldAnnotation.value = annotation
        return annotation
    }

    /** Moves the book to a link target (the anchor dialog's move button). */
    fun moveToAnchor(anchor: com.lanbevia.runaengine.data.BDBePubAnchor) {
        epubView?.MoveToAnchor(anchor.SpineId, anchor.Anchor)
    }

    /**
     * Hands onLoaded the server's last reading record of this book, when the sync brought one, so
     * the main screen moves back to it (the restore request of selectionState). Without a record
     * there is nothing to restore.
     */
    fun loadLastBook(onLoaded: (app.audio.AudioDrmInfo) -> Unit) {
        lastRecord?.let(onLoaded)
    }

    /** Set while the search screen's history list should take focus on its next update. */
    @JvmField
    var focusPending = false

    /** remainingMillisLive under the name the TTS timer observer reads and resets it (StateObserver case 8). */
    @JvmField
    val sleepTime: MutableLiveData<Long> = remainingMillisLive

    override fun onCleared() {
        disposables.dispose()
        tts?.shutdown()
        tts = null
        super.onCleared()
    }
}
