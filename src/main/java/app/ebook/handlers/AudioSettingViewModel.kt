package app.ebook.handlers

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.listeners.BaseViewerViewModel
import app.state.Outcome
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import reader.ProgressState
import taldatro.ReaderState
import java.io.File

/**
 * State of the audio-book player (engine view model BDBAudioViewModel in the vendor module), shared
 * by NewAudioActivity and its fragments: the book, the screen brightness and the events the
 * activity shows.
 */
class AudioSettingViewModel(bookInfo: BDBBookInfo) : BaseViewerViewModel(bookInfo) {

    /** Screen brightness as a fraction 0..1 of the window (set from the system setting first). */
    @JvmField
    val brightness = MutableLiveData<Float>()

    /** Results the activity reports: the last position on the server (Loaded), errors, timer ends. */
    @JvmField
    val viewerEvent = MutableLiveData<Outcome>()

    /** True once the audio is loaded (the loading layout is hidden then). */
    @JvmField
    val playerState = LoadState()

    /** Whether the player is shown full screen (Prefs KEY_FULL_SCREEN). */
    @JvmField
    val audioData = MutableLiveData<Boolean>()

    /**
     * Events of the engine's audio view model that NewAudioActivity observes (recommend.ViewerObserver
     * kind 8 and taldatro.HomeObserver kind 9). Their producer and the observers' branches are not in
     * this tree, so nothing posts them yet.
     */
    @JvmField
    val recommendation = MutableLiveData<Any?>()

    @JvmField
    val homeEvent = MutableLiveData<Any?>()

    /** The player connection every audio screen shares. */
    @JvmField
    val readerState: ReaderState = ReaderState.getInstance()

    /** The book's title, author and cover address as the player screens show them. */
    @JvmField
    val titleData = MutableLiveData<String>()

    @JvmField
    val authorData = MutableLiveData<String>()

    @JvmField
    val coverData = MutableLiveData<String>()

    /** Whether the screen is kept on while listening (the settings screen's switch, kept). */
    @JvmField
    val keepScreen: MutableLiveData<Boolean> = KeptSwitch("audio_keep_screen")

    /** The order the read-note list is asked for in; null until the reader picks one. */
    @JvmField
    val loadResult = MutableLiveData<app.book.NoteSort>()

    /** The book's read notes as the last read-note load returned them, in the order asked for. */
    @JvmField
    val readNotes = MutableLiveData<List<app.task.NoteItem>>()

    /** The book's notes and bookmarks as the note list shows them. */
    @JvmField
    val notes = MutableLiveData<List<com.evdator.ebook.db.data.Note>>()

    /** Seconds the skip buttons jump (the settings screen's minus and plus, in steps of 5). */
    @JvmField
    val mutableLevel = MutableLiveData(15)

    val level: androidx.lifecycle.LiveData<Int>
        get() = mutableLevel

    /** Whether the next chapter plays on when one ends (the settings screen's switch, kept). */
    @JvmField
    val continuousPlay: MutableLiveData<Boolean> = KeptSwitch("audio_continuous_play")

    /** The settings screen's keep-screen-on switch under the name its click handlers set. */
    val toggleState: MutableLiveData<Boolean>
        get() = keepScreen

    /**
     * Playback speed (1 = normal), kept in the app's settings ("audio_speed") so that the player
     * opens at it again; a new value is handed to the player.
     */
    @JvmField
    val playbackSpeed = object : MutableLiveData<Float>(manager.AdManager.bdbListener.getFloatPref(SPEED_KEY, 1.0f)) {
        override fun setValue(value: Float?) {
            super.setValue(value)
            if (value != null) {
                manager.AdManager.bdbListener.setFloatPref(SPEED_KEY, value)
                readerState.dispatch(app.state.PlayerAction.SetSpeed(value))
            }
        }
    }

    val currentSpeed: MutableLiveData<Float>
        get() = playbackSpeed

    @JvmField
    val selectedSpeed: MutableLiveData<Float> = playbackSpeed

    /** Commands to the player; a command set here is sent to it at once. */
    @JvmField
    val playerAction = object : MutableLiveData<app.state.PlayerAction>() {
        override fun setValue(value: app.state.PlayerAction?) {
            super.setValue(value)
            if (value != null) readerState.dispatch(value)
        }
    }

    /** Sends commands to the player (the screens' next and previous buttons). */
    inner class PlayerActions {
        fun dispatch(action: app.state.PlayerAction) = readerState.dispatch(action)
    }

