/*
 * Shows the user's book reports and finished books in two horizontal lists, or a placeholder when
 * there is nothing to show. Each onResume first checks connectivity. When offline it hides the
 * content and tells the host listener through ToggleUtils. When online it wires the buttons and
 * requests the list from HomeAPI, and after the response passes through ActionDispatcher, showList
 * or updateEmptyState settles what is visible. Progress overlays from ActivityHelper are removed
 * by matching a tag on the children of the activity's content view, and subscriptions in
 * disposables are cleared when the view is destroyed.
 */
package bookreport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.evdator.ebook.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView

import app.binding.BookReportBinding
import app.click.ActivityHelper
import app.click.BookActionListener
import app.click.ViewerEvent
import app.ebook.handlers.ActionDispatcher
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import app.sync.ReadBookManager
import app.util3.ToggleUtils
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Implements BookActionListener with an empty onHomeEvent; the listener used for toggles is the
 * host activity, held in listener.
 */
class BookReportFragment : Fragment(), BookActionListener {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    var api = HomeAPI() // 서버요청 api
    /**
     * Created in onCreate before any view exists; showList later attaches reportAdapter to
     * reportRecyclerView and bookAdapter to bookRecyclerView.
     */
    lateinit var reportAdapter: BookListAdapter
    lateinit var bookAdapter: BookListAdapter

    /**
     * Assigned in onCreateView; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BookReportBinding

    /**
     * reportCount is set from reportBooks.size after a successful response; updateEmptyState reads
     * both counts and treats 0 or less as empty.
     */
    var reportCount = 0
    var bookCount = 0

    // 도서 관련 리스트
    var readBooks: MutableList<ReadBook> = arrayListOf()
    var reportBooks: MutableList<ReadBook> = arrayListOf()

    /** The read books and the report books under the names the list response (ActionDispatcher kind 9) fills them. */
    var bookList: MutableList<ReadBook>
        get() = readBooks
        set(value) {
            readBooks = value
        }
    var reportList: MutableList<ReadBook>
        get() = reportBooks
        set(value) {
            reportBooks = value
        }

    /** Shows the placeholder of whatever list is empty (updateEmptyState). */
    fun showEmpty() = updateEmptyState()

