/*
 * Shows the books in the view model's book list as a grid, leaving out the current book and
 * sorting the rest, through an AuthorAdapter. onCreate binds the layout, reads the image base URL,
 * creates the adapter, wires the header, action button and scroll listeners, then builds the grid.
 * refreshGrid can run again, for example after a configuration change, so it first drops the old
 * spacing decoration and replaces the layout manager. The spacing decoration is added only after
 * the next layout pass, because it needs the grid's span count.
 */
package com.evdator.ebook.ui.home

import adapter.AuthorAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SeriesBookListBinding
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.ui.EvdatorActivity
import app.click.ClickHandler2
import app.click.BookActionListener
import app.click.DispatchingClickListener
import app.click.ViewerEvent
import app.dispatch.ResultHandler
import com.bumptech.glide.Glide
import app.home.BookListViewModel
import app.home.HomeViewModel
import app.home.SpacingItemDecoration
import app.sync.ReadBookManager

class SeriesBookListActivity : EvdatorActivity() , BookActionListener{

    companion object {
        const val DEFAULT_INDEX = 0


    }

    lateinit var binding: SeriesBookListBinding
    val viewModel by viewModels<BookListViewModel>()
    lateinit var homeViewModel: HomeViewModel
    lateinit var pAdapter: AuthorAdapter
    /**
     * Copied once in onCreate from ReadBookManager and handed to the adapter each time the grid is
     * rebuilt.
     */
    var imageBaseUrl: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the series view model before the layout is bound
        viewModel
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series)

        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        imageBaseUrl=ReadBookManager.imageBaseUrl
        val bookcode=intent.getStringExtra("bookcode")

        val glide = Glide.with(this)
        // Must be created before refreshGrid runs; the lateinit adapter is read there even when
        // the list is empty.
        pAdapter = AuthorAdapter(glide,this)

        binding.header.btnHeader.setOnClickListener (DispatchingClickListener(this, 3))
        binding.header.tvTitle.text= "이 책의 시리즈 "
        // Set once from the list size at creation time.
        binding.tvCount.text=viewModel.bookList.size.toString()


        binding.btnAction.setOnClickListener(ClickHandler2(this,3))

        binding.scrollView.setOnScrollChangeListener(ResultHandler(this,6))
        refreshGrid(2)
    }

    fun refreshGrid(layoutMode: Int) {
        val rcv = binding.rvBooks
        // Only the decoration at index 0 is removed, so repeated rebuilds do not stack spacing.
        if (rcv.itemDecorationCount != 0) {
            rcv.removeItemDecorationAt(DEFAULT_INDEX)
        }
        // With an empty list no padding, layout manager or adapter is set, but the list is still
        // handed to the adapter below.
        if (viewModel.bookList.size > 0) {
            // 16dp of left padding in pixels; for example, a density of 2.0 gives 32px.
            binding.rvBooks.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Evdator.getInstance().resources.displayMetrics
                ).toInt(), 0, 0, 0
            )
            val decoration = rcv.context.resources.getDimension(R.dimen.thumb_width)
            rcv.setLayoutManager(
                GridAutofitLayoutManager(
                    rcv.context,
                    decoration.toInt()
                )
            )
            (rcv.layoutManager as GridAutofitLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // every item takes a single span
                        pAdapter
                        return 1
                    }
                }
            // The listener removes itself on the first layout pass, so it runs once for each
            // rebuild, when the span count is known.
            rcv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val viewTreeObserver: ViewTreeObserver? =
                        binding.rvBooks.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val rcv = binding.rvBooks
                    // Guards against a second decoration if two rebuilds queue listeners before
                    // either fires.
                    if (rcv.itemDecorationCount == 0) {
                        val decoration =
                            rcv.context.resources.getDimension(R.dimen.thumb_width)
                        val spanCount: Int =
                            (rcv.layoutManager as GridAutofitLayoutManager).getSpanCount()
                        rcv.addItemDecoration(
                            SpacingItemDecoration(spanCount, decoration, false)
                        )
                    }
                }
            })
            pAdapter.setImageBaseUrl(imageBaseUrl)
            pAdapter.layoutMode = layoutMode
            pAdapter.filterMode = 999
            rcv.setAdapter(pAdapter)
        }

        // items and files are the same list object as the view model's bookList, so the removal
        // and sort below also change that list.
        val adapter = pAdapter
        val data = viewModel.bookList as MutableList<Book>
        adapter.items = data
        adapter.layoutMode = 2
        adapter.files = data as ArrayList<Book>
        // filterMode is 999 only if the non-empty branch above ran. For example, 5 books, one of
        // which has currentBookcode, leave 4 sorted items.
        if (adapter.filterMode == 999) {
            // leave out the current book and sort the rest
            adapter.files.removeAll { it.bookcode == adapter.currentBookcode }
            adapter.files.sortWith(AuthorAdapter.BookComparator)
            adapter.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()


    }



    /**
     * Viewer events are ignored on this screen.
     */
    override fun onHomeEvent(clicked: ViewerEvent) {

    }


    /**
     * Rebuilds the layout manager and spacing so the grid fits the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshGrid(2)
    }
}