    val playerActions = PlayerActions()

    val actionHandler: PlayerActions
        get() = playerActions

    /** The player as the player screens command it (chapters, sleep timer, contents mode). */
    val audioPlayer = app.audio.player.AudioPlayer(readerState)

    /** Whether the sleep timer is set. */
    val timerActive: androidx.lifecycle.LiveData<Boolean>
        get() = audioPlayer.sleepTimerEnabled

    /** The contents list's mode. */
    val tocMode: androidx.lifecycle.LiveData<app.state.Visibility>
        get() = audioPlayer.tocMode

    /** Reports an outcome to the activity (postEvent under the name the timer screen uses). */
    fun sendEvent(outcome: Outcome) = postEvent(outcome)

    /** Play/pause button: pauses while playing (and keeps the position), else plays. */
    fun onControlClick() {
        val playing = readerState.screenOnLive.value == true
        // After stop the player holds no book: play gives it the book again, from its start.
        if (readerState.engine == null) loadAudio(true, bookInfo.bookId, 0)
        readerState.dispatch(if (playing) app.state.PlayerAction.Pause.instance else app.state.PlayerAction.Play.instance)
        if (playing) savePosition()
    }

    /**
     * Keeps the play position as the book's reading record (ReadBookSync: the track as the file,
     * the position in it in ms, the percent of the whole book), kept on the server and in the
     * book's local record, so that the book opens there again.
     */
    fun savePosition() {
        val code = bookInfo.bookCode ?: return
        val track = readerState.trackLive.value ?: return
        val position = readerState.engine?.getPosition() ?: track.positionMs
        val total = audioPlayer.totalDuration
        val start = readerState.playlist.take(track.index).sumOf { it.durationMs }
        val percent = if (total > 0L) ((start + position) * 100L / total).toInt().coerceIn(0, 100) else 0
        val date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
        manager.AdManager.bdbListener.syncReadBook(
            app.audio.AudioDrmInfo(code, bookInfo.seq, percent, track.index, position.toString(), date), null
        ) {}
    }

    override fun onCleared() {
        savePosition()
        super.onCleared()
    }

    /** Stops the player and lets go of what it holds (the player screen's close action). */
    fun release() {
        readerState.stop()
    }

    /** Reports an outcome to the activity (viewerEvent). */
    fun postEvent(outcome: Outcome) {
        viewerEvent.postValue(outcome)
    }

    /**
     * Gives the player the audio at [path]: one track per audio file, in name order when [path] is
     * a folder, else the file itself. The first track becomes current once the player is ready.
     */
    fun loadAudioSource(path: String, book: BDBBookInfo) {
        val source = File(path)
        val files = if (source.isDirectory) {
            source.listFiles { f -> f.isFile }.orEmpty().sortedBy { it.name }
        } else {
            listOf(source)
        }
        val tracks = files.mapIndexed { index, file ->
            ProgressState(index.toLong(), index, file.nameWithoutExtension, durationOf(file), 0L, index == 0)
        }
        readerState.trackFiles = files.map { it.absolutePath }
        readerState.durationLive.value = null
        readerState.positionLive.value = null
        readerState.setPlaylist(book, tracks)
        readerState.title.value = book.title
        playbackSpeed.value?.let { readerState.dispatch(app.state.PlayerAction.SetSpeed(it)) }
        readerState.pendingIndex = 0
        readerState.pendingPosition = 0L
        playerState.postValue(tracks.isNotEmpty())
    }

    /**
     * Starts the book with no server record: its audio is given to the player (again when
     * [forceReload] is set or another book is loaded) and playback begins at [startPosition] (ms)
     * once the player is ready.
     */
    fun loadAudio(forceReload: Boolean, bookId: String?, startPosition: Int) {
        if (forceReload || readerState.currentBook?.bookId != bookId) {
            loadAudioSource(bookInfo.path ?: "", bookInfo)
        }
        readerState.pendingPosition = startPosition.toLong()
        playerState.startPosition = readerState.pendingIndex ?: 0
        playerState.endPosition = startPosition.toLong()
        // The player is connected: it opens the pending track at the pending position.
        readerState.callback.onReadyChanged(true)
    }

    // ---- The player screens' state (main, driving, timer, contents), read from the shared player.
    // The screens observe these under their own names; each kind of value is told by the observer
    // that shows it.

    /** The player, which the main screen stops on back. */
    @JvmField
    val player: ReaderState = readerState

    /** Commands to the player under the name the main screen's volume button uses. */
    @JvmField
    val actions: PlayerActions = playerActions

