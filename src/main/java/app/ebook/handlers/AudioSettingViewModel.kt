package app.ebook.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.Outcome
import com.lanbevia.bdbebookengine.data.BDBBookInfo

/**
 * State of the audio-book player (engine view model BDBAudioViewModel in the vendor module), shared
 * by NewAudioActivity and its fragments: the book, the screen brightness and the events the
 * activity shows.
 */
class AudioSettingViewModel(@JvmField val bookInfo: BDBBookInfo) : ViewModel() {

    /** Screen brightness as a fraction 0..1 of the window (set from the system setting first). */
    @JvmField
    val brightness = MutableLiveData<Float>()

    /** Results the activity reports: the last position on the server (Loaded), errors, timer ends. */
    @JvmField
    val viewerEvent = MutableLiveData<Outcome>()

    /** True once the audio is loaded (the loading layout is hidden then). */
    @JvmField
    val playerState = MutableLiveData(false)

    /** Whether the player is shown full screen (Prefs KEY_FULL_SCREEN). */
    @JvmField
    val audioData = MutableLiveData<Boolean>()
}
