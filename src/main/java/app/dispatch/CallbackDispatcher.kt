/*
 * Routes many RxJava, Realm, Play Core and listener callbacks through one class, picking the
 * branch by the integer `kind` and casting `target` to the type that branch needs. accept,
 * apply(Any) and test switch on kind; onSuccess, apply(DynamicRealmObject), run and execute ignore
 * it and always use the same target type. The creator has to pair each target with its matching
 * kind, because a mismatched pair throws ClassCastException at the first cast. Several accept
 * branches remove loading overlay views, found by a fixed tag, from the activity's content view
 * before they report an error or show data.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanbevia.UnDrmHelper
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.NotiList
import com.evdator.ebook.api.response.ResAppDeclaration
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.BlogArt
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.setting.SettingActivity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener

import bookreport.BookReportFragment
import bookreport.ReportViewModel
import app.bookshelf.list.BookListAdapter
import manager.AdManager
import app.data.Prefs
import app.download.DownloadItem
import app.download.DownloadJob
import app.home.UpdateBookInfoActivity2
import app.listeners.BaseViewerViewModel
import app.model.SelectableItem
import app.note.NoteItem
import app.notes.BaseViewModel
import app.settings.BlogArtRepository
import app.sync.ReadBookManager
import ui.purchase.reading.MainReadBookFragment
import ui.purchase.reading.ReadBookListFragment
import io.reactivex.rxkotlin.addTo
import app.viewer.ViewerEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema

class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Function<Any, Any>, Action, Consumer<Any>,
    Predicate<Any>, Realm.Transaction,
    RealmObjectSchema.Function, BookReportWebView.BookReportListener, OnSuccessListener<Any> {

    /**
     * Handles kinds 2, 8, 9, 10, 12, 13 and 14; any other kind falls to the final branch, which
     * treats target as LoungeBookReportListActivity and value as a ReadingNoteBookList.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val note = target as NoteItem
                // A null note id is passed on as an empty string.
                AdManager.bdbListener.onNoteError(note.id ?: "")
            }
            8 -> {
                val fragment = target as UpdateBookInfoActivity2
                val error = value as Throwable
                // Remove the loading overlay views from the content view
                val group = fragment.window.decorView
                    .findViewById<ViewGroup>(android.R.id.content)
                // Only children whose tag equals the fixed overlay string are removed; other
                // children of the content view stay.
                for (i in 0 until group.childCount) {
                    val childAt = group.getChildAt(i)
                    if (childAt != null && "progress_2312731" == childAt.tag) {
                        group.removeView(childAt)
                    }
                }
                // The error is handed on only after the overlay is cleared, so any error UI shown
                // there is not covered by the progress view.
                ReadBookManager.handleError(fragment, error)
            }
            9 -> {
                val fragment = target as BookReportFragment
                val error = value as Throwable
                fragment.hideLoading()
                ReadBookManager.handleError(fragment.requireActivity(), error)
            }
            10 -> {
                val viewModel = target as ReportViewModel
                val error = value as Throwable
                // postValue is used rather than setValue, so this can run off the main thread;
                // both loading flags end up false before the error is handled.
                viewModel.showProgress.postValue(false)
                viewModel.isLoading.postValue(false)
                ReadBookManager.handleError(viewModel.context, error)
            }
            12 -> {
                val fragment = target as MainReadBookFragment
                // Clearing disposes every earlier subscription in the view model's composite; the
                // new main-thread subscription to ConsumerDispatcher kind 9 is added to the same
                // composite, so a later clear also disposes it.
                fragment.viewModel.disposables.clear()
                Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerDispatcher(fragment, 9))
                    .addTo(fragment.viewModel.disposables)
            }
            13 -> (target as ReadBookListFragment).apply {
                // The finished job's key is later matched against each book's bookcode to find the
                // single row to redraw.
                val bookcode = (value as DownloadJob).key
                ReadBookManager.INSTANCE.reload()
                // The shelf is reloaded first, then the adapter gets a fresh copy of shelfBooks
                // with the current list type and select mode.
                bookAdapter.setBooks(ReadBookManager.shelfBooks.toMutableList<Any>(), listType)
                bookAdapter.setSelectMode(selectMode)
                // sortType 1 sorts by title, 2 by author and 3 by date; any other value, for
                // example 0, sorts by recent.
                when (sortType) {
                    1 -> {
                        bookAdapter.sortByTitle()
                    }
                    2 -> {
                        bookAdapter.sortByAuthor()
                    }
                    3 -> {
                        bookAdapter.sortByDate()
                    }
                    else -> {
                        bookAdapter.sortByRecent()
                    }
                }
                // The category filter runs after sorting, so it works on the newly ordered list.
                BookListAdapter.BookFilter(bookAdapter).filter(viewModel.joinCategoryNames())
                // indexOfFirst gives -1 when no book matches; takeIf turns that into null, so a
                // download whose bookcode is not on the shelf notifies no row.
                val selectedBookIndex = bookAdapter.books
                    .indexOfFirst { book -> book.bookcode == bookcode }
                    .takeIf { it != -1 }
                if (selectedBookIndex != null)
                    bookAdapter.notifyItemChanged(selectedBookIndex)
            }
            14 -> {
                val activity = target as LoungeBookReportDetailActivity
                // Shows a short toast, clears the overlay, then closes the activity.
                Toast.makeText(
                    activity, activity.getString(R.string.lr_alert_002),
                    Toast.LENGTH_SHORT
                ).show()
                // Remove the loading overlay views from the content view
                val group = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (i in 0 until group.childCount) {
                    val childAt = group.getChildAt(i)
                    if (childAt != null && "progress_2312731" == childAt.tag) {
                        group.removeView(childAt)
                    }
                }
                activity.finish()
            }
            else -> {
                val activity = target as LoungeBookReportListActivity
                val list = value as HomeAPI.ReadingNoteBookList
                // The list area is made visible before the reports are bound.
                activity.findViewById<LinearLayout>(R.id.cl_book_report_list_area).visibility = View.VISIBLE
                activity.reportList = list.reports
                // The image base URL is stored only when it is neither null nor blank; Prefs saves
                // the value read back from ReadBookManager after it is set.
                val imageBaseUrl = list.imageBaseUrl
                if (!imageBaseUrl.isNullOrBlank()) {
                    ReadBookManager.INSTANCE.setImageBaseUrl(imageBaseUrl)
                    Prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl)
                }
                // The total count row is shown only when myReportYn is exactly "N".
                if (activity.myReportYn == "N") {
                    activity.findViewById<LinearLayout>(R.id.ll_book_report_count).visibility = View.VISIBLE
                    val tvcnt = activity.findViewById<TextView>(R.id.tv_book_report_cnt)
                    tvcnt.text = list.total.toString()
                }
                // A non-empty report list is bound to the RecyclerView; an empty one shows the
                // empty view instead, and no overlay removal runs in that branch.
                if (activity.reportList.size > 0) {
                    val view = activity.findViewById<RecyclerView>(R.id.rv_search)
                    view.layoutManager = LinearLayoutManager(view.context)
                    (view.layoutManager as LinearLayoutManager).setAutoMeasureEnabled(false)
                    (view.layoutManager as LinearLayoutManager).setReverseLayout(false)
                    // selectedIndex is set to 0 both before and after the adapter and data are
                    // assigned.
                    activity.pAdapter.selectedIndex = 0
                    view.adapter = activity.pAdapter
                    // data is a copy of reportList, and filteredData is the same ArrayList
                    // instance as data, not a second copy.
                    val data = ArrayList<Report>(activity.reportList)
                    activity.pAdapter.data = data
                    activity.pAdapter.selectedIndex = 0
                    @Suppress("UNCHECKED_CAST")
                    activity.pAdapter.filteredData = data as ArrayList<Report>
                    activity.pAdapter.bookcode = activity.bookcode
                    activity.pAdapter.setFilterType(activity.filterType)
                    activity.pAdapter.notifyDataSetChanged()
                    // Remove the loading overlay views from the content view
                    val group = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    for (i in 0 until group.childCount) {
                        val childAt = group.getChildAt(i)
                        if (childAt != null && "progress_2312731" == childAt.tag) {
                            group.removeView(childAt)
                        }
                    }
                    val group1 = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    for (i in 0 until group1.childCount) {
                        val childAt = group1.getChildAt(i)
                        if (childAt != null && "progress_2312731" == childAt.tag) {
                            group1.removeView(childAt)
                        }
                    }
                } else {
                    activity.showEmptyView()
                }
                // The go-to-top button is hidden whether or not any reports arrived.
                activity.findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
            }
        }
    }

    /**
     * The badge is shown only when an update is available and the immediate update type is
     * allowed; in every other case it is set to INVISIBLE, which keeps its layout space.
     */
    override fun onSuccess(result: Any) {
        val activity = target as SettingActivity
        val appUpdateInfo = result as AppUpdateInfo
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            activity.binding.updateBadge.visibility = View.VISIBLE
            return
        }
        activity.binding.updateBadge.visibility = View.INVISIBLE
    }

    /**
     * For each migrated object, newId is set to the helper's GetEncInfo result for that object's
     * deviceId string.
     */
    override fun apply(obj: DynamicRealmObject) {
        val unDrmHelper = target as UnDrmHelper
        obj.setString("newId", unDrmHelper.GetEncInfo(obj.getString("deviceId")))
    }

    /**
     * Cancels any running job, drops the reference so a later run sees null, and reports the
     * Stopped event.
     */
    override fun run() {
        (target as BaseViewerViewModel).apply {
            job?.cancel()
            job = null
            state.setValue(ViewerEvent.Stopped)
        }
    }

    /**
     * Clears the DRM, download, path, order and rent fields on the target book, with drm set to
     * "N"; the realm argument is not used, so the writes go straight to the target object.
     */
    override fun execute(realm: Realm) {
        (target as ReadBook).apply {
            drm = "N"
            download = ""
            savepath = ""
            orderno = ""
            rentstartdate = ""
            rentenddate = ""
        }
    }

    /**
     * Handles kind 0 for download results and kind 3 for read-book updates; any other kind builds
     * a BlogArt list from a NotiList.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> {
                val job: DownloadJob = target as DownloadItem
                val downloaded = value as Boolean
                // True marks the job with status 4; false marks it with status 5 and resets
                // progress to 0. In both cases the job is emitted on progressRelay and the Boolean
                // is returned unchanged.
                if (downloaded) {
                    job.status = 4
                } else {
                    job.status = 5
                    job.progress = 0
                }
                BookDownloadQueue.progressRelay.onNext(job)
                downloaded
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Unit
                val update = value as ResSetReadBookUpdate
                val book = update.book
                if (book != null) {
                    callback(book.seq)
                }
                Unit
            }
            else -> {
                val repository = target as BlogArtRepository
                val notiList = value as NotiList
                val blogArts = ArrayList<BlogArt>()
                // Ordinal 0 wraps each notice and ordinal 2 wraps each event as a BlogArt; ordinal
                // 1 and any other ordinal return an empty list.
                when (repository.type.ordinal) {
                    0 -> {
                        for (noti in notiList.notices) {
                            blogArts.add(BlogArt(repository.type, noti))
                        }
                    }
                    1 -> {
                        // FAQ entries are iterated but not converted
                        for (faq in notiList.faqs) {
                        }
                    }
                    2 -> {
                        for (noti in notiList.events) {
                            blogArts.add(BlogArt(repository.type, noti))
                        }
                    }
                }
                blogArts
            }
        }
    }

    /**
     * Kind 4 defers to API.isAppDeclarationValid; every other kind passes the value only if it is
     * already in the view model's selectedItems.
     */
    override fun test(value: Any): Boolean {
        return when (kind) {
            4 -> API.isAppDeclarationValid(target as API, value as ResAppDeclaration)
            else -> {
                (target as BaseViewModel<*>).selectedItems.contains(value as SelectableItem)
            }
        }
    }

}
