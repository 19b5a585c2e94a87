package progress

import app.listeners.BaseFontViewModel
import download.DownloadItem
import download.FileDownloadJob
import io.reactivex.functions.Consumer

/**
 * Takes the download queue's progress events for a view model. kind 2: a font download's event
 * makes the font view model publish its font list again (as a copy, so observers see a change).
 */
class ViewModelConsumer(private val target: Any, private val kind: Int) : Consumer<DownloadItem> {
    override fun accept(item: DownloadItem) {
        if (kind == 2 && item is FileDownloadJob) {
            (target as BaseFontViewModel).refreshFontList()
        }
    }
}