    /** Playback speed under the name the driving screen reads and observes. */
    @JvmField
    val speed: MutableLiveData<Float> = playbackSpeed

    /** The book's title (the main screen's header). */
    @JvmField
    val playing: androidx.lifecycle.LiveData<String> = readerState.title

    /** The book's cover address (the main and driving screens' cover image). */
    @JvmField
    val title: androidx.lifecycle.LiveData<String> = coverData

    /** The track played now (the main screen's title, position bar and times). */
    @JvmField
    val cover: androidx.lifecycle.LiveData<ProgressState?> = readerState.trackLive

    /** Whether the player is playing (the play/pause toggles). */
    @JvmField
    val chapter: androidx.lifecycle.LiveData<Boolean> = readerState.screenOnLive

    /** The current track's length in seconds. */
    @JvmField
    val duration: androidx.lifecycle.LiveData<Int> = readerState.durationLive.map { ((it ?: 0L) / 1000L).toInt() }

    /** The current track's length in seconds (the driving screen's position bar maximum). */
    @JvmField
    val currentTime: androidx.lifecycle.LiveData<Int> = duration

    /** The play position in the current track, in seconds. */
    @JvmField
    val remainingTime: androidx.lifecycle.LiveData<Int> = readerState.positionLive.map { ((it ?: 0L) / 1000L).toInt() }

    /** How far the current track has played, in percent. */
    @JvmField
    val progress: androidx.lifecycle.LiveData<Int> = readerState.positionLive.map { position ->
        val length = readerState.durationLive.value ?: 0L
        if (length > 0L && position != null) (position * 100L / length).toInt().coerceIn(0, 100) else 0
    }

    /** The current track's title (the driving screen's title). */
    @JvmField
    val subtitle: androidx.lifecycle.LiveData<String> = readerState.trackLive.map { it?.title ?: "" }

    /** Whether the sleep timer is set (the main screen's timer button, the timer screen's frames). */
    @JvmField
    val sleepTimer: androidx.lifecycle.LiveData<Boolean> = audioPlayer.sleepTimerEnabled

    @JvmField
    val homeState: androidx.lifecycle.LiveData<Boolean> = audioPlayer.sleepTimerEnabled

    /** The sleep timer's length in ms (the timer screen's end time). */
    @JvmField
    val timerState: androidx.lifecycle.LiveData<Long> = audioPlayer.sleepTimerDuration

    /** Whether the player is loading (the main screen's overlay). */
    @JvmField
    val bookmark: androidx.lifecycle.LiveData<Boolean> = readerState.isLoading

    /** The book's tracks (the main screen's chapter count and the contents list). */
    @JvmField
    val chapterList: androidx.lifecycle.LiveData<List<ProgressState>?> = readerState.playlistLive

    /** The message of the last failure reported to the activity (the main screen shows it). */
    @JvmField
    val error: androidx.lifecycle.LiveData<String?> = viewerEvent.map { (it as? Outcome.Failure)?.message }

