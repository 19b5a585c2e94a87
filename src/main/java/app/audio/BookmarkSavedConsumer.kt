package app.audio

import app.audio.player.BookmarkResultCallback
import io.reactivex.functions.Consumer

/** The bookmark at [time] was stored. kind is the number of the consumer in the caller's wiring. */
class BookmarkSavedConsumer(
    private val callback: BookmarkResultCallback,
    private val time: String,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(result: Any) {
        callback.onResult(true, time)
    }
}
