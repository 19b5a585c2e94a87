package app.viewer

import androidx.lifecycle.MutableLiveData

/** Viewer-wide state shared by the viewer activities. */
object ViewerConfig {

    /** Display state of the viewer window. */
    @JvmField
    val displayState = DisplayState()

    class DisplayState {
        /** Whether the viewer runs in multi-window mode (posted by the activity). */
        val multiWindowMode = MutableLiveData(false)

        fun setMultiWindowMode(isInMultiWindowMode: Boolean) {
            multiWindowMode.postValue(isInMultiWindowMode)
        }
    }
}
