package taldatro

import androidx.lifecycle.MutableLiveData
import reader.ProgressState

/**
 * The state of the book being read, shared by every screen (app.click.ViewerViewModel exposes
 * these same LiveData objects): whether it is loading, whether its screen must close, its progress
 * and its title. Empty until a viewer fills it; reset empties it again when the app is left.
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

    /** Back to the empty state: nothing loading, nothing to close, no progress, no title. */
    fun reset() {
        isLoading.value = false
        shouldFinish.value = false
        progress.value = null
        title.value = ""
    }

    companion object {
        private val shared: ReaderState by lazy { ReaderState() }

        fun getInstance(): ReaderState = shared
    }
}
