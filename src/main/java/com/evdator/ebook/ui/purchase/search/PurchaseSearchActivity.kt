/*
 * Runs a book search screen: text from the v editor is checked for length, written to the Realm
 * search history and sent to API.GetSearchList when a network is up, or matched against locally
 * stored books through the sync manager when it is not. Replies and history changes arrive through
 * RxJava callbacks registered with numeric kinds, after which updateResultViews,
 * showHistoryOrEmpty and showEmptyState switch the u, w, x and z views and fill the adapters. The
 * query pair, the result lists and searchState are the state these methods share. onCreate must
 * run first because it sets every lateinit field; onResume and onPause open and dispose the view
 * model's subscription, and disposeBag holds the rest until onDestroy.
 */
package com.evdator.ebook.ui.purchase.search

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.DispatchCallback
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.SearchHistory
import com.evdator.ebook.ui.EvdatorActivity
import app.click.ActivityHelper
import app.click.BookActionListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ClickHandler2
import app.click.OnClickDispatcher
import app.click.ViewerEvent
import app.binding.PurchaseSearchBinding
import app.callback.ActionDispatcher
import app.ebook.handlers.ActionDispatcher as DataChangeHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.realm.log.RealmLog
import app.sync.ReadBookManager
import app.registry.ServiceRegistry
import app.search.HistorySearchAdapter
import app.search.SearchHistoryData
import app.search.SearchEditorActionListener
import app.search.SearchFocusListener
import app.search.SearchResultAdapter
import app.search.SearchTextWatcher
import app.realm.listeners.AnalyticsHub
import io.reactivex.rxkotlin.addTo
import java.util.Date
import java.util.regex.Pattern

/**
 * As a BookActionListener it gets onHomeEvent, which turns a tapped title into a new search.
 */
