package ui.purchase.report

import androidx.lifecycle.ViewModel
import app.click.AppConfig
import app.ebook.handlers.ResponseHandler
import app.sync.ReadBookManager
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Categorys
import com.evdator.ebook.api.ReadReCordList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

/**
 * The reading-record tab (ReadReportFragment): loads the user's reading record
 * (RecordService.ReadBook, first page) and hands it to the fragment as OnReportData.
 * The answer is taken by ResponseHandler (its default kind), which keeps the recommended-book
 * lists in reportData (AppConfig, where ReportRecommendReadBookActivity reads them) and the
 * categories in categorys, then calls back with Success.
 */
class ReadReportViewModel : ViewModel() {

    /** What loadReport hands back. */
    sealed class OnReportData {
        object Loading : OnReportData()
        class Success(val record: ReadReCordList) : OnReportData()
        class Error(val error: Throwable) : OnReportData()
    }

    /** The ebook and audio categories of the last record; null when either total was 0. */
    @JvmField
    var categorys: Categorys? = null

    /** Where the last record's recommended-book lists are kept (AppConfig.recommendList). */
    @JvmField
    val reportData: AppConfig = AppConfig.getInstance()

    @JvmField
    val disposables = CompositeDisposable()

    var api = API()

    /**
     * Requests the record with the stored token. Without a token nothing can be asked: callback gets
     * Loading (the fragment shows its empty state). A failed request gives Error.
     */
    /** loadReport under the name the pull-to-refresh (LambdaCallbackDispatcher kind 14) uses. */
    fun load(callback: (OnReportData) -> Unit) = loadReport(callback)

    fun loadReport(callback: (OnReportData) -> Unit) {
        val token = ReadBookManager.getToken()
        if (token.isEmpty()) {
            callback(OnReportData.Loading)
            return
        }
        disposables.clear()
        api.GetRecordReadBookList(token, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseHandler(this, callback, 4), Consumer<Throwable> { callback(OnReportData.Error(it)) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
