package app.audio.player

/**
 * The outcome of saving an audio bookmark: [onAdded] gets whether it was stored and the play time
 * it shows.
 */
class BookmarkResultCallback(private val onAdded: (Boolean, String) -> Unit) {
    fun onResult(saved: Boolean, time: String) = onAdded(saved, time)
}
