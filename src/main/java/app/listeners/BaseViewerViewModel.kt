package app.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.AudioDrmInfo
import app.task.NoteItem
import app.viewer.ViewerEvent
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * What every viewer's view model shares (the engine's BDBBaseViewerViewModel): the book it shows,
 * the reading record and notes the server sync brings back, whether its menu is shown, its
 * running job and its life-cycle state.
 */
abstract class BaseViewerViewModel(@JvmField val bookInfo: BDBBookInfo) : ViewModel() {

    /** Fired once when the viewer must close (a finished challenge, a book that cannot open). */
    @JvmField
    val finishEvent = SingleLiveEvent<Any>()

    /** The viewer's life-cycle state; Stopped once its running job is cancelled. */
    @JvmField
    val state = MutableLiveData<ViewerEvent>()

    /** The running load or sync job, cancelled when the viewer stops. */
    @JvmField
    var job: Job? = null

    /** The book's last page, for the reading challenge; null while it is not known. */
    open fun getMaxPage(): Int? = null

    /** True once the server's reading record has been applied; later records are ignored. */
    @JvmField
    var recordLoaded = false

    /** The page the server's reading record points at. */
    @JvmField
    var lastPage = 0

    /** The server's last reading record of this book (null until one arrives). */
    @JvmField
    var lastRecord: AudioDrmInfo? = null

    /** The book's reading notes as the last sync returned them. */
    @JvmField
    val noteList = MutableLiveData<List<NoteItem>>()

    /** The record a finished sync handed over (null when the sync failed or found none). */
    @JvmField
    val syncFinished = MutableLiveData<AudioDrmInfo?>()

    /** Whether the viewer's menu is shown. */
    @JvmField
    val menuVisible = MutableLiveData(false)

    /** The book shown, under the name the sync step reads it. */
    val items: BDBBookInfo
        get() = bookInfo

    /** The book shown, under the name the challenge screens read it (title, author, cover). */
    @JvmField
    val book: BDBBookInfo = bookInfo

    /** Keeps the notes a sync returned. */
    open fun setNoteList(list: List<NoteItem>) {
        noteList.postValue(list)
    }

    /** Keeps the notes a sync returned (the sync step's name for setNoteList). */
    fun setNotes(list: List<NoteItem>) = setNoteList(list)

    /** Keeps the reading record a sync returned. */
    fun setBook(record: AudioDrmInfo) {
        lastRecord = record
    }

    /** The sync is over: a record it brought is kept, and observers are told either way. */
    open fun onSyncFinished(record: AudioDrmInfo?) {
        if (record != null) {
            lastRecord = record
        }
        syncFinished.postValue(record)
    }

    /** Where the reading challenge of this book stands (the challenge screens and end dialog show it). */
    @JvmField
    val challengeState = MutableLiveData<challengemode.ChallengeState>(challengemode.ChallengeState.Finished())

    /** Whether the last challenge reached its goal; null while none has ended. */
    @JvmField
    val challengeReached = MutableLiveData<Boolean?>()

    /** A challenge ended: [reached] tells whether its goal was met; [state] is where it stood then, if known. */
    fun updateResult(reached: Boolean, state: challengemode.ChallengeState?) {
        challengeReached.postValue(reached)
        if (state != null) challengeState.postValue(state)
        // The server is told that the challenge ended (reached or not); a failure changes nothing here.
        disposables.add(manager.AdManager.bdbListener.endChallenge(bookContent, reached, null).onErrorComplete().subscribe())
    }

    /**
     * One more page read while a page challenge runs (a viewer calls it when the reader turns to
     * the next page): the challenge ends as reached once its goal is met. Nothing changes while no
     * page challenge runs, nor once its goal is met.
     */
    fun updateChallengePage() {
        val current = challengeState.value as? challengemode.ChallengeState.PageChallenge ?: return
        if (current.elapsed >= current.total) return
        val next = challengemode.ChallengeState.PageChallenge(current.total, current.elapsed + 1)
        if (next.elapsed >= next.total) updateResult(true, next) else challengeState.value = next
    }

    /** No challenge runs any more. */
    fun resetChallenge() {
        challengeState.postValue(challengemode.ChallengeState.Finished())
    }

