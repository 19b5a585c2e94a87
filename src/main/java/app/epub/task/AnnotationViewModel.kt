package app.epub.task

import android.speech.tts.TextToSpeech
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import java.util.UUID

/**
 * State of the EPUB viewer (engine view model BDBEpubViewModel in the vendor module): the book,
 * the reading view, the TTS state and the flags the activity and its fragments share.
 */
class AnnotationViewModel(@JvmField val bookInfo: BDBBookInfo) : ViewModel() {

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

    /** Subscriptions that live as long as the view model. */
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val bookLiveData = MutableLiveData<BookState>()

    @JvmField
    val viewerLiveData = MutableLiveData<ViewerState>()

    @JvmField
    var isPlaybackLocked = false

    @JvmField
    var isControlVisible = true

    /** Whether the volume keys are handled by the viewer (Prefs KEY_VOLUM_MOVE). */
    @JvmField
    var isVolumeKeyEnabled = false

    @JvmField
    var isPaused = false

    @JvmField
    var isPlaying = false

    /** Whether the screen is kept on while reading (Prefs KEY_KEEP_SCREEN_ON, or on during TTS). */
    @JvmField
    val keepScreenOn = MutableLiveData<Boolean>()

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
    var highlightColor = 0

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

    /** Adds a bookmark (note type 0) on the page shown; it is saved locally and sent with the next sync. */
    fun addBookmark(fromMenu: Boolean) {
        val note = NoteItem()
        note.id = "addNote_" + UUID.randomUUID()
        note.type = 0
        note.page = currentPage.value ?: 0
        note.bookKey = bookInfo.bookCode
        note.title = bookInfo.title
        note.date = System.currentTimeMillis().toString()
        note.action = "I"
        AdManager.bdbListener.saveNote(note)
    }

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
     * and memo); it is sent with the next sync. shared marks it as published.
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
        note.type = type.ordinal
        note.page = currentPage.value ?: 0
        note.bookKey = bookInfo.bookCode
        note.chapterKey = spineId.toString()
        note.element = "$start|$end|$startXPath|$startXPathOffset|$endXPath|$endXPathOffset"
        note.title = text
        note.color = color
        note.memo = memo
        note.shared = shared
        note.status = action.toIntOrNull() ?: 0
        note.action = "I"
        note.date = System.currentTimeMillis().toString()
        AdManager.bdbListener.saveNote(note)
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
        if (notify) ldAnnotation.value = annotation
    }

    /** Changes the colour of annotation id ("UNDERLINE" for an underline). */
    fun changeAnnotationColor(id: String, color: String) {
        AdManager.bdbListener.updateNoteColor(id, color)
        if (annotation.id == id) {
            annotation.c = color
            ldAnnotation.value = annotation
        }
    }

    /** Marks annotation id (of kind typeOrdinal) deleted; the deletion is sent with the next sync. */
    fun deleteAnnotation(id: String, typeOrdinal: Int) {
        AdManager.bdbListener.markNoteDeleted(id)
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

    /** Set when a search result was chosen (the search screen then drops its keyboard). */
    @JvmField
    val searchEvent = MutableLiveData<Any?>()

    /** Stops the speech in progress. */
    fun stopAudio() {
        tts?.stop()
    }

    override fun onCleared() {
        disposables.dispose()
        tts?.shutdown()
        tts = null
        super.onCleared()
    }
}
