/*
 * Adapts one object to both RxJava Consumer and Function, with the integer kind picking the branch
 * and captured cast to the screen, view model or helper that branch works on. apply transforms
 * stream values: it binds notes to a book, sends header-wrapped API requests, wraps a call for
 * token retry and starts a login. accept reacts to results and errors: it records download
 * failures, fills search, book report and push notification screens, shows errors, and launches
 * share intents from the EPUB viewer. Many accept branches clear a loading overlay by removing
 * child views tagged "progress_2312731" from android.R.id.content. The kind, captured and value
 * must all match the branch's casts, or a ClassCastException is thrown.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.UpdateBookInfoActivity2
import app.cache.BlobCache
import app.callback.ActionDispatcher
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.content.ContentListFragment
import app.data.LoginMapper
import app.data.MainPolicyCallbacks
import app.data.RequestHolder
import app.data.Prefs
import app.epub.EpubViewModel
import io.reactivex.rxkotlin.addTo
import app.listeners.BaseViewerViewModel
import app.login.LoginViewModel
import app.lounge.LoungeDiscussionFragment
import app.note.NoteItem
import app.notifications.PushFragment
import ui.purchase.reading.ReadBookBaseViewModel
import app.realm.listeners.AnalyticsHub
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.BookDownloadItem
import app.state.BookInfo
import app.sync.ReadBookManager
import app.util.DateUtils
import app.util.HtmlRenderer
import viewer.listeners.ShareDialogFragment
import com.evdator.ebook.MainActivity
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.NotiList
import com.evdator.ebook.api.SearchList
import com.evdator.ebook.api.request.ReqBukersBaseObject
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.db.data.BlogArt
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.google.android.material.tabs.TabLayout
import io.realm.RealmQuery

/**
 * Shared callback object; [kind] selects which callback body runs against [captured].
 */
