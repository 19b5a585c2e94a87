package app.listeners

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bdb.BdbPaths
import config.EngineConfig
import app.dispatch.BookDownloadQueue
import downloads.SaveStreamFunction
import downloads.TaskStateFunction
import fontdata.FontItem
import fontimport.FontImporter
import handlers.CallbackErrorConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxkotlin.addTo
import progress.ViewModelConsumer
import tasks.FontDownloadTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFontViewModel : ViewModel() {

    private var downloading = false
    private val disposables = CompositeDisposable()
    private val fontSelectionSource = MutableLiveData<FontItem>()
    abstract fun defaultFont(): FontItem

    val selectedFont: LiveData<FontItem> = fontSelectionSource
    private val fontListSource = MutableLiveData<List<FontItem>>()
    val fontList: LiveData<List<FontItem>> = fontListSource

    /** The font list source, under the name the font-list observer posts copies to. */
    @JvmField
    val items: MutableLiveData<List<FontItem>> = fontListSource

    /** copyFonts under the name the font-list observer calls it. */
    fun mapItems(list: List<FontItem>?): MutableList<FontItem> = copyFonts(list)

    /** The font list source, under the name the style dialog's font observer posts copies to. */
    @JvmField
    val fontItems: MutableLiveData<List<FontItem>> = fontListSource

    /** copyFonts under the name the style dialog's font observer calls it. */
    fun toItems(list: List<FontItem>?): MutableList<FontItem> = copyFonts(list)

    /**
     * The subscription is added to disposables so onCleared releases it with the ViewModel.
     */
    init {
        BookDownloadQueue.progressRelay.observeOn(Schedulers.io())
            .subscribe(ViewModelConsumer(this, 2), ProgressErrorConsumer.INSTANCE)
            .addTo(disposables)
    }

    fun addFont(uri: Uri, context: Context, onResult: (Boolean) -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            val success = FontImporter(context, uri).importFont()
            onResult(success)
        }

    fun selectFont(targetFont: String) {
        // An unknown name falls back to defaultFont, so the selection is never set to null here.
        var fontItem = EngineConfig.listener.findFont(targetFont)
        if (fontItem == null) {
            fontItem = defaultFont()
        }
        fontSelectionSource.value = fontItem
    }

    fun removeFont(fontItem: FontItem, onResult: (Boolean) -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            val success = deleteFont(fontItem)
            if (success) {
                // The selection is reset only when the removed font is the selected one, matched
                // by name.
                fontItem.name.takeIf {
                    it == selectedFont.value?.name
                }?.let {
                    fontSelectionSource.value = defaultFont()
                }
            }

            onResult(success)
        }

    // Removes the font off the main thread and reports whether it succeeded
    private suspend fun deleteFont(fontItem: FontItem): Boolean =
        withContext(Dispatchers.IO) {
            // Its file leaves the device first (as the engine's removeFont does), then its stored row.
            java.io.File(fontItem.path).delete()
            EngineConfig.listener.deleteFont(fontItem)
        }

    /**
     * Only these five fields are copied, and a null list yields an empty list.
     */
    fun copyFonts(list: List<FontItem>?): MutableList<FontItem> {
        val deepCopy: MutableList<FontItem> = ArrayList()
        if (list != null) {
            for (fontItem in list) {
                val deepCopyItem = FontItem()
                deepCopyItem.family = fontItem.family
                deepCopyItem.start = fontItem.start
                deepCopyItem.name = fontItem.name
                deepCopyItem.url = fontItem.url
                deepCopyItem.path = fontItem.path
                deepCopy.add(deepCopyItem)
            }
        }
        return deepCopy
    }

    /** Clears or sets the downloading flag (a failed download clears it). */
    fun setDownloading(value: Boolean) {
        downloading = value
    }

    /** Publishes the font list again as a copy, so its observers see a change. */
    fun refreshFontList() {
        fontListSource.postValue(copyFonts(fontListSource.value))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun ensureFontDownloaded(
        fontItem: FontItem,
        onResult: (Boolean) -> Unit) {

        // A font with no local file but a name is downloaded, and anything else is selected at
        // once.
        if (fontItem.path.isEmpty() && fontItem.name.isNotEmpty()) {
            // While a download is flagged, later calls return without calling onResult.
            if (!downloading) {
                downloading = true

                // The name "Serif" gives BdbPaths.FONT_PATH + "Serif.ttf".
                val path = BdbPaths.FONT_PATH + fontItem.name + ".ttf"
                val download = FontDownloadTask(fontItem.name, fontItem)

                // Splits the remote path after the last '/' into folder and file name
                val contentIndex = download.font.url.lastIndexOf("/") + 1
                // "fonts/Serif.ttf" gives "fonts/" and "Serif.ttf", and a path without '/' gives
                // "" and the whole path.
                val parentPath = download.font.url.substring(0, contentIndex)
                val childPath = download.font.url.substring(contentIndex)

                download.updateStatus(2)
                val source = EngineConfig.listener.downloadFont(parentPath, childPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                // The stream is saved to path before the task state step runs.
                download.disposable = source
                    .map(SaveStreamFunction(path, download, 0))
                    .map(TaskStateFunction(download, 0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FontDownloadedConsumer(this, fontItem, path, onResult),
                        CallbackErrorConsumer(onResult, this, 1)
                    )
                    .addTo(disposables)
            }
        } else {
            fontSelectionSource.value = fontItem
        }
    }
}
