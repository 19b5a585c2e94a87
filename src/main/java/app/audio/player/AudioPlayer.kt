package app.audio.player

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ebook.handlers.BookViewModel
import app.state.PlayerAction
import app.state.Visibility
import taldatro.ReaderState

/**
 * The audio player as the player screens command it: the chapter played now, the book's length,
 * the sleep timer and the contents list's mode. Playback itself goes through [readerState].
 */
class AudioPlayer(private val readerState: ReaderState) {

    /** A chapter (track) of the book: [startTime] is where it starts in the whole book (ms), [position] the play position in it (ms). */
    class Chapter(
        @JvmField val index: Int,
        @JvmField val title: String?,
        @JvmField val startTime: Long,
        @JvmField val position: Long
    )

    /** Where the book's notes and bookmarks are saved; its disposables hold the saves. */
    val noteRepository: BookViewModel
        get() = readerState.bookViewModel

    /** The chapter played now, read from the player's current track; null before one is loaded. */
    val currentChapter: LiveData<Chapter?> = object : LiveData<Chapter?>() {
        override fun getValue(): Chapter? {
            val track = readerState.trackLive.value ?: return null
            val start = readerState.playlist.take(track.index).sumOf { it.durationMs }
            val position = readerState.positionLive.value ?: track.positionMs
            return Chapter(track.index, track.title, start, position)
        }
    }

    /** The book's length in ms (all tracks). */
    val totalDuration: Long
        get() = readerState.playlist.sumOf { it.durationMs }

    /** Whether the player is playing. */
    val isPlaying: LiveData<Boolean>
        get() = readerState.screenOnLive

    /** The contents list's mode (the toc screen cycles it). */
    @JvmField
    val tocMode = MutableLiveData<Visibility>()

    /** The sleep timer: its length (ms), whether it is set, and whether it waits while playback is paused. */
    @JvmField
    val sleepTimerDuration = MutableLiveData(0L)

    @JvmField
    val sleepTimerEnabled = MutableLiveData(false)

    @JvmField
    val sleepTimerPaused = MutableLiveData(false)

    private val handler = Handler(Looper.getMainLooper())
    private val sleep = Runnable {
        readerState.dispatch(PlayerAction.Pause.instance)
        sleepTimerEnabled.postValue(false)
    }

    /** Starts the sleep timer: playback pauses once sleepTimerDuration has passed. */
    fun startSleepTimer() {
        handler.removeCallbacks(sleep)
        val duration = sleepTimerDuration.value ?: 0L
        if (duration <= 0L) return
        handler.postDelayed(sleep, duration)
        sleepTimerPaused.postValue(false)
    }

    /** Starts the sleep timer again from its full length. */
    fun restartSleepTimer() = startSleepTimer()

    /** Stops the sleep timer. */
    fun cancelSleepTimer() {
        handler.removeCallbacks(sleep)
        sleepTimerEnabled.postValue(false)
    }
}