    /** Whether vertical swipes on the main screen set the screen brightness (Prefs KEY_USE_GESTURE_BRIGHTNESS). */
    @JvmField
    val gestureEnabled = MutableLiveData(app.data.Prefs.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", false))

    /** The level a vertical swipe sets, 0.1..1: the window brightness. */
    @JvmField
    val swipeLevel: MutableLiveData<Float> = brightness

    /** Play/pause (the driving screen's button). */
    fun togglePlayback() = onControlClick()

    /** Moves the play position to [seconds] into the current track. */
    fun seekTo(seconds: Int) {
        readerState.dispatch(app.state.PlayerAction.SeekTo(seconds * 1000L))
    }

    /** Moves the play position to [percent] of the current track. */
    fun seekToPercent(percent: Int) {
        val length = readerState.durationLive.value ?: return
        readerState.dispatch(app.state.PlayerAction.SeekTo(length * percent.coerceIn(0, 100) / 100L))
    }

    /** The speeds the player offers, from 0.6 to 2.0 in steps of 0.2; none selected. */
    fun speedItems(): List<model.SpeedItem> = (0..7).map { model.SpeedItem((6 + 2 * it) / 10.0f) }

    /** The next speed in [speedItems] after the current one, back to the first after the last. */
    fun nextSpeed() {
        val speeds = speedItems().map { it.speed }
        val index = speeds.indexOf(playbackSpeed.value ?: 1.0f)
        playbackSpeed.value = speeds[(index + 1) % speeds.size]
    }

    /** The player under the name the contents screen sends to and reads the book's title from. */
    inner class Reader {
        fun send(action: app.state.PlayerAction) = readerState.dispatch(action)

        @JvmField
        val title: String? = bookInfo.title
    }

    @JvmField
    val reader = Reader()

    // ---- The contents screen's state.

    /** The book's title (the contents header). */
    @JvmField
    val boundState: androidx.lifecycle.LiveData<String> = titleData

    /** The book's author (the contents header's second line). */
    @JvmField
    val observed: androidx.lifecycle.LiveData<String> = authorData

    /** The book's cover address (the contents header's image). */
    @JvmField
    val filterState: androidx.lifecycle.LiveData<String> = coverData

    /** The book's tracks (the contents list). */
    @JvmField
    val viewerState: androidx.lifecycle.LiveData<List<ProgressState>?> = readerState.playlistLive

    /** The track played now (the contents list scrolls to it). */
    @JvmField
    val clickState: androidx.lifecycle.LiveData<ProgressState?> = readerState.trackLive

    /** The contents list's mode (its action button shows it). */
    @JvmField
    val reportList: androidx.lifecycle.LiveData<app.state.Visibility> = audioPlayer.tocMode

    /** A settings switch kept in the app's settings under [key], so that the player opens with it as left. */
    private class KeptSwitch(private val key: String) :
        MutableLiveData<Boolean>(manager.AdManager.bdbListener.getPrefBoolean(key, false)) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value != null) manager.AdManager.bdbListener.setPrefBoolean(key, value)
        }
    }

    /**
     * playerState's type: whether the audio is loaded, and where this device opened the book: the
     * track (startPosition) and the position in it in ms (endPosition).
     */
    class LoadState : MutableLiveData<Boolean>(false) {
        @JvmField
        var startPosition = 0

        @JvmField
        var endPosition = 0L
    }

    /**
     * Moves the player to track [file], [positionMs] into it, and plays at once when [autoPlay]
     * (the answer to the question whether to go on from the server's last position).
     */
    fun seek(autoPlay: Boolean, file: Int, positionMs: Long) {
        readerState.pendingIndex = file
        readerState.pendingPosition = positionMs
        readerState.dispatch(app.state.PlayerAction.SeekTrack(file, positionMs))
        if (autoPlay) readerState.dispatch(app.state.PlayerAction.Play.instance)
    }

    /** The settings screen's speed buttons set the playback speed under this name. */
    @JvmField
    val playbackSpeedInput: MutableLiveData<Float> = playbackSpeed

    /** The skip length in seconds (mutableLevel) as the settings screen's plus button reads and sets it. */
    @JvmField
    val currentValue: MutableLiveData<Int> = mutableLevel

    @JvmField
    val valueRequest: MutableLiveData<Int> = mutableLevel

    init {
        // The engine's view model opens its book as it is made (DRM check, then the last position).
        viewModelScope.launch { initDrm(this@AudioSettingViewModel, null, null) }
    }

    companion object {
        /** The settings key of the playback speed. */
        private const val SPEED_KEY = "audio_speed"

        /** The vendor DRM scheme, which cannot be opened here. */
        private const val VENDOR_DRM = "U"

        /**
         * Opens the audio book (the engine's initDrm; [path] and [option] are its compiled form's
         * further arguments, passed as null). A book under the vendor DRM is refused with a Failure
         * outcome, since its licence cannot be checked here; any other book sends its stored notes
         * and then asks the server for its last position (AudioSyncCoroutine, then
         * BookViewModel.syncBook), and AudioLoadCallback starts it from there.
         */
        @JvmStatic
        suspend fun initDrm(viewModel: AudioSettingViewModel, path: String?, option: Any?): Any? {
            val book = viewModel.bookInfo
            if (book.drmType == VENDOR_DRM) {
                viewModel.postEvent(Outcome.Failure("DRM이 적용된 도서는 열 수 없습니다."))
                return Unit
            }
            // The player gets the book's tracks first; the record then says where it starts.
            viewModel.loadAudioSource(book.path ?: "", book)
            val onRecord = AudioLoadCallback(viewModel, false)
            // The book's stored notes go to the server first (AudioSyncCoroutine), then the record is asked for.
            AudioSyncCoroutine(viewModel.readerState.repository, book) { record: app.audio.AudioDrmInfo? -> onRecord.invoke(record) }.sync()
            return Unit
        }
    }

    private fun durationOf(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }
}
