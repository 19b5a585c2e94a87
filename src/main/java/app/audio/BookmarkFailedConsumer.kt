package app.audio

import app.audio.player.BookmarkResultCallback
import io.reactivex.functions.Consumer

/** The bookmark at [time] could not be stored. kind is the number of the consumer in the caller's wiring. */
class BookmarkFailedConsumer(
    private val callback: BookmarkResultCallback,
    private val time: String,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onResult(false, time)
    }
}
