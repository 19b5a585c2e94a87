/*
 * Shows a searchable list of reading-report books fetched from HomeAPI, with an empty-state panel
 * when there is nothing to show. The lifecycle drives the flow: onCreate makes the disposable bag,
 * onCreateView inflates the binding, and onViewCreated wires the search bar, list and jump-to-top
 * button to dispatcher objects keyed by numeric codes. Each onResume checks connectivity and, when
 * online, reruns searchBooks with the stored keyword. The request's result and error go to
 * ResultHandler and EventHandler, and refreshEmptyState switches the panels when there is no token
 * or keyword.
 */
package app.lounge

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.click.ActivityHelper
import app.click.BookActionListener
import app.click.ClickDispatcher
import app.click.OnClickDispatcher
import app.click.ClickDispatcher3
import app.click.ViewerEvent
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import app.binding.LoungeBookReportBinding
import app.dispatch.EventHandler
import app.dispatch.ResultHandler
import io.reactivex.disposables.CompositeDisposable
import app.data.Prefs
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scroll.tasks.ClickDispatcher as ScrollClickDispatcher
import app.sync.ReadBookManager
import app.util3.ToggleUtils
import io.reactivex.rxkotlin.addTo
class LoungeBookReportFragment : Fragment(), BookActionListener {
    var readBooks: List<ReadBook>? = null

    /** The books listed, under the name the list response (ResultHandler kind 11) fills them. */
    var bookList: List<ReadBook>
        get() = readBooks.orEmpty()
        set(value) {
            readBooks = value
        }
    @JvmField
    var page = DEFAULT_PAGE
    var networkReady = false
    lateinit var binding: LoungeBookReportBinding
    var homeApi: HomeAPI = HomeAPI()
    var listener: BookActionListener? = null
    /**
     * Created in onCreate rather than at declaration, so it exists before any request that
     * onResume starts.
     */
    lateinit var disposeBag: CompositeDisposable
    @JvmField
    var searchKeyword = ""
    var searchReportEnabled = true

    override fun onHomeEvent(clicked: ViewerEvent) = Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoungeBookReportBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending requests but leaves the bag usable, so a recreated view can add
        // new subscriptions to the same bag.
        disposeBag.clear()
    }

    override fun onResume() {
        super.onResume()

        // The offline branch hides this indicator itself; the online branch leaves it showing
        // while the request runs.
        ActivityHelper.showLoading(requireContext())
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and later, the active network must report the internet capability; older
        // versions fall back to the deprecated NetworkInfo connection flag. No active network
        // counts as offline.
        val isConnected =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    false
                }
            } else {
                connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
        if (!isConnected) {
            // The listener is told about the offline state (true) or the online state (false), and
            // is skipped when the host activity does not implement BookActionListener.
            listener?.let { ToggleUtils.postPrivateToggle(true, it) }
            binding.contentLayout.visibility = View.GONE
            binding.noDataInfo.root.visibility = View.GONE
            ActivityHelper.hideLoading(requireContext())
        } else {
            listener?.let { ToggleUtils.postPrivateToggle(false, it) }
            binding.contentLayout.visibility = View.VISIBLE
            if (!networkReady) {
                networkReady = true
            }
            // Reuses the last keyword, so returning to the fragment repeats the previous search
            // instead of clearing it.
            searchBooks(searchKeyword);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchBar.searchButton.setOnClickListener(OnClickDispatcher(this, 11))
        binding.searchBar.resetButton.setOnClickListener(ClickDispatcher(this, 13))
        binding.searchBar.editQueryValue.setOnKeyListener(EnterKeyListener2(this))
        binding.searchBar.editQueryValue.addTextChangedListener(SearchTextWatcher2(this))
        binding.listView.addOnScrollListener(ScrollOffsetListener2(this))
        binding.searchBar.editQueryValue.setOnClickListener( ClickDispatcher3(this, 13))
        binding.jumpTopButton.setOnClickListener(
            ScrollClickDispatcher(
                this, 10
            )
        )
        // The preference is read as false when it is absent.
        searchReportEnabled = Prefs.getBooleanOrFalse("KEY_SEARCH_REPORT");
    }

    fun refreshEmptyState() {
        // A blank keyword selects the no-data panel; any other keyword shows the results area with
        // the summary reset to DEFAULT_PAGE.
        if (searchKeyword.isBlank()) {
            binding.noDataInfo.root.visibility = View.VISIBLE
            binding.hint.visibility = View.GONE
            binding.searchSummaryLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.noDataInfo.title.text = "아직 볼 수 있는 독서감상문이 없어요."
            binding.noDataInfo.message.text = "추천도서의 독서감상문이  여기에 보여집니다."
            val textToHighlight = binding.noDataInfo.message.text.toString()
            val spannableString = SpannableStringBuilder(textToHighlight)
            val color = Color.parseColor("#26c6da")
            val clickableSpan = ForegroundColorSpan(color)

            // Colours characters 0 to 3 of the message. The message must be at least four
            // characters long, or setSpan throws.
            spannableString.setSpan(clickableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.noDataInfo.message.text = spannableString
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.searchSummaryLayout.visibility = View.VISIBLE
            page = DEFAULT_PAGE; // reset
            binding.summary.text = DEFAULT_PAGE.toString()
            binding.hint.visibility = View.GONE
            binding.noDataInfo.root.visibility = View.GONE
        }
        binding.jumpTopButton.visibility = View.GONE

        // Remove any existing progress bars
        if (activity != null) {
            val root = activity!!.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until root.childCount) {
                root.getChildAt(i)?.let { child ->
                    if ("progress_2312731" == child.tag) {
                        root.removeView(child)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws if the host does not implement BookActionListener; that exception is
            // swallowed, so listener stays null.
            listener = context as BookActionListener
        } catch (e: Exception) {
        }
    }

    fun searchBooks(keyword: String) {
        // The keyword is stored before the token check so that refreshEmptyState and later
        // onResume calls see it even when no request is made.
        searchKeyword = keyword
        var token: String = ReadBookManager.getToken();
        if (token.length > 0) {
            // The search keyword is sent together with fixed literal arguments. The subscription
            // runs on the IO scheduler and delivers results on the main thread, where the handlers
            // can touch views.
            val disposable = homeApi.GetReadReportBookList(token, searchKeyword, 1, 100, "N", 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ResultHandler(
                        this, 11
                    ), EventHandler(this, 10)
                )
            // Adding the subscription to disposeBag lets onDestroyView cancel it, so results never
            // arrive for a destroyed view.
            disposable.addTo(disposeBag)
        } else {
            page = DEFAULT_PAGE // reset
            refreshEmptyState()
        }
    }


    fun submitSearch() {
        val trimmed: String =
            binding.searchBar.editQueryValue.text.trim().toString()
        // Whitespace is trimmed before the length check. For example, " a " becomes "a" (length 1)
        // and shows the toast, while "ab" starts a search.
        if (trimmed.length >= 2) {
            searchBooks(trimmed)
            binding.searchBar.editQueryValue.clearFocus()
            // Focus is cleared first, then the soft keyboard is hidden using the query field's
            // window token.
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchBar.editQueryValue.windowToken, 0)
            binding.listView.verticalScrollbarPosition = 0
        } else {
            Toast.makeText(
                context, "2자 이상 입력해 주세요.", Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
