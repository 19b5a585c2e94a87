/*
 * ActionDispatcher is one callback object that can stand in as an RxJava Function or Consumer, a
 * Realm transaction, a swipe-refresh listener or a popup-menu listener. Each instance holds an
 * untyped target and an integer kind. apply and accept branch on kind, then cast the target and
 * the incoming value to the types that branch expects. onRefresh, execute and onMenuItemClick
 * ignore kind and cast the target directly. The kind passed in must match the target and the
 * stream it is subscribed to, since any mismatch only shows up as a ClassCastException when the
 * callback runs.
 */
package app.ebook.handlers

import android.app.UiModeManager
import android.content.Intent
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.lanbevia.bdbebookengine.data.BDBBookInfo
import app.audio.AudioDrmInfo
import app.audionote.NoteItem
import app.bookshelf.list.BookItemHolder
import app.data.EpubRepository
import app.data.Prefs
import manager.AdManager
import app.image.applyImageBaseUrl
import app.home.fragment.BaseHomeFragment
import app.listeners.BaseViewerViewModel
import app.login.LoginViewModel
import app.notes.DataChangeEvents
import ui.purchase.reading.MainReadBookFragment
import app.ebook.handlers.ReaderTask
import bookreport.ReportDeleteDialogLambda
import app.readingnote.ReadingNoteFragment
import app.sync.ReadBookManager
import theme.ThemeModeMapper
import theme.ThemeSwitchMap
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeIntrinsics
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared callback; kind selects which of the handlers below this instance runs.
class ActionDispatcher(val target: Any, val kind: Int) : Function<Any?, Any?>,
    Consumer<Any?>, Realm.Transaction, CustomSwipeRefreshLayout.OnRefreshListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Kind 0 reshapes the incoming value. Every other kind (2 among them) requests the read-book
     * update, so a mismatched kind fails at the cast.
     */
    override fun apply(o: Any): Any? {
        // Kind 0 stamps every note with the book's code, saves the notes through the engine
        // listener, and returns a new Pair that holds the same DRM info and the same list object.
        // For example, two notes with no code both end up carrying bookInfo.bookCode.
        when (kind) {
            0 -> {
                val bookInfo = target as BDBBookInfo
                val pair = o as Pair<AudioDrmInfo, List<NoteItem>>

                val drmInfo = pair.first
                val noteList = pair.second
                // The list items are changed in place before saving, so the saved notes and the
                // returned list share the code. An empty list stamps nothing, but saveNotes is
                // still called with it.
                for (noteItem in noteList) {
                    noteItem.bookCode = bookInfo.bookCode
                }
                val engineListener = AdManager.engineListener
                engineListener.saveNotes(bookInfo.bookCode, noteList)
                return Pair(drmInfo, noteList)
            }
            else -> {
                val epubRepository = target as EpubRepository
                val param = o as ReqSetReadBookUpdate.Book
                val readBookManager = ReadBookManager.Companion
                // The result is whatever GetReadBookUpdate returns for the stored token, this book
                // parameter and the literal 1, passed on as the mapped value.
                return epubRepository.homeApi.GetReadBookUpdate(readBookManager.token, param, 1)
            }
        }
    }

    /**
     * A pull-to-refresh gesture reloads the home fragment's data, whatever the kind.
     */
    override fun onRefresh() {
        (target as BaseHomeFragment).reloadData()
    }

    /**
     * Runs inside the transaction Realm opens for it; insertOrUpdate overwrites an existing object
     * that has the same primary key instead of failing.
     */
    override fun execute(realm: Realm) {
        val note: Note = target as Note
        // stores the note through the realm's schema mediator
        realm.insertOrUpdate(note)
    }

    /**
     * Each branch casts o to its own expected type. Every kind not listed, for example 8 or 15,
     * falls to the last branch and drives the PDF ink-magnify button.
     */
    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val e = o as Throwable
                // the message is built but not logged
                val msg = "onSyncFinished error: " + e.message
                (target as BaseViewerViewModel).onSyncFinished(null)
                return
            }
            6 -> {
                // A failed try of the web login: handed on, so that the login stays open for the next.
                (target as LoginViewModel).loginErrorSubject.onNext(o as Throwable)
                return
            }
            7 -> {
                val holder = target as BookItemHolder
                val selected = o as Boolean
                // When selectIcon is null, nothing changes.
                holder.selectIcon?.setSelected(selected)
                return
            }
            9 -> {
                val fragment = target as ReadingNoteFragment
                val list = o as HomeAPI.ReadingNoteBookList
                val imageBaseUrl = list.imageBaseUrl
                // Only a non-blank base URL is applied. The value saved under KEY_IMAGEBASE_URL is
                // read back from ReadBookManager after applyImageBaseUrl, not taken straight from
                // the list.
                if (!imageBaseUrl.isNullOrBlank()) {
                    applyImageBaseUrl(list, ReadBookManager.Companion)
                    Prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl)
                }
                // A null total throws here. A total of 0 or less skips both sections and goes to
                // showEmpty below.
                val total = list.total!!
                if (total > 0) {
                    fragment.bookList.clear()
                    fragment.reportList.clear()
                    // books with a count go to the book list, the rest to the report list
                    for (book in list.books) {
                        // A null count throws. For counts 3, 0 and 1, two books go to bookList and
                        // one goes to reportList.
                        val count = book.count!!
                        (if (count > 0) fragment.bookList else fragment.reportList).add(book)
                    }
                    fragment.bookCount = fragment.bookList.size
                    fragment.reportCount = fragment.reportList.size
                    if (fragment.bookCount > 0) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                        fragment.binding.layoutContent.setVisibility(0)
                        fragment.binding.layoutEmpty.root.setVisibility(8)
                        fragment.binding.emptyBook.setVisibility(8)
                        fragment.binding.rvBook.setVisibility(0)
                        val bookAdapter = fragment.bookAdapter
                        // Book rows use view type 3, and report rows use 4 below.
                        bookAdapter.viewType = 3
                        bookAdapter.setItems(TypeIntrinsics.asMutableList(fragment.bookList))
                        fragment.showList(true)
                    } else {
                        fragment.binding.emptyBook.setVisibility(0)
                        fragment.binding.rvBook.setVisibility(8)
                        fragment.showEmpty()
                    }
                    // Only a non-empty report list returns early. If books were shown but there
                    // are no reports, control still falls through to showEmpty below.
                    if (fragment.reportCount > 0) {
                        fragment.binding.layoutContent.setVisibility(0)
                        fragment.binding.layoutReport.setVisibility(0)
                        fragment.binding.layoutEmpty.root.setVisibility(8)
                        fragment.binding.emptyReport.setVisibility(8)
                        fragment.binding.rvReport.setVisibility(0)
                        val reportAdapter = fragment.reportAdapter
                        reportAdapter.viewType = 4
                        reportAdapter.setItems(TypeIntrinsics.asMutableList(fragment.reportList))
                        fragment.showList(false)
                        return
                    }
                }
                // Reached when total is 0 or less, or when the report list is empty.
                fragment.showEmpty()
                return
            }
            10 -> {
                val fragment = target as MainReadBookFragment
                val e = o as Throwable
                // bookInfoSet runs before the null check, so it runs even when the fragment has no
                // activity.
                fragment.bookInfoSet()
                fragment.activity?.let { ReadBookManager.handleError(it, e) }
                // A null activity skips both the error handling and the progress cleanup.
                if (fragment.activity != null) {
                    val activity = fragment.activity!!
                    val decorView = activity.window.decorView
                    val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
                    // remove the progress view added to the content root
                    val iterator = (0 until contentView.childCount).iterator() as IntIterator
                    while (iterator.hasNext()) {
                        val childAt = contentView.getChildAt(iterator.nextInt())
                        if (childAt != null && "progress_2312731" == childAt.getTag()) {
                            contentView.removeView(childAt)
                        }
                    }
                }
                return
            }
            16 -> {
                // The read-book list asked for again (ReadBookListLambda) failed: handled as the
                // failure of the fragment's own list request (kind 10).
                ActionDispatcher(target, 10).accept(o)
                return
            }
            11 -> {
                // The target is a result callback (an unchecked cast), and the error reaches it
                // wrapped as ReaderTask.Result.Error.
                val callback = target as (ReaderTask.Result) -> Unit
                val e2 = o as Throwable
                callback.invoke(ReaderTask.Result.Error(e2))
                return
            }
            12 -> {
                val purchaseSearchActivity = target as PurchaseSearchActivity
                val event = o as DataChangeEvents
                // The event's content does not choose the branch. With hasResult true and
                // needReload false, the search runs again. With needReload true, the activity
                // reloads and the flag is cleared. Otherwise nothing happens.
                if (purchaseSearchActivity.hasResult && !purchaseSearchActivity.needReload) {
                    purchaseSearchActivity.searchAgain()
                } else if (purchaseSearchActivity.needReload) {
                    purchaseSearchActivity.reload()
                    purchaseSearchActivity.needReload = false
                }
                return
            }
            13 -> {
                val loungeBookDiscussionListActivity = target as LoungeBookDiscussionListActivity
                val readingNoteBookList = o as HomeAPI.ReadingNoteBookList
                loungeBookDiscussionListActivity.reports =
                    readingNoteBookList.discussions
                // The total count is written only when onlyUser is exactly "N"; any other value
                // leaves the counter text unchanged.
                if ("N" == loungeBookDiscussionListActivity.onlyUser) {
                    (loungeBookDiscussionListActivity.findView(R.id.tv_book_discussion_cnt) as TextView)
                        .setText(readingNoteBookList.total.toString())
                }
                // The report list is rebuilt with argument 1 after the discussions are stored.
                loungeBookDiscussionListActivity.updateReportList(1)
                return
            }
            14 -> {
                val loungeBookReportListActivity = target as LoungeBookReportListActivity
                val e2 = o as Throwable
                // The private area is hidden first, then the tagged progress view is removed, and
                // only then is the error handled.
                loungeBookReportListActivity.findView(R.id.private_area)
                    .setVisibility(8)
                val decorView2 = loungeBookReportListActivity.window.decorView
                val contentView2 = decorView2.findViewById<ViewGroup>(android.R.id.content)
                // remove the progress view added to the content root
                val iterator3 = (0 until contentView2.childCount).iterator() as IntIterator
                while (iterator3.hasNext()) {
                    val childAt2 = contentView2.getChildAt(iterator3.nextInt())
                    if (childAt2 != null && "progress_2312731" == childAt2.getTag()) {
                        contentView2.removeView(childAt2)
                    }
                }
                // Error handling runs after the progress view is gone.
                ReadBookManager.handleError(loungeBookReportListActivity, e2)
                return
            }
            else -> {
                // Any kind not matched above lands here, so o must be a Boolean and the target a
                // PDFMainFragment.
                val pdfMainFragment = target as PDFMainFragment
                val isSelected = o as Boolean
                val inkMagnifyButton = pdfMainFragment.btn_ink_magnify
                inkMagnifyButton.setSelected(isSelected)
                return
            }
        }
    }

    /**
     * Only three menu ids act: delete, modify and share. Any other id does nothing, and every path
     * returns false.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val bookReportDetailActivity: BookReportDetailActivity = target as BookReportDetailActivity
        val itemId = menuItem.itemId
        if (itemId != R.id.action_report_delete) {
            if (itemId != R.id.action_report_modify) {
                if (itemId == R.id.action_report_share) {
                    bookReportDetailActivity.togglePrivateArea(true)
                }
            } else {
                // The report is handed to allListManager before the editor starts, and the extras
                // carry the book code, cover, title, writer, content and isEdit=true.
                val allListManager = bookReportDetailActivity.allListManager
                allListManager.report = bookReportDetailActivity.report
                val intent = Intent(bookReportDetailActivity, BookReportWirteActivity::class.java)
                intent.putExtra("bookcode", bookReportDetailActivity.bookCode)
                // Each read of report.book throws if the report has no book.
                val book = bookReportDetailActivity.report.book!!
                intent.putExtra("imageUrl", book.coverurl.toString())
                val book2 = bookReportDetailActivity.report.book!!
                intent.putExtra("title", book2.title.toString())
                val book3 = bookReportDetailActivity.report.book!!
                intent.putExtra("writer", book3.writer.toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", bookReportDetailActivity.report.content.toString())
                bookReportDetailActivity.startActivity(
                    intent.setFlags(603979776)
                )
            }
        } else {
            // The theme is held in an IntRef so ReportDeleteDialogLambda receives it as a holder.
            val dialogTheme = Ref.IntRef()
            // Dark is the default and is cleared only by the checks below.
            var isDark = true
            // With the system-mode preference on, any UiModeManager night mode other than 2 gives
            // the light dialog theme.
            if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                val uiModeManager = Evdator.getInstance().getSystemService(
                    "uimode"
                ) as UiModeManager
                if (uiModeManager.nightMode != 2) {
                    isDark = false
                }
            } else {
                // A saved index of -1 means nothing is stored, and case 1 is used then. Ordinal 0
                // selects light, ordinal 1 keeps dark, and any other ordinal throws
                // NoWhenBranchMatchedException.
                val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeOrdinal = ThemeModeMapper.ordinalOf(
                    if (themeIndex >= 0) ThemeSwitchMap.cases()[themeIndex] else 1
                )
                if (themeOrdinal != 0) {
                    if (themeOrdinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    isDark = false
                }
            }
            // The two AppCompat alert-dialog styles follow from isDark.
            dialogTheme.element = if (isDark) {
                R.style.Theme_AppCompat_Dialog_Alert
            } else {
                R.style.Theme_AppCompat_Light_Dialog_Alert
            }
            // The delete dialog lambda is handed to checkNetworkThen together with the theme
            // holder.
            bookReportDetailActivity.checkNetworkThen(
                ReportDeleteDialogLambda(bookReportDetailActivity, dialogTheme)
            )
        }
        return false
    }
}
