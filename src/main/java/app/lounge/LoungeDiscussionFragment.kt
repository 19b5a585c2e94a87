/*
 * Shows the discussion books returned by HomeAPI in a searchable list, and falls back to empty,
 * counted or hidden layouts. onCreate creates the disposal bag, onCreateView inflates the binding,
 * and onViewCreated wires the search bar, list and error listeners. Each onResume checks
 * connectivity and, when online, calls loadDiscussions with the stored keyword. That call
 * subscribes to the API on the main thread, and its result reaches showDiscussionBooks, which
 * rebuilds the adapter and calls updateEmptyState. The lifecycle methods and the search handlers
 * share keyword, totalCount and books.
 */
package app.lounge

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.ListFragmentBinding
import app.click.BookActionListener
import app.click.DispatchClickListener
import app.click.ClickHandler2
import app.click.ActivityHelper
import app.click.SwitchClickListener
import app.click.ViewerEvent
import app.data.Prefs
import app.dispatch.ActionDispatcher
import app.dispatch.DispatchCallback
import app.home.DispatchClickListener as HomeClickListener
import app.sync.ReadBookManager
import app.util3.ToggleUtils
import com.evdator.ebook.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Implements BookActionListener, but its only override, onHomeEvent, has an empty body.
 */
class LoungeDiscussionFragment : Fragment(), BookActionListener {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListFragmentBinding
    /**
     * Created once in onCreate and cleared in onDestroyView; clear disposes the current
     * subscriptions but leaves the bag usable when a new view is created.
     */
    private lateinit var disposeBag: CompositeDisposable
    /**
     * Set to the host in onAttach; it stays null when the host does not implement
     * BookActionListener, so each use goes through ?.let.
     */
    var listener: BookActionListener? = null

    /**
     * Last keyword passed to loadDiscussions; onResume reloads with it, and updateEmptyState
     * branches on whether it is blank.
     */
    var keyword = ""

    /** The search field's text as typed (SearchTextWatcher). */
    @JvmField
    var searchText = ""
    /**
     * Set from Prefs in onViewCreated, after the listeners are wired.
     */
    var discussionSearchEnabled = true

    private var api = HomeAPI()
    private var books: List<ReadBook>? = null

    /**
     * Total from the last result, or 0 when the result carries none; updateEmptyState writes it
     * into tvCount.
     */
    var totalCount = 0
    /**
     * Becomes true the first time onResume finds a network with internet capability, and no shown
     * code sets it back.
     */
    private var connected = false

    companion object {
        const val VIEW_TYPE_SEARCH = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeBag.clear()
    }

    // Fragment onPause
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The progress indicator is shown before the network check; the offline branch hides it at
        // once.
        ActivityHelper.showProgress(activity!!)

        val connMgr = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isWifiConn = false

