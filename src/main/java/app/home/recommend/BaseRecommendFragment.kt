/*
 * Shows a home recommendation list in a fragment whose subclasses supply the views, listeners,
 * footer and loading indicator. On the first resume it checks connectivity. When online,
 * loadRecommendedList fetches the home book list with the stored token, stores the books and type
 * on the fragment-scoped view model, and passes the outcome to onLoadData. A success calls
 * applyViewType with the saved list/grid mode, which picks the single-list, paging or empty layout
 * and, for the list, a linear or adaptive grid layout manager. The login, failure and success
 * paths all remove progress views tagged progress_2312731 from the activity's content view.
 */
package app.home.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeRecommendBinding
import app.click.ActivityHelper
import app.data.Prefs
import app.home.fragment.ViewModelBaseFragment
import app.home.list.BookListAdapter
import app.sync.ReadBookManager
import app.util3.ToggleUtils
import com.evdator.ebook.R
import com.evdator.ebook.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

/**
 * 공통: 그리드/리스트 뷰, 적응형 스팬, 오류/로딩 처리
 */
abstract class BaseRecommendFragment : ViewModelBaseFragment() {

    /**
     * Outlives the fragment's view, because onCreateView reuses an existing binding and only
     * onDestroy sets it to null.
     */
    @JvmField var binding: HomeRecommendBinding? = null
    /**
     * Emptied by clearCachedViews, which onDestroyView calls.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Scoped to this fragment through viewModels(), and holds the books, type, API and disposables
     * that the load path reads and writes.
     */
    @get:JvmName("getViewModel4") val viewModel: MainRecommendViewModel by viewModels()

    /**
     * Built on first access, which is in applyViewType's type-1 branch, so its Glide request
     * manager is tied to this fragment.
     */
    val adapter: BookListAdapter by lazy {
        BookListAdapter(4,
            com.bumptech.glide.Glide.with(this@BaseRecommendFragment),
        callbacks,
            UnitValueProvider.instance as () -> Unit,
            ListViewModeFunction(this@BaseRecommendFragment) as (Int) -> Unit)
    }

    abstract fun showFooter()

    abstract fun setupListeners()