class DispatchCallback(
    val captured: Any,
    val kind: Int,
) : Consumer<Any?>, Function<Any?, Any?> {

    /**
     * Kinds 2, 5 and 7 have their own branches here. Any other kind (8 among them) goes to the
     * else branch, which needs captured to be a LoginViewModel and value to be a ReqEbookAppLogin.
     * Otherwise the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        when (kind) {
            2 -> {
                // Kind 2 binds every note to the view model's book id before the notes reach the
                // view model or the cache listener, then returns the same book and list as a new
                // Pair.
                val viewModel = captured as BaseViewerViewModel
                val (lastBook, noteList) = value as Pair<BookInfo, List<NoteItem>>
                // Binding comes first so that setNotes and the cache listener only see notes that
                // already carry the book id.
                for (note in noteList) {
                    note.bind(viewModel.items.bookId)
                }
                viewModel.setBook(lastBook)
                viewModel.setNotes(noteList)
                // The cache listener hears about the notes only after the view model holds them,
                // keyed by the same book id.
                BlobCache.bdbListener.onNotes(viewModel.items.bookId, noteList)
                return Pair(lastBook, noteList)
            }
            // Kind 5 treats captured as the header map and value as the request body, and returns
            // whatever API.requestWithHeaders produces.
            5 -> return API.requestWithHeaders(captured as Map<String, String>, value as ReqBukersBaseObject)
            // Kind 7 passes the captured function and the raw value to HomeAPI.retryOnInvalidToken
            // and returns its result.
            7 -> return HomeAPI.retryOnInvalidToken(captured as Function1<Any?, Any?>, value)
            else -> {
                val loginViewModel = captured as LoginViewModel
                val request = value as ReqEbookAppLogin
                // The login request is wrapped in a one-item Observable and mapped through
                // LoginMapper.DEFAULT before performLogin sees it; the result is turned into an
                // Observable for the caller.
                val source = loginViewModel.performLogin(Observable.just(request).map(LoginMapper.DEFAULT))
                return source.toObservable()
            }
        }
    }

    /**
     * Branches cover kinds 0, 1, 3, 4, 6 and 9 to 17; every other kind, 2, 5, 7 and 8 included,
     * reaches the else branch, which expects an EpubMainFragment and a Pair value.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 handles a failed download job, with value as the Throwable that ended it.
                val job = captured as BookDownloadItem
                val e = value as Throwable
                // A failure message is stored only when the job has none yet, so an earlier
                // message is kept; a Throwable with no message is stored as the text "null".
                if (job.message.isNullOrBlank()) {
                    BookDownloadQueue.markFailed(job, e.message.toString())
                }
                // The listener is told about the error before the job is taken out of the queue.
                BlobCache.bdbListener.onJobError(job)
                BookDownloadQueue.removeItem(job)
            }
            1 -> {
                // Kind 1 passes the captured list of deleted items to the cache listener; value is
                // not used.
                val deleteList = captured as ArrayList<*>
                BlobCache.bdbListener.onDeleted(deleteList)
            }
            3 -> {
                // Kind 3 clears the holder's current request; value is not used.
                val holder = captured as RequestHolder
                holder.currentRequest = null
            }
            4 -> {
                // Kind 4 is an error handler: it shows the error message as a toast when there is
                // one, then reloads the main view model.
                val activity = captured as MainActivity
                val throwable = value as Throwable
                throwable.message?.let {
                    Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
                // The reload is observed on the main thread, with ActionDispatcher kind 3 for
                // success and MainPolicyCallbacks kind 1 for errors, and the subscription joins
                // the activity's disposeBag so it is disposed along with that bag.
                val source = activity.viewModel.reload().observeOn(AndroidSchedulers.mainThread())
                val onSuccess = ActionDispatcher(activity, 3)
                val onError = MainPolicyCallbacks(activity, 1)
                val observer = source.subscribe(onSuccess, onError)
                observer.addTo(activity.disposeBag)
            }
            6 -> {
                // Kind 6 is an error handler for the book info screen: it resets the action
                // button, takes down the loading overlay, then shows the error.
                val screen = captured as UpdateBookInfoActivity2
                val e = value as Throwable
                screen.updateActionButton(null)
                // Remove the loading overlay tagged "progress_2312731"
                val content = screen.window.decorView.findViewById<ViewGroup>(
                    android.R.id.content)
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        content.removeView(child)
                    }
                }
                // The error is shown only after the overlay has been removed.
                ReadBookManager.showError(screen, e)
            }
            9 -> {
                // Kind 9 fills the book report detail screen from the first report in the
                // response; an empty reports list makes the index throw.
                val activity = captured as BookReportDetailActivity
                val list = value as HomeAPI.ReadingNoteBookList
                activity.report = list.reports[0] as Report
                // The image base URL is replaced and saved under KEY_IMAGEBASE_URL only when the
                // response carries a non-blank one; otherwise the earlier value stays.
                if (!list.imageBaseUrl.isNullOrBlank()) {
                    ReadBookManager.imageBaseUrl = list.imageBaseUrl.toString()
                    Prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl)
                }
                (activity.findCachedView(R.id.tv_bookreport_title) as TextView).text = activity.report.title
                // Only isopen "Y" counts as public: it sets privateStatusId to 0 and hides the
                // lock icon. Any other value, null included, sets 1 and shows the icon.
                if (activity.report.isopen == "Y") {
                    activity.privateStatusId = 0
                    (activity.findCachedView(R.id.iv_private) as ImageView).visibility = View.INVISIBLE
                } else {
                    (activity.findCachedView(R.id.iv_private) as ImageView).visibility = View.VISIBLE
                    activity.privateStatusId = 1
                }
                // The report's owner sees the full id, the registration date and time, both
                // formatted from a regdate asserted non-null, and the ellipsis menu; other viewers
                // get the time area and menu hidden.
                if (activity.userId == activity.report.userid) {
                    (activity.findCachedView(R.id.ll_time_area) as LinearLayout).visibility = View.VISIBLE
                    (activity.findCachedView(R.id.tv_userId) as TextView).visibility = View.VISIBLE
                    (activity.findCachedView(R.id.tv_userId) as TextView).text = activity.userId
                    (activity.findCachedView(R.id.tv_date) as TextView).text =
                        DateUtils.format(activity.report.regdate!!, "yyyy.MM.dd")
                    (activity.findCachedView(R.id.tv_time) as TextView).text =
                        DateUtils.format(activity.report.regdate!!, "HH:mm")
                    (activity.findCachedView(R.id.iv_bookreport_ellipsis) as ImageView).visibility = View.VISIBLE
                } else {
                    (activity.findCachedView(R.id.tv_userId) as TextView).visibility = View.VISIBLE
                    (activity.findCachedView(R.id.ll_time_area) as LinearLayout).visibility = View.GONE
                    (activity.findCachedView(R.id.iv_bookreport_ellipsis) as ImageView).visibility = View.GONE
                    // Other users' ids show only the first character, the rest masked with "*"
                    val maskLength = activity.report.userid!!.length - 1
                    // For userid "abcd" maskLength is 3, so the view reads "a***"; for "a" the
                    // range 1..0 is empty and only "a" shows; an empty userid makes substring
                    // throw.
                    val userIdView = activity.findCachedView(R.id.tv_userId) as TextView
                    userIdView.text = activity.report.userid?.substring(0, 1)
                    for (index in 1..maskLength) {
                        (activity.findCachedView(R.id.tv_userId) as TextView?)?.append("*")
                    }
                }
                (activity.findCachedView(R.id.tv_favorite_cnt) as TextView).text =
                    activity.report.reportlike.toString()
                val favoriteView: ImageView
                val favoriteIcon: Int
                // The filled icon needs both reportlike > 0 and mycount > 0. With reportlike 3 and
                // mycount 0 the icon is off, and with reportlike 0 mycount is never read; both are
                // asserted non-null when read.
                if (activity.report.reportlike!! > 0) {
                    if (activity.report.mycount!! > 0) {
                        favoriteView = activity.findCachedView(R.id.iv_favorite) as ImageView
                        favoriteIcon = R.drawable.icon_favorite_on
                    } else {
                        favoriteView = activity.findCachedView(R.id.iv_favorite) as ImageView
                        favoriteIcon = R.drawable.icon_favorite_off
                    }
                } else {
                    favoriteView = activity.findCachedView(R.id.iv_favorite) as ImageView
                    favoriteIcon = R.drawable.icon_favorite_off
                }
                favoriteView.setImageResource(favoriteIcon)
                // The report content goes through HtmlRenderer and is loaded into the web view as
                // UTF-8 HTML with no base URL.
                val html = HtmlRenderer.render(activity.report.content, true)
                (activity.findCachedView(R.id.tv_bookreport_content) as BookReportWebView)
                    .loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                // The private area is hidden, and the loading overlay comes down as the last step.
                activity.findCachedView(R.id.private_area).visibility = View.GONE
                val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        content.removeView(child)
                    }
                }
            }
            10 -> {
                // Kind 10 is an error handler for the content list: it hides the binding's loading
                // view, removes the overlay if the fragment still has an activity, then shows the
                // error.
                val fragment = captured as ContentListFragment
                val e = value as Throwable
                fragment.requireBinding().loadingLayout.loadingView.visibility = View.GONE
                // The null check only guards overlay removal; requireActivity below still throws
                // IllegalStateException when the fragment is detached.
                if (fragment.activity != null) {
                    val hostActivity: Activity = fragment.activity!!
                    val content = hostActivity.window.decorView.findViewById<ViewGroup>(
                        android.R.id.content)
                    for (index in 0 until content.childCount) {
                        val child = content.getChildAt(index)
                        if (child != null && "progress_2312731" == child.tag) {
                            content.removeView(child)
                        }
                    }
                }
                ReadBookManager.showError(fragment.requireActivity(), e)
            }
            11 -> {
                // Kind 11 posts true when the reports list is non-null and non-empty and false
                // otherwise; postValue lets this run off the main thread.
                val viewModel = captured as ReadBookBaseViewModel
                val list = value as HomeAPI.ReadingNoteBookList
                viewModel.loadingMutable.postValue(!list.reports.isNullOrEmpty())
            }
            12 -> {
                val activity = captured as ReadNoteDetailActivity
                val e = value as Throwable
                val content = activity.window.decorView.findViewById<ViewGroup>(
                    android.R.id.content)
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        content.removeView(child)
                    }
                }
                ReadBookManager.showError(activity, e)
            }
            13 -> {
                // Kind 13 rebuilds the purchase search results from one SearchList response.
                val activity = captured as PurchaseSearchActivity
                val list = value as SearchList
                // All four lists are cleared first, so the result holds only this response's
                // items.
                activity.remoteResults.clear()
                activity.readBookResults.clear()
                activity.otherResults.clear()
                activity.searchResults.clear()
                if (!list.imageBaseUrl.isNullOrBlank()) {
                    ReadBookManager.imageBaseUrl = list.imageBaseUrl.toString()
                    Prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl)
                }
                // At most four items of each type go into the combined result list
                for (seachItem in list.items) {
                    // Items whose type is not "B", "M" or "R" are skipped and land in no list.
                    when (seachItem.type) {
                        "B" -> {
                            activity.remoteResults.add(seachItem)
                            if (activity.remoteResults.size <= 4) {
                                activity.searchResults.add(seachItem)
                            }
                        }
                        "M" -> {
                            activity.readBookResults.add(seachItem)
                            if (activity.readBookResults.size <= 4) {
                                // Insert ahead of the "R" items already listed
                                val offset = if (activity.otherResults.size > 4) 4 else
                                    activity.otherResults.size
                                // Trace for items B, R, R, M: searchResults is [B, R, R] before M;
                                // otherResults has 2, so offset is 2 and M goes in at 3 - 2 = 1,
                                // giving [B, M, R, R].
                                val results = activity.searchResults
                                results.add(results.size - offset, seachItem)
                            }
                        }
                        "R" -> {
                            activity.otherResults.add(seachItem)
                            if (activity.otherResults.size <= 4) {
                                activity.searchResults.add(seachItem)
                            }
                        }
                    }
                }
                // The count check passes only when every item had a known type; with 5 items and
                // one of type "X", 5 is not 4, so the views stay as they were and the overlay
                // stays up.
                activity.searchState = list.items.size
                if (activity.searchState ==
                    activity.remoteResults.size + activity.readBookResults.size + activity.otherResults.size
                ) {
                    activity.hasPendingSearch = true
                    activity.updateResultViews()
                    val content = activity.getActivity().window.decorView.findViewById<ViewGroup>(
                        android.R.id.content)
                    for (index in 0 until content.childCount) {
                        val child = content.getChildAt(index)
                        if (child != null && "progress_2312731" == child.tag) {
                            content.removeView(child)
                        }
                    }
                }
            }
            14 -> {
                // Kind 14 sorts push alarms into two tabs, works out today's alarms for the
                // selected tab, and refreshes the list and the tab badge.
                val fragment = captured as PushFragment
                val list = value as NotiList
                // Alarms whose type starts with "A" go to the first tab and the rest to the
                // second; both lists are appended to, not cleared, here.
                for (noti in list.alarms) {
                    (if (noti.type.startsWith("A")) fragment.firstTabAlarms
                    else fragment.secondTabAlarms).add(noti)
                }
                if (list.alarms.size > 0) {
                    fragment.findCachedView(R.id.cl_empty_list_area).visibility
                    (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).visibility
                    // currentAlarms is the first tab's list when selectedTab is 0 and the second
                    // tab's for any other value.
                    fragment.currentAlarms =
                        if (fragment.selectedTab == 0) fragment.firstTabAlarms else fragment.secondTabAlarms
                    // todayAlarms is rebuilt: an alarm counts when its date, read as "yyyy-MM-dd
                    // HH:mm:ss" and cut to "yyyy.MM.dd", matches the current day; each date is
                    // asserted non-null.
                    fragment.todayAlarms.clear()
                    for (noti in fragment.currentAlarms) {
                        if (DateUtils.convert(noti.date!!, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") ==
                            DateUtils.convert(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd")
                        ) {
                            fragment.todayAlarms.add(noti)
                        }
                    }
                    if (fragment.currentAlarms.size <= 0) {
                        fragment.findCachedView(R.id.cl_empty_list_area).visibility
                        (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).visibility
                    }
                } else {
                    fragment.findCachedView(R.id.cl_empty_list_area).visibility
                    (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).visibility
                }
                // When the list view is present it gets a linear layout manager, fixed size and
                // the fragment's pushAdapter.
                if ((fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView?) != null) {
                    val recyclerView = fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.setHasFixedSize(true)
                    (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).adapter =
                        fragment.pushAdapter
                }
                // The "new" badge on the tab shows when there are alarms from today
                val selectedTab = fragment.selectedTab
                // The badge goes on tab 1 only when selectedTab is 1; selectedTab 0 or any other
                // value puts it on tab 0.
                if (selectedTab != 0) {
                    if (selectedTab != 1) {
                        val tab = (fragment.activity as Activity).findViewById<TabLayout>(R.id.tab_push)
                            .getTabAt(0)
                        val newBadge = tab?.customView?.findViewById<ImageView>(R.id.iv_tab_new)
                        if (newBadge != null) {
                            newBadge.visibility =
                                if (fragment.todayAlarms.size > 0) View.VISIBLE else View.INVISIBLE
                        }
                    } else {
                        val tab = (fragment.activity as Activity).findViewById<TabLayout>(R.id.tab_push)
                            .getTabAt(1)
                        val newBadge = tab?.customView?.findViewById<ImageView>(R.id.iv_tab_new)
                        if (newBadge != null) {
                            newBadge.visibility =
                                if (fragment.todayAlarms.size > 0) View.VISIBLE else View.INVISIBLE
                        }
                    }
                } else {
                    val tab = (fragment.activity as Activity).findViewById<TabLayout>(R.id.tab_push)
                        .getTabAt(0)
                    val newBadge = tab?.customView?.findViewById<ImageView>(R.id.iv_tab_new)
                    if (newBadge != null) {
                        newBadge.visibility =
                            if (fragment.todayAlarms.size > 0) View.VISIBLE else View.INVISIBLE
                    }
                }
                // The adapter shows the second tab's list only when selectedTab is 1, and the
                // first tab's list otherwise.
                if (fragment.selectedTab == 1) {
                    fragment.pushAdapter.items = fragment.secondTabAlarms
                } else {
                    fragment.pushAdapter.items = fragment.firstTabAlarms
                }
                // Final visibility comes from currentAlarms: when it is empty the empty-list area
                // shows and the list is hidden, and the reverse otherwise; the adapter is then
                // told to redraw.
                fragment.findCachedView(R.id.cl_empty_list_area).visibility =
                    if (fragment.currentAlarms.isEmpty()) View.VISIBLE else View.GONE
                (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).visibility =
                    if (!fragment.currentAlarms.isEmpty()) View.VISIBLE else View.GONE
                (fragment.findCachedView(R.id.rv_push_msg_list) as RecyclerView).adapter
                    ?.notifyDataSetChanged()
            }
            15 -> {
                // Kind 15 resets totalCount to 0 before showing the error, so updateEmptyState
                // sees no items.
                val fragment = captured as LoungeDiscussionFragment
                val e = value as Throwable
                fragment.totalCount = 0
                ReadBookManager.showError(fragment.requireActivity(), e)
                fragment.updateEmptyState()
            }
            16 -> {
                // Kind 16 handles a device list failure: it removes the overlay, shows a fixed
                // toast message and closes the activity.
                val activity = captured as DeviceManagerActivity
                val content = activity.window.decorView.findViewById<ViewGroup>(
                    android.R.id.content)
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        content.removeView(child)
                    }
                }
                Toast.makeText(activity, "디바이스 리스트 오류", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            17 -> {
                // Kind 17 finishes a notice list refresh: it opens a Realm through AnalyticsHub
                // and closes it when one is returned, tells the adapter to redraw, removes the
                // overlay and stops the refresh indicator.
                val activity = captured as NoticeListActivity
                activity.noticeViewModel
                val realm = AnalyticsHub.openRealm()
                if (realm != null) {
                    realm.where(BlogArt::class.java).findAll()
                    realm.close()
                }
                activity.binding.recyclerView.adapter?.notifyDataSetChanged()
                val content = activity.window.decorView.findViewById<ViewGroup>(
                    android.R.id.content)
                for (index in 0 until content.childCount) {
                    val child = content.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        content.removeView(child)
                    }
                }
                // The swipe refresh spinner is stopped last, after the list and overlay are
                // updated.
                activity.binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> {
                // The fallback branch shares text from the EPUB viewer; value is a Pair of a
                // ShareDialogFragment.ShareType and the shared string.
                val fragment = captured as EpubMainFragment
                val (shareType, shareValue) = value as Pair<*, *>
                // TEXT fills the epub_share_text_form resource with the text, book title, author
                // and app name, in that order, and sends it as text/plain through a chooser.
                if (shareType == ShareDialogFragment.ShareType.TEXT) {
                    val text = shareValue as String
                    val shareForm = fragment.getString(R.string.epub_share_text_form)
                    val shareText = String.format(
                        shareForm,
                        text,
                        (fragment.viewModel as EpubViewModel).bookInfo.title,
                        (fragment.viewModel as EpubViewModel).bookInfo.author,
                        fragment.getString(R.string.app_name),
                    )
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.TEXT", shareText)
                    intent.type = "text/plain"
                    fragment.startActivity(Intent.createChooser(intent, "공유하기"))
                } else if (shareType == ShareDialogFragment.ShareType.IMAGE) {
                    // IMAGE opens SharedByImageActivity with the text, title and author as extras;
                    // any other share type does nothing.
                    val intent = Intent(fragment.context, SharedByImageActivity::class.java)
                    intent.putExtra("SHARE_TEXT", shareValue as String)
                    intent.putExtra("SHARE_TITLE", (fragment.viewModel as EpubViewModel).bookInfo.title)
                    intent.putExtra("SHARE_AUTHOR", (fragment.viewModel as EpubViewModel).bookInfo.author)
                    fragment.startActivity(intent.setFlags(603979776))
                }
            }
        }
    }
}
