package app.callback

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbevia.bdbebookengine.data.BDBBookInfo

/**
 * State of the comic viewer (engine view model BDBComicViewModel in the vendor module): the book,
 * the page shown, the reading options and the events the activity forwards to the fragments.
 */
class ComicViewerViewModel(@JvmField val bookInfo: BDBBookInfo) : ViewModel() {

    /** The activity's configuration, posted on every change. */
    @JvmField
    val configuration = MutableLiveData<Configuration>()

    /** Whether the volume keys turn pages. */
    @JvmField
    val volumeKeyPaging = MutableLiveData(false)

    /** A page turn asked by a volume key: 1 = previous (volume up), 0 = next (volume down). */
    @JvmField
    val volumeKeyPage = MutableLiveData<Int>()

    /** Index of the page shown. */
    @JvmField
    val currentPage = MutableLiveData(bookInfo.startPosition)

    @JvmField
    val scrollMode = MutableLiveData(false)

    @JvmField
    val joinPage = MutableLiveData(false)

    @JvmField
    val inverse = MutableLiveData(false)

    @JvmField
    val slideEnabled = MutableLiveData(true)

    @JvmField
    val selectedPages = MutableLiveData<ArrayList<Int>>(ArrayList())

    /** Whether the viewer is in the foreground. */
    @JvmField
    val resumed = MutableLiveData(false)

    fun setResumed(isResumed: Boolean) {
        resumed.value = isResumed
    }

    /** Keeps the reading position in the book info, which the app syncs when the viewer closes. */
    fun saveReadingPosition() {
        val page = currentPage.value ?: return
        bookInfo.startPosition = page
    }

    /** Saves what must survive a pause: the reading position. */
    fun saveState() {
        saveReadingPosition()
    }
}
