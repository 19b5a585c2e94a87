/*
 * Shows search results for a type and text taken from the launching intent. Every onResume shows a
 * progress view and searches again. Type 4 searches synced read books through
 * ServiceRegistry.syncManager and converts them to SeachItem. Other types ask the API using the
 * user token, delivering results on the main thread to DispatchCallback (code 10) and errors to
 * ResultHandler (code 9). refreshList pushes searchItems into the adapter and removes the progress
 * view by its tag. Subscriptions are kept in disposeBag, which is disposed in onDestroy.
 */
package com.evdator.ebook.ui.purchase.search

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ActivityHelper
import app.click.BookActionListener
import app.click.DispatchingClickListener
import app.click.SwitchClickListener
import app.click.ViewerEvent
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.EvdatorActivity
import databinding.SearchListBinding
import app.dispatch.ResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.listeners.DispatchCallback
import app.registry.ServiceRegistry
import app.search.ListScrollListener
import app.search.ScrollOffsetTracker
import app.search.SearchResultAdapter
import app.sync.ReadBookManager

class SearchListActivity : EvdatorActivity(), BookActionListener {
    lateinit var binding: SearchListBinding
    private lateinit var searchAdapter: SearchResultAdapter
    private lateinit var disposeBag: CompositeDisposable

    private var api: API = API()

    @JvmField
    var searchItems: MutableList<SeachItem> = mutableListOf()
    var readBooks: MutableList<ReadBook> = mutableListOf()
    var userToken: String? = ""

    var searchText: String = ""
    /**
     * Values 1 to 3 pick the toolbar title, 4 picks the local read-book search, and 1 is the
     * default when the intent has no value.
     */
    @JvmField
    var searchType: Int = 1

    fun refreshList() {
        // An empty list hides the list view. The adapter is not given new data, so it keeps
        // whatever it held before.
        binding.recyclerView.visibility = if (searchItems.size > 0) View.VISIBLE else View.GONE
        with(binding.recyclerView) tr@{
            if (searchItems.size > 0) {
                with(this@SearchListActivity.getSearchAdapter()) {
                    this.setData(this@SearchListActivity.searchItems as MutableList<Any>, this@SearchListActivity.searchType, this@SearchListActivity.searchText)
                }
                this.adapter = this@SearchListActivity.getSearchAdapter()
            }
            this@tr.adapter?.notifyDataSetChanged()

            // Removes the loading view: each direct child of the window's content frame that
            // carries the progress tag is taken out.
            val vg = this@SearchListActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (index in 0 until vg.childCount) {
                val child = vg.getChildAt(index)
                if (child != null && child.tag == "progress_2312731") {
                    vg.removeView(child)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.search_list_activity)
        intent.run {
            this@SearchListActivity.searchType = this.getIntExtra("type", 1)
            this@SearchListActivity.searchText = this.getStringExtra("searchText") ?: ""
        }
        this.disposeBag = CompositeDisposable()
        this.searchAdapter = SearchResultAdapter(this)

        binding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            // At this point searchItems is still empty, so this refreshList call only hides the
            // list and clears any progress view.
            this@SearchListActivity.getSearchAdapter().viewType = 6
            this@SearchListActivity.refreshList()
        }

        // Type 4 and any unknown type fall back to the same title as type 2.
        binding.toolbar.tvTitle.text = when(this.searchType) {
            1 -> "책 검색 결과"
            2 -> "읽고 싶은 책 검색 결과"
            3 -> "독서감상문 검색 결과"
            else -> "읽고 싶은 책 검색 결과"
        }

        binding.toolbar.btnBack.setOnClickListener(SwitchClickListener(this, 5))

        with(binding.recyclerView) {
            // setOnScrollChangeListener exists on View only from API 23. Older devices use
            // RecyclerView's own scroll listener instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.setOnScrollChangeListener(ListScrollListener(this@SearchListActivity))
            } else {
                this.addOnScrollListener(ScrollOffsetTracker(this@SearchListActivity))
            }
        }
        binding.btnAction.setOnClickListener(DispatchingClickListener(this, 11))
    }

    public override fun onResume() {
        super.onResume()
        // The progress view is shown on every resume, so coming back to this screen runs the
        // search again.
        ActivityHelper.showProgress(this)
        userToken = ReadBookManager.getToken()
        // The reload runs only when ReadBookManager returns a non-null token.
        userToken?.run {
            if (this@SearchListActivity.searchType == 4) {
                binding.recyclerView.visibility = View.VISIBLE

                with(binding.recyclerView) {
                    this@SearchListActivity.readBooks =
                        ServiceRegistry.syncManager.searchBooks(this@SearchListActivity.searchText) as MutableList<ReadBook>
                    if (this@SearchListActivity.readBooks.size > 0) {
                        with(this@SearchListActivity.getSearchAdapter()) {
                            // Each ReadBook is converted with SeachItem.of, so the adapter gets
                            // the same item type as API results.
                            this.setData(this@SearchListActivity.readBooks.map { SeachItem.of(it) }.toMutableList<Any>(), this@SearchListActivity.searchType, this@SearchListActivity.searchText)
                        }
                        this.adapter = this@SearchListActivity.getSearchAdapter()
                    }
                    this.adapter?.notifyDataSetChanged()
                    ActivityHelper.hideProgress(this@SearchListActivity)
                }
            } else {
                if (this@SearchListActivity.searchText.isBlank().not()) {
                    // this@run is the token string. Results are requested for page 1.
                    val s = api.GetSearchList(this@run, this@SearchListActivity.searchText, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DispatchCallback(this@SearchListActivity, 10),
                            ResultHandler(this@SearchListActivity, 9)
                        )
                    // Adding the subscription to disposeBag lets onDestroy cancel it, so no result
                    // is delivered after the screen is gone.
                    s.addTo(this@SearchListActivity.disposeBag)
                } else {
                    // A blank search text, empty or whitespace only, closes the screen. The
                    // progress view is removed here as well, because finish does not remove views
                    // at once.
                    this@SearchListActivity.finish()
                    val vg = this@SearchListActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    for (index in 0 until vg.childCount) {
                        val child = vg.getChildAt(index)
                        if (child != null && child.tag == "progress_2312731") {
                            vg.removeView(child)
                        }
                    }
                }
            }
        }
    }

    fun getSearchAdapter(): SearchResultAdapter {
        return this.searchAdapter
    }

    override fun onHomeEvent(clicked: ViewerEvent) {
        // Item clicks are not handled on this screen.
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any API request still running, so its callbacks no longer reach this activity.
        this.disposeBag.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) action finishes the screen, and the item is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