class PurchaseSearchActivity : EvdatorActivity(),
    BookActionListener {

    lateinit var binding: PurchaseSearchBinding
    lateinit var disposeBag: CompositeDisposable
    lateinit var viewModel: SearchHistoryData
    /**
     * Holds the combined online results; its viewType is set once in onCreate, and
     * updateResultViews feeds it searchResults plus the three counts.
     */
    lateinit var searchAdapter: SearchResultAdapter
    /**
     * Used only by the offline branch of performSearch, so online and offline rows never share one
     * adapter's data.
     */
    lateinit var readbookAdapter: SearchResultAdapter

    /**
     * The list handed to searchAdapter; hasResult and showHistoryOrEmpty both test whether it is
     * empty.
     */
    var searchResults: MutableList<SeachItem> = ArrayList()
    /**
     * The sizes of this and the next two lists are summed and compared with searchState, then
     * passed as bookCount, magazineCount and reviewCount in that order.
     */
    var remoteResults: MutableList<SeachItem> = ArrayList()
    var readBookResults: MutableList<SeachItem> = ArrayList()
    var otherResults: MutableList<SeachItem> = ArrayList()
    /**
     * Replaced on every offline search by the matches the sync manager returns for query.
     */
    var readBooks: MutableList<ReadBook> = ArrayList()

    /**
     * Built on first read, with the vertical orientation a new LinearLayoutManager has by default.
     */
    val adapterLazy: DividerItemDecoration by lazy {
        DividerItemDecoration(this, LinearLayoutManager(this).orientation)
    }

    /**
     * One API object per activity, reused by every online search.
     */
    var api: API = API()
    @JvmField
    var query: String = ""
    @JvmField
    var pendingQuery = ""
    /** Whether the search field has focus (SearchFocusListener); history follows the typed text only then. */
    @JvmField
    var searchFocused = false

    /** The search the editor's search action starts (SearchEditorActionListener). */
    fun search(text: String) = performSearch(text)
    var hasPendingSearch: Boolean = false

    // What a change of the search history does here (app.ebook.handlers.ActionDispatcher kind 12):
    // with the results of the text in the field on screen the lists are shown again (the search
    // itself writes the history, so searching here again would loop); once the text is changed the
    // field's watcher shows the history instead. A reload asked for meanwhile runs instead.
    val hasResult: Boolean
        get() = searchResults.isNotEmpty() && query == pendingQuery
    var needReload = false

    /**
     * Only redraws from the lists already held; no new request is made.
     */
    fun searchAgain() = updateResultViews()

    /**
     * Asks the view model for fresh history, whose change then comes back through
     * dataChangedSubject to the kind 12 handler.
     */
    fun reload() = viewModel.refresh()
    /**
     * While false, updateResultViews also shows the no-result text on A, with v's current text in
     * it.
     */
    var isSearchComplete = true


    /**
     * Set to this in onCreate; getActivity hands it to the progress helper and to the overlay
     * cleanup.
     */
    lateinit var instance: PurchaseSearchActivity
    fun getActivity(): PurchaseSearchActivity {
        return instance
    }

    /**
     * setContentView must come first, since every later step reads the binding; updateResultViews
     * then draws the first state from history before any search has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: PurchaseSearchBinding = DataBindingUtil.setContentView(
            this,
            R.layout.purchase_search_activity
        )
        this.binding = binding
        this.instance = this
        this.disposeBag = CompositeDisposable()
        // ViewModelProvider returns the same SearchHistoryData across configuration changes, so
        // the history outlives a rotation.
        this.viewModel = ViewModelProvider(this).get(SearchHistoryData::class.java)
        ActivityHelper.showProgress(this)
        // This subscription goes into disposeBag, so clearing disposeBag in onDestroy ends it.
        this.viewModel.dataChangedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DataChangeHandler(this, 12))
            .addTo(this.disposeBag)
        val dummyAdapter = SearchResultAdapter(this)
        this.searchAdapter = dummyAdapter
        this.readbookAdapter = SearchResultAdapter(this)
        SearchResultAdapter(this)
        this.historyAdapter = HistorySearchAdapter(this.viewModel, this)
        val resultList = this.binding.z
        resultList.layoutManager = LinearLayoutManager(resultList.context)
        // Set once here; later setData calls pass their own type number alongside it.
        this.searchAdapter.viewType = 5
        val historyList = this.binding.x
        historyList.layoutManager = LinearLayoutManager(historyList.context)
        updateResultViews()
        this.binding.v.setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        this.binding.v.setOnClickListener(ClickHandler2(this, 13))
        this.binding.v.addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )
        this.binding.v.setOnFocusChangeListener(
            SearchFocusListener(
                this
            )
        )
        val btnBack = binding.s
        btnBack.setOnClickListener(ClickDispatcher2(this, 9))
        val btnDelete = binding.y
        btnDelete.setOnClickListener(OnClickDispatcher(this, 9))
        val btnSearch = binding.t
        btnSearch.setOnClickListener(ClickDispatcher(this, 11))
        // callOnClick runs the kind 13 listener set just above, synchronously, so it has to come
        // after that listener is attached.
        this.binding.v.callOnClick()
        val toolbar = binding.r
        // supportActionBar stays null until the toolbar is installed, which is why both null
        // checks follow this call.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val actionBar2 = supportActionBar
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Hides the keyboard, shows progress, rejects short input, then takes one of three routes:
     * stored books when offline, the empty state on a blank query, or a history write plus an API
     * request.
     */
    fun performSearch(search: String) {
        val any = this.binding.v
        any.clearFocus()
        if (any != null) {
            val systemService = getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(any.windowToken, 0)
        } else if (currentFocus != null) {
            val systemService2 = getSystemService("input_method") as InputMethodManager
            systemService2.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        // Progress is shown before validation; every route but the online one ends in hideProgress
        // below, while the online route leaves it for the reply to clear.
        ActivityHelper.showProgress(getActivity())
        // isBlank also covers the empty string; "a" and "  " both raise the alert and leave query
        // unchanged, while " ab" passes with length 3.
        if (search.isBlank() || search.length < 2) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("2자 이상 입력하세요.")
            builder.setPositiveButton(R.string.accept,
                null
            )
            builder.show()
        } else {
            // query is updated before the network check so that the offline lookup and the history
            // write both use the new text.
            this.query = search
            this.binding.u.visibility = View.GONE
            this.binding.x.visibility = View.GONE
            this.binding.z.visibility = View.GONE
            val service = applicationContext.getSystemService("connectivity") as ConnectivityManager
            var isConnected = false
            // From API 23 the active network's capabilities are checked; older releases fall back
            // to NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= 23) {
                val activeNetwork = service.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = service.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                        isConnected = true
                    }
                }
            } else {
                val networkInfo = service.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    isConnected = true
                }
            }
            if (!isConnected) {
                // offline: look up the locally stored books instead
                this.binding.z.visibility = View.VISIBLE
                val recyclerView = this.binding.z
                this.readBooks =
                    ServiceRegistry.syncManager.searchBooks(this.query) as MutableList<ReadBook>
                if (this.readBooks.size > 0) {
                    this.binding.z.visibility = View.VISIBLE
                    // The adapter lists search rows, so each stored book is handed over as one.
                    this.readbookAdapter.setData(
                        this.readBooks.map { SeachItem.of(it) }.toMutableList<Any>(), 4, this.query
                    )
                    recyclerView.adapter = this.readbookAdapter
                } else if (this.binding.v.text == null || this.binding.v.text.length == 0) {
                    if (!this.viewModel.getHistory().isEmpty()) {
                        this.binding.u.visibility = View.VISIBLE
                    } else {
                        this.binding.z.visibility = View.GONE
                        this.binding.w.visibility = View.VISIBLE
                        this.binding.A.text = getString(R.string.search_no_history)
                    }
                } else {
                    this.binding.z.visibility = View.GONE
                    this.binding.w.visibility = View.VISIBLE
                    this.binding.A.text = getString(
                        R.string.search_no_result,
                        this.binding.v.text
                    )
                }
                // Notifies whatever adapter z currently holds, which may be one set by an earlier
                // search when nothing matched now.
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
            } else if (this.query.isBlank()) {
                showEmptyState()
            } else {
                this.viewModel.searchText = this.query

                // record to DB, and call API
                val preferenceManager = ServiceRegistry.prefStore
                // When no Realm can be opened the history entry is skipped and the search still
                // goes ahead.
                val realm = AnalyticsHub.openRealmOrNull()
                realm?.let {
                    try {
                        realm.beginTransaction()
                        // The inner catch cancels an open transaction and rethrows, the outer
                        // catch drops an Exception, and finally always closes the Realm; an Error
                        // still propagates after the close.
                        try {
                            val history = SearchHistory()
                            history.setDate(Date())
                            history.setTitle(this.query)
                            history.setType(0)
                            history.setPrimaryKey()
                            // insertOrUpdate replaces an existing row with the same primary key
                            // rather than adding a second one.
                            realm.insertOrUpdate(history)
                            realm.commitTransaction()
                        } catch (th: Throwable) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction()
                            } else {
                                RealmLog.warn("Could not cancel transaction, not currently in a transaction.")
                            }
                            throw th
                        }
                    } catch (e: Exception) {
                        // a failed history write does not stop the search
                    } finally {
                        realm.close()
                    }
                }
                // Refreshing after the write lets the history list include the entry just stored.
                this.viewModel.refresh()
                val staffInfo = ReadBookManager.getToken()
                // Requests page 1; replies go to kind 13 and errors to kind 16, both on the main
                // thread, and the subscription ends with disposeBag.
                this.api.GetSearchList(
                        staffInfo,
                        this.query,
                        1
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(
                        DispatchCallback(
                            this@PurchaseSearchActivity,
                            13
                        ), ActionDispatcher(
                            this,
                            16
                        )
                    ).addTo(this.disposeBag)
                // Returning here skips hideProgress, so progress stays until the reply is handled.
                return
            }
        }
        ActivityHelper.hideProgress(getActivity())
    }

    /**
     * Hides all four views, then shows history or the no-result text when searchState is 0 or
     * differs from the summed list sizes, and the results otherwise; e.g. searchState 7 with sizes
     * 3, 2 and 2 shows results, but with 3, 2 and 1 it shows history.
     */
    fun updateResultViews() {
        this.binding.w.visibility = View.GONE
        this.binding.u.visibility = View.GONE
        this.binding.x.visibility = View.GONE
        this.binding.z.visibility = View.GONE
        if (this.searchState == 0 || this.searchState != remoteResults.size + readBookResults.size + otherResults.size) {
            if (this.binding.v.text == null || this.binding.v.text.length == 0) {
                if (this.viewModel.getHistory().isNotEmpty()) {
                    this.binding.u.visibility = View.VISIBLE
                    this.binding.x.visibility = View.VISIBLE
                    // toMutableList hands the adapter its own list, so later changes to the view
                    // model's history do not reach it until the next setItems.
                    this.historyAdapter.setItems(this.viewModel.getHistory().toMutableList())
                    this.binding.x.adapter = this.historyAdapter
                    this.binding.x.adapter?.notifyDataSetChanged()
                } else if (!this.isSearchComplete) {
                    this.binding.w.visibility = View.VISIBLE
                    this.binding.A.text =
                        getString(R.string.search_no_result, this.binding.v.text)
                }
            } else {
                this.binding.u.visibility = View.VISIBLE
                this.binding.x.visibility = View.VISIBLE
                if (this.viewModel.getHistory().isNotEmpty()) {
                    this.historyAdapter.setItems(this.viewModel.getHistory().toMutableList())
                    this.binding.x.adapter = this.historyAdapter
                } else {
                    // With no history, the header and list just made visible are hidden again.
                    this.binding.u.visibility = View.GONE
                    this.binding.x.visibility = View.GONE
                }
                this.binding.x.adapter?.notifyDataSetChanged()
                if (!this.isSearchComplete) {
                    this.binding.w.visibility = View.VISIBLE
                    this.binding.A.text =
                        getString(R.string.search_no_result, this.binding.v.text)
                }
            }
        } else {
            this.binding.u.visibility = View.GONE
            this.binding.x.visibility = View.GONE
            this.binding.z.visibility = View.VISIBLE
            this.searchAdapter.setData(this.searchResults as MutableList<Any>, 1, this.query)
            val bookSize = this.remoteResults.size
            val magazineSize = this.readBookResults.size
            val mainSize = this.otherResults.size
            this.searchAdapter.bookCount = bookSize
            this.searchAdapter.magazineCount = magazineSize
            this.searchAdapter.reviewCount = mainSize
            this.binding.z.adapter = this.searchAdapter
            this.binding.z.adapter?.notifyDataSetChanged()
        }
        // drop the progress overlay views from the content view
        val decorView = getActivity().window.decorView
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
        // The range is fixed before any removal, so later indices can run past the end; getChildAt
        // then returns null and the null check skips them.
        for (index in 0 until contentView.childCount) {
            val v = contentView.getChildAt(index)
            if (v != null && "progress_2312731" == v.tag) {
                contentView.removeView(v)
            }
        }
    }

    /**
     * Shows history when there is any and returns; otherwise, when pendingQuery consists only of
     * Hangul syllables and there are no results, it shows w with one of two messages.
     */
    fun showHistoryOrEmpty() {
        this.binding.u.visibility = View.GONE
        this.binding.x.visibility = View.GONE
        this.binding.w.visibility = View.GONE
        if (this.viewModel.getHistory().isNotEmpty()) {
            this.binding.u.visibility = View.VISIBLE
            this.binding.x.visibility = View.VISIBLE
            this.historyAdapter.setItems(this.viewModel.getHistory().toMutableList())
            this.binding.x.adapter = this.historyAdapter
            this.binding.x.adapter?.notifyDataSetChanged()
            return
        }
        // The pattern allows zero characters, so an empty pendingQuery also matches and gets
        // search_no_history, while a Hangul-only word gets search_no_history2 and text with any
        // Latin letter shows nothing.
        if (Pattern.compile("^[가-힣]*$").matcher(this.pendingQuery).find() && this.searchResults.isEmpty()) {
            this.binding.w.visibility = View.VISIBLE
            this.binding.z.visibility = View.INVISIBLE
            var empty = true
            if (!(this.pendingQuery == null || this.pendingQuery.isBlank())
            ) {
                empty = false
            }
            val textView = this.binding.A
            textView.text =
                if (empty) getString(R.string.search_no_history) else getString(R.string.search_no_history2)
        }
    }

    /**
     * Hides the history views, puts the no-result text with v's current text on A, and removes the
     * tagged overlay views just as updateResultViews does.
     */
    fun showEmptyState() {
        val resultText: String
        this.binding.u.visibility = View.GONE
        this.binding.x.visibility = View.GONE
        if (this.searchResults.isNotEmpty()) {
            this.binding.w.visibility = View.VISIBLE
            val textView = this.binding.A
            resultText = getString(R.string.search_no_result, this.binding.v.text)
            textView.text = resultText
        } else {
            this.binding.w.visibility = View.VISIBLE
            val textView2 = this.binding.A
            resultText = getString(R.string.search_no_result, this.binding.v.text)
            textView2.text = resultText
        }
        // drop the progress overlay views from the content view
        val decorView = getActivity().window.decorView
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
        for (index in 0 until contentView.childCount) {
            val v = contentView.getChildAt(index)
            if (v != null && "progress_2312731" == v.tag) {
                contentView.removeView(v)
            }
        }
    }

    /**
     * Only a TitleEvent is handled: the title goes into v with the cursor at its end, which also
     * runs the text watcher, and the trimmed title is searched.
     */
    override fun onHomeEvent(clicked: ViewerEvent) {
        if (clicked is ViewerEvent.TitleEvent) {
            this.binding.v.setText(Editable.Factory.getInstance().newEditable(clicked.title))
            this.binding.v.setSelection(this.binding.v.text.length)
            val trimmed = (clicked.title as CharSequence).trim()
            performSearch(trimmed.toString())
        }
    }

    public override fun onPause() {
        super.onPause()
        // The safe call covers the case where no subscription is open; onResume opens a new one.
        this.viewModel.subscription?.dispose()
    }

    public override fun onResume() {
        super.onResume()
        // Subscribing before refresh makes sure the refreshed data is observed.
        this.viewModel.subscribeData()
        this.viewModel.refresh()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription in the bag while leaving the bag itself usable.
        this.disposeBag.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow closes the screen; the call still falls through to the superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Compared with the summed sizes of the three result lists in updateResultViews, where 0
     * always leads to the history view.
     */
    var searchState = 0
    /**
     * Assigned in onCreate before updateResultViews first reads it.
     */
    lateinit var historyAdapter: HistorySearchAdapter
}
