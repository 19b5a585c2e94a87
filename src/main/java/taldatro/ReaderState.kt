package taldatro

import android.content.Context
import android.os.PowerManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ebook.handlers.BookViewModel
import app.state.Dimension
import app.state.PlaybackEvent
import app.state.PlayerAction
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService
import notification.AudioNotificationController
import reader.ProgressState

/**
 * The state of the book being read, shared by every screen (app.click.ViewerViewModel exposes
 * these same LiveData objects): whether it is loading, whether its screen must close, its progress
 * and its title. Empty until a viewer fills it; reset empties it again when the app is left.
 *
 * It is also the audio player's connection (the engine's BDBAudioConnection): the playlist, the
 * current track, its duration and position, looping and the play state, as the player reports
 * them through [callback] (taldatro.AudioEventHandler). Commands go in through [dispatch]; while
 * the player is not ready, a seek is kept in pendingIndex / pendingPosition and sent once it is.
 * While a book plays or is paused, its media notification (AudioNotificationController) is shown;
 * stop takes it away.
 */
class ReaderState private constructor() {
    @JvmField
    val isLoading = MutableLiveData(false)

    @JvmField
    val shouldFinish = MutableLiveData(false)

    @JvmField
    val progress = MutableLiveData<ProgressState?>(null)

    @JvmField
    val title = MutableLiveData("")

    // ---- the audio player connection ----

    /** The book the player holds (null before any audio book was loaded). */
    @JvmField
    var currentBook: BDBBookInfo? = null

    /** [currentBook] under the name the reader bar's click handler reads. */
    val bookInfo: BDBBookInfo?
        get() = currentBook

    /** The position record and notes of the audio book (sync with the server). */
    @JvmField
    val bookViewModel = BookViewModel()

    /** The same object under the name the read-note sync uses. */
    @JvmField
    val repository: BookViewModel = bookViewModel

    /** The tracks of the book, in order. */
    @JvmField
    var playlist: List<ProgressState> = emptyList()

    @JvmField
    val playlistLive = MutableLiveData<List<ProgressState>?>()

    @JvmField
    val trackLive = MutableLiveData<ProgressState?>()

    @JvmField
    val durationLive = MutableLiveData<Long?>()

    @JvmField
    val positionLive = MutableLiveData<Long?>()

    @JvmField
    val loopingLive = MutableLiveData<Boolean?>()

    @JvmField
    val stoppedLive = MutableLiveData<Boolean>(false)

    /** Playing (Position with the play position) or not (Empty); null once cleared. */
    @JvmField
    val stateLive = MutableLiveData<PlaybackEvent?>()

    /** How much of the track may be played: all of it (Unspecified), or a Range / Fixed part. */
    @JvmField
    val dimensionLive = MutableLiveData<Dimension>(Dimension.Unspecified.instance)

    /** Whether the player is playing; keep-awake follows the screen-on setting only while it is. */
    @JvmField
    val screenOnLive = MutableLiveData(false)

    /** Whether the screen is kept on: the keep-screen setting while playing (NewAudioActivity's window follows it). */
    @JvmField
    val keepAwakeLive = MutableLiveData(false)

    /** A seek asked for before the player was ready; sent (and cleared) when it gets ready. */
    @JvmField
    var pendingIndex: Int? = null

    @JvmField
    var pendingPosition: Long? = null

    /** In Range mode: a track longer than this (ms) goes back to lastPositionMs when it is set. */
    @JvmField
    var durationLimitMs: Number? = null

    @JvmField
    var lastPositionMs: Number? = null

    /** What the player reports, before it is ready: the current track, its duration and position. */
    @JvmField
    val trackSource = MutableLiveData<ProgressState?>()

    @JvmField
    val durationSource = MutableLiveData<Long?>()

    @JvmField
    val positionSource = MutableLiveData<Long?>()

    @JvmField
    val trackObserver = Observer<ProgressState?> { trackLive.value = it }

    @JvmField
    val durationObserver = Observer<Long?> { durationLive.value = it }

    @JvmField
    val positionObserver = Observer<Long?> { positionLive.value = it }

    /** Where the player's reports go. */
    @JvmField
    val callback: AudioConnectionCallback = AudioEventHandler(this)

    /** True while the keep-awake lock is held. */
    @JvmField
    var active = false

    /** The audio files of the tracks, in playlist order (the player opens the current one). */
    @JvmField
    var trackFiles: List<String> = emptyList()

    /** The engine's player (BDBAudioService's), made with each new playlist; it reports back here. */
    @JvmField
    var engine: BDBAudioService.Player? = null

    private val engineListener = object : BDBAudioService.Listener {
        // Posted, so that they follow what the track's selection posted before.
        override fun onPrepared(durationMs: Long) {
            playlist.getOrNull(currentIndex)?.durationMs = durationMs
            durationLive.postValue(durationMs)
        }

        override fun onPosition(positionMs: Long) {
            playlist.getOrNull(currentIndex)?.positionMs = positionMs
            positionLive.postValue(positionMs)
        }

        override fun onPlaying(playing: Boolean) {
            screenOnLive.postValue(playing)
            // The keep-screen setting (setScreenOn) holds only while the book plays.
            if (playing && screenOn && !active) startKeepAwake() else if (!playing && active) stopKeepAwake()
            showNotification(playing)
            stateLive.postValue(if (playing) PlaybackEvent.Position(positionLive.value) else PlaybackEvent.Empty.instance)
        }
    }