    /** The reader gave the challenge up. */
    fun cancelChallenge() {
        updateResult(false, null)
        resetChallenge()
    }

    /** Posts the challenge state again so that the screens showing it redraw. */
    fun refresh() {
        challengeState.value?.let { challengeState.postValue(it) }
    }

    /**
     * One second of a running time challenge (the engine's updateChallengeTime, run once a second
     * while the book is open): after the second, it is added to the time read, and the challenge
     * ends as reached once its goal is met. Nothing changes while no time challenge runs.
     */
    suspend fun updateChallengeTime() {
        kotlinx.coroutines.delay(1000L)
        val current = challengeState.value as? challengemode.ChallengeState.TimeChallenge ?: return
        val next = challengemode.ChallengeState.TimeChallenge(current.total, current.elapsed + 1)
        if (next.elapsed >= next.total) updateResult(true, next) else challengeState.postValue(next)
    }

    /** The page the viewer last reported (a viewer may report one turn twice). */
    private var reportedPage: Int? = null

    /** A page the viewer reports: a turn to a later page is one more page read for a running page challenge. */
    fun pageReported(page: Int) {
        val before = reportedPage
        reportedPage = page
        if (before != null && page > before) updateChallengePage()
    }

    /** Whether the viewer is in front: a time challenge's clock counts only then. */
    protected open fun inFront(): Boolean = true

    /**
     * The clock of a running time challenge: once a second while the viewer is in front,
     * updateChallengeTime adds the second, until the goal is met or the challenge ends.
     */
    private var challengeClock: Job? = null

    private val timeChallengeWatcher = androidx.lifecycle.Observer<challengemode.ChallengeState> { state ->
        if (state is challengemode.ChallengeState.TimeChallenge && challengeClock?.isActive != true) {
            challengeClock = viewModelScope.launch {
                while (true) {
                    val running = challengeState.value as? challengemode.ChallengeState.TimeChallenge ?: break
                    if (running.elapsed >= running.total) break
                    if (inFront()) updateChallengeTime() else kotlinx.coroutines.delay(1000L)
                }
            }
        }
    }

    init {
        challengeState.observeForever(timeChallengeWatcher)
    }

    /** Where the viewer's loading stands: ERROR once a load failed (its job is then cancelled). */
    @JvmField
    val loadState = MutableLiveData<state.LoadState.Status>()

    /** The challenge result picture (Base64 PNG) captured for sharing; null until captured. */
    @JvmField
    val challengeImage = MutableLiveData<String?>()

    /** The result screen captured its picture: [ready] is false when the capture failed. */
    fun shareImage(ready: Boolean, base64Png: String?) {
        challengeImage.postValue(if (ready) base64Png else null)
    }