    var listener: BookActionListener? = null
    /**
     * Recreated in onCreate and cleared, not disposed, in onDestroyView, so later subscriptions
     * can still be added to it.
     */
    var disposables: CompositeDisposable = CompositeDisposable()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookReportBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Drops a pending list request so its callbacks never reach the binding of a destroyed
        // view.
        disposables.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as BookActionListener
        } catch (e: Exception) {
            // the host may not implement the listener; it stays null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        bookAdapter = BookListAdapter(this)
        reportAdapter = BookListAdapter(this)

    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.showProgress(requireActivity())
        // Stays false unless the checks below find a usable network.
        var isNetworkConnected = false
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, the active network counts as connected if it has a Wi-Fi, cellular,
        // Ethernet or Bluetooth transport; a null network or null capabilities leaves it false.
        // Older releases use NetworkInfo.isConnected instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.activeNetwork?.run {
                manager.getNetworkCapabilities(this)?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> isNetworkConnected = true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> isNetworkConnected = true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> isNetworkConnected = true
                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> isNetworkConnected = true
                    }
                }
            }
        } else {
            @Suppress("DEPRECATION") val networkInfo = manager.activeNetworkInfo
            networkInfo?.run { isNetworkConnected = networkInfo.isConnected }
        }

        // Offline: no request is made, so the progress shown at the top of onResume is taken down
        // here, and both the list and the empty layout are hidden.
        if (!isNetworkConnected) {
            this.listener?.let { ToggleUtils.postPrivateToggle(true, it) }
            binding.scrollView.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.GONE
            activity?.let { ActivityHelper.hideProgress(it) }
        }
        else {
            this.listener?.let { ToggleUtils.postPrivateToggle(false, it) }
            // INVISIBLE keeps the scroll view's space while the request runs; showList makes it
            // VISIBLE, or the both-empty path of updateEmptyState makes it GONE.
            binding.scrollView.visibility = View.INVISIBLE

            // A book placeholder still visible from an earlier resume gets its texts set again.
            if(binding.bookEmptyView.visibility == View.VISIBLE){
                binding.bookEmptyView.findViewById<TextView>(R.id.tv_empty_info).text = "아직 감상문을 작성할 수 있는 책이 없어요."
                binding.bookEmptyView.findViewById<TextView>(R.id.tv_empty_title).text = "다 읽은 책만 감상문을 작성할 수 있으며,\n 책을 다 읽고 나면 여기 표시됩니다."
            }

            // Set again on each resume; setOnClickListener replaces the previous listener, so the
            // listeners do not stack.
            binding.writeReportButton.setOnClickListener {
                val intent = Intent(context, LoungeBookReportListActivity::class.java)
                intent.putExtra("title", "Book Report")
                // Both buttons open the same screen with the same request code 77.
                // That screen lists the reports of every book (no bookcode, onlyuser unset: 전체).
                startActivityForResult(intent, 77)
            }

            binding.allReportsButton.setOnClickListener {
                val intent = Intent(context, LoungeBookReportListActivity::class.java)
                intent.putExtra("title", "Book Report")
                startActivityForResult(intent, 77)
            }

            // 안내 화면 클릭시 더이상 안보이게 하기
            binding.guideView.setOnClickListener { binding.emptyLayout.root.visibility = View.GONE }

            // The listener ignores every scroll position it receives.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })

            // An empty token skips the request and goes straight to the placeholder, which also
            // removes the progress overlay.
            val userId = ReadBookManager.getToken()
            if (userId.isNotEmpty()) {
                api.GetReadReportBookList(userId, "", 1, 100, "Y", 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The list response (ActionDispatcher kind 9) splits the answer: the finished
                            // books one can still write for (count > 0) into readBooks, the books of one's
                            // reports into reportBooks, and shows both lists.
                            ActionDispatcher(this, 9).accept(it)
                            // Taken after the dispatcher has run so the count matches the filled
                            // list. showList(false) then shows the reports if there are any, and
                            // otherwise falls through to updateEmptyState.
                            reportCount = reportBooks.size
                            showList(false)
                        }, {
                            // Any request error is shown as the empty state; reportCount keeps its
                            // previous value, so reports from an earlier load can still select the
                            // first branch.
                            updateEmptyState()
                        })
                        .addTo(disposables)
            } else {
                updateEmptyState()
            }
        }
    }

    /**
     * Lint's SetTextI18n is suppressed because the placeholder texts are literals set in code.
     */
    @SuppressLint("SetTextI18n")
    fun updateEmptyState() {
        // Example: with bookCount 0 and reportCount 3, the first branch runs, bookEmptyView is
        // shown with its texts, and reportEmptyView is left as it was. With both at 0, emptyLayout
        // replaces the scroll view, and the two inner placeholders, the empty button and the guide
        // are hidden.
        if (bookCount > 0 || reportCount > 0) {
            if (bookCount <= 0) {
                binding.bookEmptyView.visibility = View.VISIBLE
                binding.bookEmptyView.findViewById<TextView>(R.id.tv_empty_info).text = "아직 감상문을 작성할 수 있는 책이 없어요."
                binding.bookEmptyView.findViewById<TextView>(R.id.tv_empty_title).text = "다 읽은 책만 감상문을 작성할 수 있으며,\n 책을 다 읽고 나면 여기 표시됩니다."
            }

            if (reportCount <= 0) {
                binding.reportEmptyView.visibility = View.VISIBLE
            }
        } else {
            binding.emptyLayout.root.visibility = View.VISIBLE
            binding.bookEmptyView.visibility = View.GONE
            binding.reportEmptyView.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            binding.emptyLayout.emptyButton.visibility = View.GONE
            binding.emptyLayout.emptyText.text = "다 읽은 책이 있거나, \n 작성한 독서감상문이 있으면 \n 여기 표시됩니다.."
            binding.guideView.visibility = View.GONE

        }
        // remove the progress views added to the activity's content
        if (activity != null) {
            // The `!!` holds because the enclosing check has just seen activity as non-null on the
            // main thread.
            val group = activity!!.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            for (index in 0 until group.childCount) {
                val childAt = group.getChildAt(index)
                // The literal is on the left of `==`, so a child with a null tag simply fails the
                // test.
                if (childAt != null && "progress_2312731" == childAt.tag) {
                    group.removeView(childAt)
                }
            }
        }
    }

    /** Takes down the progress views added to the activity's content (CallbackDispatcher kind 9). */
    fun hideLoading() {
        // Returns quietly when the fragment is detached or the window has no content view.
        val group = activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Walks from the last child down, so removing a child only shifts indices that have
        // already been visited.
        for (index in group.childCount - 1 downTo 0) {
            val childAt = group.getChildAt(index)
            if (childAt != null && "progress_2312731" == childAt.tag) {
                group.removeView(childAt)
            }
        }
    }

    /**
     * isReport false shows the report list from reportBooks, and true shows the book list from
     * readBooks. If the chosen list is empty, updateEmptyState decides instead. Example: after a
     * response with 2 reports, showList(false) reveals reportListLayout; with 0 reports it calls
     * updateEmptyState.
     */
    fun showList(isReport: Boolean) {
        if (!isReport && reportBooks.isEmpty().not()) {
            binding.emptyLayout.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.reportListLayout.visibility = View.VISIBLE
            binding.reportRecyclerView.adapter = reportAdapter
            // The adapter and layout manager are attached again on each call. setHasFixedSize
            // tells RecyclerView that item changes do not resize the list, and
            // notifyDataSetChanged rebinds every item.
            binding.reportRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false).apply {
                setReverseLayout(false)
                setStackFromEnd(false)
            }
            binding.reportRecyclerView.setHasFixedSize(true)
            reportAdapter.notifyDataSetChanged()
            // Removes the progress overlay by the same tag match as updateEmptyState.
            if (activity != null) {
                val group = activity!!.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (index in 0 until group.childCount) {
                    val childAt = group.getChildAt(index)
                    if (childAt != null && "progress_2312731" == childAt.tag) {
                        group.removeView(childAt)
                    }
                }
            }
        } else if (isReport && readBooks.isEmpty().not()) {
            binding.emptyLayout.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.bookListLayout.visibility = View.VISIBLE
            binding.bookRecyclerView.adapter = bookAdapter
            // The same horizontal, non-reversed layout as the report list, here for readBooks.
            binding.bookRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false).apply {
                setReverseLayout(false)
                setStackFromEnd(false)
            }
            binding.bookRecyclerView.setHasFixedSize(true)
            bookAdapter.notifyDataSetChanged()
            if (activity != null) {
                val group = activity!!.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (index in 0 until group.childCount) {
                    val childAt = group.getChildAt(index)
                    if (childAt != null && "progress_2312731" == childAt.tag) {
                        group.removeView(childAt)
                    }
                }
            }
        } else {
            updateEmptyState()
        }
    }

    /**
     * Events delivered to this fragment as BookActionListener cause no change.
     */
    override fun onHomeEvent(clicked: ViewerEvent) { }

}
