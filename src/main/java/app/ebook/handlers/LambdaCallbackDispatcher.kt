/*
 * Routes many unrelated callbacks through one object: the target passed in is cast to whatever
 * type the called interface method needs, and kind picks the branch. accept, execute and onRefresh
 * switch on kind, and any kind they do not list falls into their else branch, so the default
 * target type differs per method. onScrollChange, onMenuItemClick, apply and test ignore kind and
 * cast target to one fixed type each. A target of the wrong type is not caught when the object is
 * built; it fails at the cast when the callback fires.
 */
package app.ebook.handlers

import android.app.UiModeManager
import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import app.bdb.BdbManager
import app.click.DialogClickDispatcher
import app.click.LoadingUtils
import app.data.AppTheme
import app.data.Prefs
import app.db.BookDatabase
import app.download.BookDownloadJob
import app.download.DownloadEvent
import app.download.DownloadJob
import app.download.JobStatus
import app.sync.ReadBookManager
import app.home.recommend.RecommendFragment
import app.listeners.DownloadListViewModel
import app.model.BdbNote
import app.presenter.ActivityPresenter
import app.readbook.ReadBookListFragment
import app.readreport.ReadReportFragmentHolder
import app.readreport.ReadReportLoadCallback
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResAppNoti
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import io.realm.Realm
import com.evdator.ebook.Evdator
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// One listener object for several callbacks; [kind] selects which behaviour runs.
class LambdaCallbackDispatcher(val target: Any, val kind: Int) :
    Consumer<Any?>,
    Predicate<Any?>,
    Realm.Transaction,
    NestedScrollView.OnScrollChangeListener,
    Function<Any?, Any?>,
    CustomSwipeRefreshLayout.OnRefreshListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Drives the book info page header from the scroll offset. The divider's visibility depends on
     * whether sy is at or above zero. The toolbar shows the book title only once sy reaches the
     * bottom edge of titleView, its y plus height: with titleView at y=300 and height 80, the
     * title appears from sy=380 and is blanked below that.
     */
    override fun onScrollChange(v: NestedScrollView, sx: Int, sy: Int, ox: Int, oy: Int) {
        val activity = target as UpdateBookInfoActivity
        val visibility = if (sy <= 0) 8 else 0
        activity.getBinding().scrollDivider.setVisibility(visibility)
        val notShow = sy >= activity.getBinding().titleView.getY() + activity.getBinding().titleView.getHeight()
        activity.getBinding().toolbarTitle.setText(if (notShow) activity.getBookInfo().getTitle() else "")
    }

    /**
     * Kind 10 reloads recommendations, kind 14 reloads read reports, and any other kind reloads
     * the notice list.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> {
                val f = target as RecommendFragment
                f.reload()
            }
            14 -> {
                val f = target as ReadReportFragmentHolder
                f.binding.emptyView.setVisibility(4)
                LoadingUtils.show(f.requireActivity())
                f.getViewModel().load(ReadReportLoadCallback(f))
                // The swipe spinner is cleared right after load is called, not from the load
                // callback. During the wait, only the LoadingUtils indicator remains.
                f.binding.swipeRefreshLayout.setRefreshing(false)
            }
            else -> {
                val f = target as NoticeListActivity
                f.loadNotices()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(r: Realm) {
        // Runs inside the Realm write transaction of whoever executes it, so the changes below are
        // committed or rolled back together.
        when (kind) {
            5 -> {
                val list = target as List<Device>
                // Kind 5 replaces the stored devices wholesale: every Device row is deleted before
                // the target list is inserted. The table ends up holding exactly that list, and an
                // empty list leaves it empty.
                r.where(Device::class.java).findAll().deleteAllFromRealm()
                r.insert(list)
            }
            else -> {
                // Any other kind clears one ReadBook's download state. It sets the download and
                // DRM flags to N and blanks the download and save paths.
                val item = target as ReadBook
                item.setIsdownload("N")
                item.setDrm("N")
                item.setDownload("")
                item.setSavepath("")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (kind) {
            // Kind 0 ignores the emitted value and runs a no-argument callback, while kind 7
            // passes the value to a one-argument callback.
            0 -> {
                val callback = target as () -> Unit
                callback()
            }
            1 -> {
                val note = target as BdbNote
                // Kind 1 expects a Pair whose second element is a note list. The first entry's id,
                // seq and date are copied onto the local note, which is then sent as an update
                // with action U. An empty list makes first() throw.
                val (_, bdbNotes) = o as Pair<*, List<BdbNote>>
                note.id = bdbNotes.first().id
                note.seq = bdbNotes.first().seq
                note.date = bdbNotes.first().date
                note.action = "U"
                BdbManager.bdbListener.updateNote(note)
            }
            2 -> {
                val viewModel = target as DownloadListViewModel
                val job = o as DownloadJob
                // Only book download jobs in PROGRESS state change the UI. The list from copyItems
                // gets the job's progress on the entry with the same bookcode and is posted to
                // displayItems. If no entry matches, the list is posted as it came back.
                if (job is BookDownloadJob) {
                    when (job.status) {
                        JobStatus.PROGRESS -> {
                            val list = viewModel.copyItems(viewModel.downloadItems.value)
                            list.find { it.bookcode == job.book.bookcode }?.progress = job.progress
                            viewModel.displayItems.postValue(list)
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                val deleteList = target as ArrayList<BdbNote>
                BdbManager.bdbListener.deleteNotes(deleteList)
            }
            7 -> {
                val callback = target as (Any?) -> Unit
                callback(o)
            }
            11 -> {
                val presenter = target as ActivityPresenter
                val e = o as Throwable
                // Kind 11 forwards only errors that carry a non-blank message. Errors with a null
                // or blank message are dropped without any feedback.
                if (!e.message.isNullOrBlank()) {
                    ReadBookManager.handleError(presenter.activity, e)
                }
            }
            12 -> {
                val snackbar = target as DownloadSnackbar
                snackbar.bindDownload(o as download.BookDownloadItem)
            }
            13 -> {
                val fragment = target as ReadBookListFragment
                // Kind 13 ends the loading view and shows a toast. It then deletes the local
                // record for the fragment's book code and reloads the list. A null book code
                // throws at the !! before the database is touched.
                fragment.getBinding().loading.progressBar.setVisibility(8)
                Toast.makeText(fragment.context, "도서가 삭제 되었습니다.", Toast.LENGTH_SHORT).show()
                val bookcode = fragment.book.getBookcode()!!
                BookDatabase.readBookDao.deleteByBookcode(bookcode)
                fragment.reloadList()
            }
            15 -> {
                val activity = target as LoungeBookDiscussionDeclarationActivity
                Toast.makeText(activity, "신고가 접수 되었습니다.", 0).show()
                activity.finish()
            }
            16 -> {
                val activity = target as LoungeBookDiscussionListActivity
                val e = o as Throwable
                // Kind 16 clears the pending request, removes the loading overlay views tagged
                // with that exact string, and then reports the error.
                activity.currentRequest = null
                // Remove the loading overlay views from the content root
                val group = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (index in 0 until group.childCount) {
                    val childAt = group.getChildAt(index)
                    if (childAt != null && "progress_2312731" == childAt.tag) {
                        group.removeView(childAt)
                    }
                }
                ReadBookManager.handleError(activity, e)
            }
            else -> {
                // The default kind hides the private area of the discussion detail screen before
                // reporting the error.
                val activity = target as LoungeDiscussionDetailActivity
                val e = o as Throwable
                activity.findViewById<View>(R.id.private_area).setVisibility(8)
                ReadBookManager.handleError(activity, e)
            }
        }
    }

    /**
     * Delete asks for confirmation first, modify opens the write screen in edit mode, and share
     * shares the report. Every path returns false, including for items it handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as LoungeBookReportDetailActivity
        when (item.itemId) {
            R.id.action_report_delete -> {
                // Uses the same dark-mode decision as the report list popup, here to choose
                // between the dark and light AlertDialog themes.
                val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val manager = Evdator.getInstance().getSystemService(
                        "uimode"
                    ) as UiModeManager
                    manager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    // A negative stored index falls back to the first theme
                    val index = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    when (if (index >= 0) AppTheme.values()[index] else AppTheme.LIGHT) {
                        AppTheme.LIGHT -> false
                        AppTheme.DARK -> true
                    }
                }
                val style = if (isDarkMode) R.style.Theme_AppCompat_Dialog_Alert
                    else R.style.Theme_AppCompat_Light_Dialog_Alert
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity, style)
                builder.setMessage(activity.getString(R.string.lr_alert_001))
                // Back presses cannot cancel the dialog; only the confirm button, handled by
                // DialogClickDispatcher with kind 1, or the cancel button closes it.
                builder.setCancelable(false)
                builder.setPositiveButton("확인", DialogClickDispatcher(activity, 1))
                builder.setNegativeButton("취소", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                builder.create().show()
            }
            R.id.action_report_modify -> {
                // The report is stored on allListManager before the edit screen starts, and the
                // book fields go over as extras. A report with no book throws at the first !!,
                // before any activity starts.
                activity.allListManager.report = activity.bookReport
                val intent = Intent(activity, BookReportWriteActivityV2::class.java)
                intent.putExtra("bookcode", activity.bookcode)
                intent.putExtra("imageUrl", activity.bookReport.getBook()!!.getCoverurl().toString())
                intent.putExtra("title", activity.bookReport.getBook()!!.getTitle().toString())
                intent.putExtra("writer", activity.bookReport.getBook()!!.getWriter().toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", activity.bookReport.getContent().toString())
                activity.startActivity(intent)
            }
            R.id.action_report_share -> {
                activity.shareReport(true)
            }
        }
        return false
    }

    /**
     * Maps each emitted value, which must be a ReqSetReadingTimeUpdate, to the reading-time update
     * request built for the target string.
     */
    override fun apply(o: Any): Any? {
        return HomeAPI.requestReadingTimeUpdate(target as String, o as ReqSetReadingTimeUpdate)
    }

    /**
     * Keeps a notification only when API.filterNoti accepts it for the target API instance.
     */
    @Throws(Exception::class)
    override fun test(o: Any): Boolean {
        return API.filterNoti(target as API, o as ResAppNoti)
    }
}
