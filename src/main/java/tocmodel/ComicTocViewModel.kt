package tocmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the comic contents screen: its thumbnail items. */
class ComicTocViewModel : ViewModel() {
    @JvmField
    val tocItems = MutableLiveData<List<ComicTocItem>>()
}