        // From API 23 on, the test is whether the active network reports internet capability,
        // whatever its transport; older versions use activeNetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connMgr.activeNetwork?.let { connMgr.getNetworkCapabilities(it) }
            isWifiConn = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        } else {
            val activeNetwork = connMgr.activeNetworkInfo
            isWifiConn = activeNetwork?.isConnected ?: false
        }

        // Offline: posts true to ToggleUtils with the listener and hides the content; online:
        // posts false and shows it.
        if (!isWifiConn) {
            listener?.let { ToggleUtils.postPrivateToggle(true, it) }
            binding.contentLayout.visibility = View.GONE
            if (activity != null) ActivityHelper.hideProgress(activity!!)
        } else {
            listener?.let { ToggleUtils.postPrivateToggle(false, it) }
            binding.contentLayout.visibility = View.VISIBLE
            if (!connected) {
                connected = true
            }
            // Reloads with the stored keyword, so coming back to the fragment repeats the last
            // search; the first load uses the empty keyword.
            loadDiscussions(keyword)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchBarWrapper.etSearch.hint = "토론 책 검색"

        binding.searchBarWrapper.ivClear.setOnClickListener(SwitchClickListener(this, 9))
        binding.searchBarWrapper.ivSearch.setOnClickListener(DispatchClickListener(this, 10))
        binding.searchBarWrapper.etSearch.setOnKeyListener(EnterKeyListener(this))
        binding.searchBarWrapper.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.recyclerView.addOnScrollListener(ScrollOffsetListener(this))

        binding.errorLayout.setOnClickListener(ClickHandler2(this, 15))
        binding.searchBarWrapper.etSearch.setOnClickListener(HomeClickListener(this, 15))

        discussionSearchEnabled = Prefs.getBooleanOrFalse("KEY_SEARCH_DISCUSSION")
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * With a blank keyword, the empty layout and its messages are shown whatever totalCount is.
     * Otherwise the list and count are shown; for example, keyword "ab" with totalCount 7 puts "7"
     * in tvCount.
     */
    fun updateEmptyState() {
        if (keyword.isBlank()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.noResultLayout.visibility = View.GONE
            binding.countLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.tvEmptyTitle.text = "아직 토론할 수 있는 책이 없어요."
            binding.tvEmptyMessage.text = "추천도서의 독서토론을 시작하면 여기에 보여집니다."

            // Highlight the first four characters of the message
            val spannable = SpannableStringBuilder(binding.tvEmptyMessage.text.toString())
            // The span covers indices 0 to 4 of the message set just above, and its colour comes
            // from the hex string via Color.parseColor.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#26c6da")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvEmptyMessage.text = spannable
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.countLayout.visibility = View.VISIBLE
            binding.tvCount.text = totalCount.toString()

            binding.noResultLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
        }

        // Both branches end with the error layout hidden and any tagged progress views removed.
        binding.errorLayout.visibility = View.GONE
        if (activity != null) {
            // Remove the loading indicator views tagged on the activity content
            val parent = activity!!.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child == null || "progress_2312731" != child.tag) continue
                parent.removeView(child)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement BookActionListener throws ClassCastException here,
            // which is caught.
            listener = context as BookActionListener
        } catch (e: Exception) {
            // The host does not implement BookActionListener.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onHomeEvent(clicked: ViewerEvent) {
    }

    /**
     * The keyword is stored before the token check, so updateEmptyState sees the new keyword even
     * when no request is made.
     */
    fun loadDiscussions(keyword: String) {
        this.keyword = keyword
        val token = ReadBookManager.getToken()

        // With an empty token nothing is requested, and the empty or count state is shown straight
        // away.
        if (token.isNotEmpty()) {
            // The result and error consumers are dispatch objects built with this fragment, and
            // onNext results are delivered on the main thread.
            val disposable = api.GetReadDiscussionBookList(token, this.keyword, 1, 100, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionDispatcher(this, 20),
                    DispatchCallback(this, 15)
                )
            // Adding the subscription to the bag ends it when onDestroyView clears the bag.
            disposable.addTo(disposeBag)
        } else {
            updateEmptyState()
        }
    }

    /** Lists the discussion books for [text] as it is typed: a search with it as the keyword. */
    fun filterList(text: String) = loadDiscussions(text)

    fun submitSearch() {
        val query: Editable = binding.searchBarWrapper.etSearch.text
        // The length check runs on the trimmed text: "  a " becomes "a", length 1, and shows the
        // toast; " ab " becomes "ab" and is searched.
        val keyword = query.trim().toString()

        if (keyword.length >= 2) {
            loadDiscussions(keyword)
            binding.searchBarWrapper.etSearch.clearFocus()
            // After a search the field loses focus, the soft keyboard is hidden and the list
            // scrolls back to the top.
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchBarWrapper.etSearch.windowToken, 0)
            binding.recyclerView.verticalScrollbarPosition = 0
            binding.recyclerView.scrollToPosition(0)
        } else {
            Toast.makeText(context, "2자 이상 입력해 주세요.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the discussion books of a search result: keeps them and their total, saves a non-blank
     * image base URL, lists them (a tap opens the book's discussion list) and updates the states.
     */
    fun showDiscussionBooks(result: com.evdator.ebook.ui.home.api.HomeAPI.ReadingNoteBookList) {
        books = result.books
        // A null total becomes 0, so the count shows "0".
        totalCount = result.total ?: 0
        val imageBaseUrl = result.imageBaseUrl
        // A null or blank base URL leaves the earlier value in ReadBookManager, which the adapter
        // puts in front of each cover path.
        if (!imageBaseUrl.isNullOrBlank()) {
            ReadBookManager.imageBaseUrl = imageBaseUrl
            Prefs.putString("KEY_IMAGEBASE_URL", imageBaseUrl)
        }
        // If the fragment is detached, books and totalCount are still updated, but the list and
        // states are not.
        val context = context ?: return
        // Each result gets a new layout manager and adapter, which replace the previous list
        // entirely.
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.recyclerView.adapter = ReadLoungeAdapter(
            com.bumptech.glide.Glide.with(this), context, result.books
        ) { book -> OpenDiscussionIntentAction(this).invoke(book) }
        updateEmptyState()
    }

    /** submitSearch under the name the search-key listener (EnterKeyListener) calls. */
    fun search() = submitSearch()
}