    /** The media notification of the book played (the engine's), made when it first plays. */
    private var notification: AudioNotificationController? = null

    /** Posts the media notification: the book's title and writer, and previous, play or pause, next. */
    private fun showNotification(playing: Boolean) {
        val context = manager.AdManager.instance
        val controller = notification ?: AudioNotificationController(
            context, MediaSessionCompat(context, "BDBAudioService"), BDBAudioService()
        ).also { notification = it }
        (controller.mediaSession as MediaSessionCompat).setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentBook?.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentBook?.author)
                .build()
        )
        (controller.notificationManager as NotificationManagerCompat).notify(NOTIFICATION_ID, controller.buildNotification(playing))
    }

    private var screenOn = false
    private var wakeLock: PowerManager.WakeLock? = null
    private var currentIndex = -1

    /** Back to the empty state: nothing loading, nothing to close, no progress, no title. */
    fun reset() {
        isLoading.value = false
        shouldFinish.value = false
        progress.value = null
        title.value = ""
    }

    /** Takes the player's reports through the source LiveData until it is ready. */
    fun load() {
        trackSource.observeForever(trackObserver)
        durationSource.observeForever(durationObserver)
        positionSource.observeForever(positionObserver)
        stoppedLive.value = false
    }

    /** Gives the player a new playlist; the player reports the current track when it is ready. */
    fun setPlaylist(book: BDBBookInfo, tracks: List<ProgressState>) {
        currentBook = book
        playlist = tracks
        engine?.release()
        stopKeepAwake()
        notification?.cancelNotification()
        // The player let go of the last book, which no longer plays.
        screenOnLive.postValue(false)
        engine = BDBAudioService.Player(engineListener)
        playlistLive.postValue(tracks)
    }

    /** Sends a command to the player. */
    fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.SeekTrack -> selectTrack(action.index, action.positionMs)
            // A track chosen from the contents list plays from there.
            is PlayerAction.Buffer -> {
                selectTrack(action.index, action.positionMs)
                dispatch(PlayerAction.Play.instance)
            }
            is PlayerAction.SeekTo -> {
                engine?.seekTo(action.positionMs)
                trackLive.value?.positionMs = action.positionMs
                positionLive.postValue(action.positionMs)
            }
            is PlayerAction.Next -> if (currentIndex + 1 < playlist.size) selectTrack(currentIndex + 1, 0L)
            is PlayerAction.Previous -> if (currentIndex > 0) selectTrack(currentIndex - 1, 0L)
            is PlayerAction.Play -> {
                engine?.play()
                stateLive.postValue(PlaybackEvent.Position(positionLive.value))
                screenOnLive.postValue(true)
            }
            is PlayerAction.Pause, is PlayerAction.Stall -> {
                engine?.pause()
                stateLive.postValue(PlaybackEvent.Empty.instance)
                screenOnLive.postValue(false)
            }
            is PlayerAction.SetSpeed -> engine?.setSpeed(action.speed)
            is PlayerAction.SetLooping, is PlayerAction.Stop, is PlayerAction.SetSource -> callback.onEvent(action)
            else -> Unit
        }
    }

    private fun selectTrack(index: Int, positionMs: Long) {
        if (index !in playlist.indices) {
            return
        }
        currentIndex = index
        val tracks = playlist.mapIndexed { i, t ->
            ProgressState(t.id, t.index, t.title, t.durationMs, if (i == index) positionMs else t.positionMs, i == index)
        }
        playlist = tracks
        callback.onEvent(PlayerAction.SetSource(tracks[index]))
        trackFiles.getOrNull(index)?.let { engine?.open(it, positionMs) }
    }

    /** Stops the player and forgets what it held. */
    fun stop() {
        engine?.release()
        engine = null
        notification?.let {
            it.cancelNotification()
            (it.mediaSession as MediaSessionCompat).release()
        }
        notification = null
        dispatch(PlayerAction.Stop.instance)
        stopKeepAwake()
        loopingLive.value = null
        trackLive.value = null
        durationLive.value = null
        positionLive.value = null
        playlistLive.value = null
        stateLive.value = null
        // Nothing plays any more: a new book's first tap on play plays.
        screenOnLive.value = false
        currentBook = null
        playlist = emptyList()
        currentIndex = -1
    }

    fun setScreenOn(on: Boolean) {
        screenOn = on
    }

    /** Keeps the device awake and the player's screen on while the player runs. */
    fun startKeepAwake() {
        val powerManager = manager.AdManager.instance.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Evdator:audio").apply { acquire() }
        active = true
        keepAwakeLive.postValue(true)
    }

    fun stopKeepAwake() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
        active = false
        keepAwakeLive.postValue(false)
    }

    companion object {
        /** The media notification's id (AudioNotificationController cancels it under this id). */
        const val NOTIFICATION_ID = 81

        private val shared: ReaderState by lazy { ReaderState() }

        @JvmStatic
        fun getInstance(): ReaderState = shared
    }
}

/** What the audio player reports to its connection (taldatro.AudioEventHandler). */
interface AudioConnectionCallback {
    fun onReadyChanged(isReady: Boolean)

    fun onEvent(event: PlayerAction)
}