    abstract fun setupViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up before listeners on every view creation.
        setupViews()
        setupListeners()
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }

    abstract fun setLoading(loading: Boolean)

    /** The adapter's list/grid toggle: redraws the list in the chosen mode and remembers it. */
    fun setListViewMode(mode: Int) {
        applyViewType(mode)
    }

    @JvmField
    val recycledViewPool = RecyclerView.RecycledViewPool()

    @SuppressLint("SetTextI18n")
    fun applyViewType(viewCode: Int) {
        // Saved first so that the next successful load reads this mode back through Prefs, which
        // defaults to 2.
        Prefs.putInt("KEY_RECOMMEND_VIEW_TYPE", viewCode)
        // Branches on viewModel.type: 1 shows the single book list, values above 1 show the paging
        // layout with its footer, and 0 or negatives show the empty state.
        when {
            viewModel.type == 1 -> {
                // Only the first group's books are shown. A null books list, a missing first group
                // or an empty group all lead to the empty branch.
                val book = viewModel.books?.firstOrNull()?.book ?: emptyList()
                if (book.isNotEmpty()) {
                    binding?.listRefreshLayout?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.pagingRefreshLayout?.visibility = View.GONE
                    binding?.emptyState?.root?.visibility = View.GONE

                    // The adapter is reattached and given the mode before the layout manager
                    // changes, so rebinding uses the new view type.
                    binding?.recyclerView?.adapter = adapter
                    adapter.gridViewType = viewCode

                    // Code 1 gives a vertical linear list. Any other value, including the default
                    // 2, gives a grid.
                    if (viewCode == 1) {
                        binding?.recyclerView?.let { recyclerView ->
                            recyclerView.layoutManager =
                                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                        }
                    } else {
                        // requireActivity throws when the fragment is detached. Without this guard
                        // the grid setup is skipped and the previous layout manager stays, but the
                        // list is still submitted.
                        if (isAdded) {
                            val displayMetrics = DisplayMetrics()
                            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                            val widthDp = displayMetrics.widthPixels / displayMetrics.density
                            val heightDp = displayMetrics.heightPixels / displayMetrics.density
                            /* Base span width in dp */
                            val spanWidth = if (min(widthDp,heightDp) >= 600f) {
                                180f    // large device
                            } else {
                                130f    // phone
                            }
                            /* Calculate span count based on screen width */
                            val spanCount = (requireContext().resources.displayMetrics.widthPixels /
                                    requireContext().resources.displayMetrics.density / spanWidth + 0.5).toInt()
                                binding?.recyclerView?.let { recyclerView ->
                                    recyclerView.layoutManager =
                                        GridLayoutManager(requireContext(), spanCount).apply {
                                            spanSizeLookup = RecommendSpanSizeLookup(spanCount)
                                        }
                                }
                        }
                    }
                    // Submitted after the layout manager is in place, so the rows are laid out in
                    // the chosen mode.
                    adapter.submitList(book)
                } else {
                    // Unlike the other empty state below, this one shows the hint.
                    binding?.emptyState?.root?.visibility = View.VISIBLE
                    binding?.emptyState?.emptyHint?.visibility = View.VISIBLE
                    binding?.emptyState?.emptyMessage?.text = "해당 카테고리에 책이 없어요."

                    binding?.recyclerView?.visibility = View.GONE
                    binding?.listRefreshLayout?.visibility = View.GONE
                    binding?.pagingRefreshLayout?.visibility = View.GONE
                }
                // Removes direct children of the content view tagged progress_2312731, but only
                // while the fragment is attached.
                if (isAdded) {
                    val contentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    for (i in 0 until contentView.childCount) {
                        val childView = contentView.getChildAt(i)
                        if (childView!=null && "progress_2312731" == childView.tag) {
                            contentView.removeView(childView)
                        }
                    }

                }
            }
            // The visibility of recyclerView is left unchanged here. Only the two refresh layouts
            // and the empty state are switched.
            viewModel.type > 1 -> {
                binding?.emptyState?.root?.visibility = View.GONE
                binding?.listRefreshLayout?.visibility = View.GONE
                binding?.pagingRefreshLayout?.visibility = View.VISIBLE
                showFooter()
            }
            else -> {
                binding?.emptyState?.root?.visibility = View.VISIBLE
                binding?.emptyState?.emptyMessage?.text = "추천한 책이 없어요."
                binding?.emptyState?.emptyHint?.visibility = View.GONE

                binding?.listRefreshLayout?.visibility = View.GONE
                binding?.pagingRefreshLayout?.visibility = View.GONE
                // The same guarded removal of tagged progress views as in the type-1 branch.
                if (isAdded) {
                    val contentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    for (i in 0 until contentView.childCount) {
                        val childView = contentView.getChildAt(i)
                        if (childView!=null && "progress_2312731" == childView.tag) contentView.removeView(childView)
                    }
                }
            }
        }
        // Runs for every branch, so loading ends and the tagged progress views are cleared again
        // whichever layout was chosen.
        setLoading(false)
        if (isAdded) {
            val contentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until contentView.childCount) {
                val childView = contentView.getChildAt(i)
                if (childView!=null && "progress_2312731" == childView
                        .tag
                ) {
                    contentView.removeView(childView)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated once per fragment instance. A recreated view gets the same root back.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.home_recommend_fragment, container, false)
        }
        return binding?.root
    }

    override fun onDestroy() {
        // Dropped only when the fragment itself is destroyed, not when its view is.
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView.
        clearCachedViews()
    }

    override fun onResumeOnce() {
        // Shown before the check. The offline path hides it right away. When online, it stays
        // until onLoadData or applyViewType removes the tagged progress views.
        ActivityHelper.showProgress(requireActivity())
        val connMgr = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // API 23 and above query the active network's capabilities. Older versions fall back to
        // the deprecated NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connMgr.activeNetwork
            if (network != null) {
                val capabilities = connMgr.getNetworkCapabilities(network)
                // Needs only the INTERNET capability, not a validated connection.
                isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
        } else {
            @Suppress("DEPRECATION")
            isConnected = connMgr.activeNetworkInfo?.isConnected ?: false
        }
        if (!isConnected) {
            // When callbacks is null, the toggle is not posted.
            callbacks?.let { ToggleUtils.postPrivateToggle(true, it) }
            ActivityHelper.hideProgress(requireActivity())
            setLoading(false)
        } else {
            callbacks?.let { ToggleUtils.postPrivateToggle(false, it) }
            loadRecommendedList()
        }
        // Stops the spinner on whichever refresh layout is visible, even while the request is
        // still running.
        if (binding?.listRefreshLayout?.visibility == View.VISIBLE) {
            binding?.listRefreshLayout?.isRefreshing = false
        }
        if (binding?.pagingRefreshLayout?.visibility == View.VISIBLE) {
            binding?.pagingRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * 추천 목록 로딩. 토큰이 없으면 로그인이 필요하다고 알린다.
     */
    /** Loads the recommended list again (the pull-to-refresh of the list, LambdaCallbackDispatcher kind 10). */
    fun reload() = loadRecommendedList()

    private fun loadRecommendedList() {
        val viewModel = viewModel
        val callback: (MainRecommendViewModel.RecommendApiMessage) -> Unit = ::onLoadData
        val token = ReadBookManager.companion.getToken()
        // A blank token, whether empty or whitespace, skips the request and goes straight to the
        // login redirect.
        if (token.isBlank()) {
            callback(MainRecommendViewModel.RecommendApiMessage.LoginRequired)
        } else {
            // Formatted with the device's default locale and time zone.
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            viewModel.homeApi.GetHomeBookList(token, now, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        viewModel.books = response.books
                        viewModel.type = response.type
                        callback(MainRecommendViewModel.RecommendApiMessage.Success)
                    }, { throwable ->
                        callback(MainRecommendViewModel.RecommendApiMessage.Failure(throwable))
                    })
                    .addTo(viewModel.disposables)
        }
    }

    private fun onLoadData(message: MainRecommendViewModel.RecommendApiMessage) {
        when (message) {
            is MainRecommendViewModel.RecommendApiMessage.LoginRequired -> redirectToLogin()
            is MainRecommendViewModel.RecommendApiMessage.Failure -> {
                // A failure leaves the current layout and list unchanged. It only ends loading,
                // clears progress views and passes the error to handleError.
                val ex = message.throwable
                setLoading(false)
                val localContentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
                for (i in 0 until localContentView.childCount) {
                    val childView = localContentView.getChildAt(i)
                    if (childView!=null && "progress_2312731" == childView.tag) localContentView.removeView(childView)
                }
                ReadBookManager.companion.handleError(requireActivity(), ex)
            }
            is MainRecommendViewModel.RecommendApiMessage.Success ->
                applyViewType(Prefs.getInt("KEY_RECOMMEND_VIEW_TYPE", 2))
        }
    }

    private fun redirectToLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP together, an existing LoginActivity in the task is brought
        // forward, the activities above it finish, and it receives the intent through onNewIntent
        // instead of a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        // Runs after startActivity, so the tagged progress views are also removed on the login
        // path.
        val contentView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        for (i in 0 until contentView.childCount) {
            val childView = contentView.getChildAt(i)
            if (childView!=null && "progress_2312731" == childView.tag)
                contentView.removeView(childView)
        }
    }

    companion object {
        const val HEIGHT_UNUSED = 0
    }
}
