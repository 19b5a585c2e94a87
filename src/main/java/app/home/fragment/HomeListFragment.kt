/*
 * Fragment that shows the home book list. It switches the RecyclerView between linear and grid
 * layouts and keeps the scroll position across the switch. It tracks the scroll offset to show a
 * scroll-to-top control and asks the view model for more books near the end of the list. The
 * adapter is built with callbacks that reset the scroll and stop the refresh spinner once a list
 * loads. Scroll and layout state live in the view model so they outlive the view, and the binding
 * is nullable, so calls do nothing when there is no view.
 */
package app.home.fragment

import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.data.Prefs
import app.ebook.handlers.ActionDispatcher
import app.ebook.handlers.StateObserver
import app.ebook.handlers.LiveDataObserver
import app.home.list.BookListAdapter
import taldatro.HomeObserver
import ui.swiperefresh.SwipeRefreshHeader
import com.bumptech.glide.Glide
import kotlin.math.min

class HomeListFragment : BaseHomeFragment() {
    private val cachedViews = mutableMapOf<Int, View>()
    companion object { const val DEFAULT_SPAN_COUNT = 0 }

    /**
     * The animated path leaves the offset to the scroll listener. The instant path resets the
     * offset and hides the control itself, because the offset is only a running sum of dy.
     */
    fun scrollToTop(animate: Boolean) {
        if (animate) binding?.recyclerView?.smoothScrollToPosition(0)
        else {
            binding?.recyclerView?.scrollToPosition(0)
            viewModel.scrollOffset = 0
            viewModel.showScrollTop.value = false
        }
    }

    fun applyLayoutMode(mode: Int) {
        // The old manager's state is saved before the swap and restored at the end, so the scroll
        // position survives a change of mode.
        viewModel.layoutState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
        adapter.gridViewType = mode
        when(mode) {
            // Any mode other than 1 or 2 keeps the current manager, though its state is still
            // saved and restored.
            1 -> binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            2 -> {
                val metrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                val density = metrics.density
                // wider grid cells on screens whose shortest side is at least 600dp
                val itemWidth = if (min(metrics.widthPixels / density, metrics.heightPixels / density) >= 600f) 180f else 130f
                val displayMetrics = requireContext().resources.displayMetrics
                // Span count is the screen width in dp divided by the cell width, rounded half up:
                // 1080 px at density 2.625 is about 411 dp, 411/130 = 3.16, plus 0.5 is 3.66, so 3
                // spans.
                val spanCount = (displayMetrics.widthPixels / displayMetrics.density / itemWidth + 0.5).toInt()
                binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                    spanSizeLookup = GridSpanSizeLookup(spanCount)
                }
            }
        }
        viewModel.layoutState?.let { state -> binding?.recyclerView?.layoutManager?.onRestoreInstanceState(state) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout mode is applied again after a configuration change because the screen width, and
        // so the span count, may have changed.
        viewModel.layoutMode.value?.let { layoutMode -> applyLayoutMode(layoutMode) }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        binding?.categoryListView?.setListener(viewModel)
        binding?.categoryListView?.setOpen(false)
        binding?.swipeRefreshLayout?.setCustomHeadview(SwipeRefreshHeader(requireContext()))
        binding?.swipeRefreshLayout?.setOnRefreshListener(ActionDispatcher(this, 5))
        binding?.imageView?.setOnClickListener(DispatchingClickListener(this, 5))
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset adds up dy in pixels, so the scroll-to-top control appears once the
                // list has moved down 100 px in total.
                viewModel.scrollOffset += dy
                viewModel.showScrollTop.value = viewModel.scrollOffset >= 100
                if(homeType != 2) {
                    // The cast also works in grid mode because GridLayoutManager extends
                    // LinearLayoutManager; home type 2 skips paging entirely.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val itemTotalCount = layoutManager.itemCount
                    // More books load only when findLastVisibleItemPosition() reaches itemCount minus 1 and itemCount leaves remainder
                    // 1 when divided by 20, such as 21 or 41.
                    if((layoutManager.findLastVisibleItemPosition() >= itemTotalCount - 1) && itemTotalCount.rem(20) == 1) {
                        // False marks a load of more books, unlike reloadData, which passes true.
                        viewModel.loadBooks(false) }
                }
            }
        })
    }

    override fun createAdapter(): BookListAdapter {
        val type = homeType
        val glide = Glide.with(this)
        val listener = listener
        val onListLoaded: () -> Unit = {
            if(viewModel.needScrollTop) {
                // needScrollTop is a one-shot flag and is cleared before the instant scroll.
                viewModel.needScrollTop = false
                scrollToTop(false)
            }
            binding?.swipeRefreshLayout?.apply {
                // The spinner is stopped only while the refresh layout is visible.
                if(visibility == View.VISIBLE) setRefreshing(false)
            }
        }
        // The chosen list mode goes into the tab state and is also saved in Prefs under the
        // category's key.
        val onItemClick: (Int) -> Unit = { listMode ->
            viewModel.tabState.listMode.value = listMode
            Prefs.putInt(viewModel.tabState.category.toListModeKey(), listMode)
        }
        return BookListAdapter(type, glide, listener, onListLoaded, onItemClick)
    }

    override fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.homeItems.observe(viewLifecycleOwner, HomeObserver(this, 1))
        viewModel.layoutMode.observe(viewLifecycleOwner, ViewerObserver(this, 0))
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this, 1))
        viewModel.pagedItems.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    override fun clearViews() { cachedViews.clear() }
    override fun reloadData() { viewModel.loadBooks(true) }
}