    /**
     * Shares the captured challenge picture: it is written to cache/images/image.png (which the
     * result screen removes when it closes) and offered through the app's FileProvider. Nothing
     * happens before a picture was captured.
     */
    fun share() {
        val png = challengeImage.value ?: return
        // The application (Evdator sets it at start, as it sets AdManager.instance).
        val context: android.content.Context = bdb.BdbConfig.application
        val dir = java.io.File(context.cacheDir, "images").apply { mkdirs() }
        val file = java.io.File(dir, "image.png")
        file.writeBytes(android.util.Base64.decode(png, android.util.Base64.DEFAULT))
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(
            android.content.Intent.createChooser(send, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The challenge menu's (app.challenge.ViewModelFragment's) title line: the book's title. */
    @JvmField
    val pageLiveData = MutableLiveData<String>(bookInfo.title)

    /**
     * What the challenge menu's indicator follows (selected once a value is set): whether the last
     * challenge reached its goal, null while none has ended.
     */
    @JvmField
    val progressLiveData: MutableLiveData<Boolean?> = challengeReached

    /** [challengeState] as the challenge menu shows it: its bar, percent and what is left. */
    @JvmField
    val resultLiveData: androidx.lifecycle.LiveData<app.progress.ChallengeProgress> =
        androidx.lifecycle.MediatorLiveData<app.progress.ChallengeProgress>().apply {
            addSource(challengeState) { state ->
                value = when (state) {
                    is challengemode.ChallengeState.PageChallenge ->
                        app.progress.ChallengeProgress.PageProgress(state.elapsed, state.total)
                    is challengemode.ChallengeState.TimeChallenge ->
                        app.progress.ChallengeProgress.TimeProgress(state.elapsed, state.total)
                    else -> app.progress.ChallengeProgress.NotStarted()
                }
            }
        }

    /** Subscriptions that live as long as the view model. */
    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /** The book as the challenge requests name it. */
    val bookContent: app.book.EpubBook
        get() = app.book.EpubBook(bookInfo.bookCode ?: "")

    /** The list item (contents, bookmark or note) last picked in the viewer; the viewer moves there. */
    @JvmField
    val selectedItem = MutableLiveData<app.viewer.ViewerItem>()

    /** Picks an item of the viewer's lists. */
    fun select(item: app.viewer.ViewerItem) {
        selectedItem.value = item
    }

    /**
     * Asks for the book's reading record: onResult gets the last record the sync brought (null
     * while none came). A viewer that fetches it anew overrides this.
     */
    open fun requestData(onResult: (AudioDrmInfo?) -> Unit) {
        onResult(lastRecord)
    }

    /** The font a retried download fetches (null before any retry); removeFont removes it. */
    @JvmField
    var retryingFont: app.task.FontItem? = null

    /**
     * Downloads a font whose download failed once more, into the fonts directory
     * (BdbPaths.FONT_PATH + name + ".ttf"); its path is set to the file once it is saved.
     */
    fun retryFont(item: app.task.FontItem) {
        retryingFont = item
        val split = item.url.indexOf("/") + 1
        val path = bdb.BdbPaths.FONT_PATH + item.name + ".ttf"
        disposables.add(
            manager.AdManager.listener.downloadFont(item.url.substring(0, split), item.url.substring(split))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ result ->
                    result.second.use { input -> java.io.File(path).outputStream().use { input.copyTo(it) } }
                    item.path = path
                }, { item.path = "" })
        )
    }

    /** Removes the font a retry fetched, then tells onResult whether it was removed. */
    fun removeFont(onResult: (Boolean) -> Unit) {
        val font = retryingFont
        val removed = font != null && manager.AdManager.listener.deleteFont(font)
        if (removed) retryingFont = null
        onResult(removed)
    }

    override fun onCleared() {
        challengeState.removeObserver(timeChallengeWatcher)
        disposables.dispose()
        super.onCleared()
    }

    /** Shows or hides the menu; with no argument it flips the current state. */
    fun toggleMenu(show: Boolean = menuVisible.value != true) {
        menuVisible.value = show
    }

    companion object {
        /**
         * updateChallengeTime as compiled callers call it, with their continuation. The step runs
         * under an UpdateChallengeTimeContinuation; when that comes back resumed (sign bit of
         * labelBits set), the result it carries is the step's outcome and is handed on as it is
         * (a failure stays a failure).
         */
        @JvmStatic
        fun updateChallengeTime(viewModel: BaseViewerViewModel, continuation: Continuation<Any?>): Any? {
            if (continuation is UpdateChallengeTimeContinuation && continuation.labelBits and Int.MIN_VALUE != 0) {
                continuation.labelBits = continuation.labelBits and Int.MAX_VALUE
                return continuation.result
            }
            val step: suspend () -> Unit = { viewModel.updateChallengeTime() }
            return step.startCoroutineUninterceptedOrReturn(UpdateChallengeTimeContinuation(viewModel, continuation))
        }

        /** toggleMenu with Kotlin's default-argument mask, as the compiled viewers call it. */
        @JvmStatic
        fun toggleMenu(viewModel: BaseViewerViewModel, show: Boolean, mask: Int, marker: Any?) {
            if (mask and 1 != 0) viewModel.toggleMenu() else viewModel.toggleMenu(show)
        }

        /** The same default-argument toggleMenu under the name the shared scroll-task dispatcher calls. */
        @JvmStatic
        fun exitDefault(viewModel: BaseViewerViewModel, show: Boolean, mask: Int, marker: Any?) =
            toggleMenu(viewModel, show, mask, marker)
    }
}
