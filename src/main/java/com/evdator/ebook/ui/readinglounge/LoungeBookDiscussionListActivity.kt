/*
 * Shows one book's discussion reports, lets the user post or edit a discussion, change a selected
 * report's visibility and comment on it. onCreate reads the book's details from the intent and
 * creates the adapter and the disposable bag. Each onResume then wires the listeners, loads the
 * cover and requests the list, and updateReportList draws the result. The events in onHomeEvent
 * set selectedReport before the network calls that read it. Every subscription goes into
 * disposeBag, which onDestroy disposes.
 */
package com.evdator.ebook.ui.readinglounge

import android.app.UiModeManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.tasks.ClickDispatcher as ScrollClickDispatcher
import bookreport.ReportFocusChangeListener
import app.bookshelf.list.ReportAdapter
import app.click.ActionRunnable
import app.click.BookActionListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.DispatchingClickListener
import app.click.OnClickDispatcher
import app.click.ActivityHelper
import app.click.SwitchClickListener
import app.click.ViewerEvent
import app.data.Prefs
import app.dispatch.ActionDispatcher
import app.ebook.handlers.LambdaCallbackDispatcher
import app.epub.task.UiRunnable
import app.home.DispatchClickListener
import app.lounge.ConfirmClickListener
import app.lounge.DiscussionLengthWatcher
import app.lounge.DiscussionListConsumer
import app.lounge.DismissClickListener
import app.lounge.ReportLoadConsumer
import app.lounge.ResetStateAction
import app.lounge.ScrollButtonListener
import app.registry.ServiceRegistry
import app.sync.ReadBookManager
import theme.ThemeModeMapper
import theme.ThemeSwitchMap
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import com.bumptech.glide.Glide
import com.evdator.ebook.Evdator

class LoungeBookDiscussionListActivity : EvdatorActivity(), BookActionListener {
    /**
     * Backing store for the list. Both reportList and reports read and write this same reference
     * without copying, and reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var discussions: List<Report>
    private var reportList: List<Report>
        get() = discussions
        set(value) {
            discussions = value
        }

    /** The request in flight, dropped when it fails (LambdaCallbackDispatcher kind 16). */
    var currentRequest: io.reactivex.disposables.Disposable? = null

    /** The discussions listed, under the name the list response (ActionDispatcher kind 13) sets them. */
    var reports: List<Report>
        get() = reportList
        set(value) {
            reportList = value
        }
    /**
     * Created in onCreate. Every request made here is added to it, so disposing it in onDestroy
     * drops all pending responses together.
     */
    lateinit var disposeBag: CompositeDisposable
    /**
     * Set by the detail, comment and share events before it is used. setPrivateMode and the
     * comment request dereference it with !!, so reaching them while it is null throws.
     */
    @JvmField var selectedReport: Report? = null
    /**
     * Created once in onCreate and reconfigured with the current list on each non-empty
     * updateReportList.
     */
    lateinit var pAdapter: ReportAdapter
    /**
     * Passed to the radio group's check first; the report's isopen value then checks the matching
     * button over it.
     */
    private var checkedStatusId = 0
    /** Whether the input holds a posted discussion being edited, under the name the lounge callbacks read and write. */
    @JvmField
    var isEditMode = false
    private var isEditingReport: Boolean
        get() = isEditMode
        set(value) {
            isEditMode = value
        }
    /**
     * Taken from the "bookcode" extra, or empty when absent. It is sent with the list and comment
     * requests and handed to the adapter.
     */
    @JvmField
    var bookCode = ""
    /**
     * Appended to ReadBookManager.imageBaseUrl to build the cover address Glide loads.
     */
    lateinit var coverUrl: String
    private var title = ""
    var writer = ""
    var publishDate = ""
    private var userId = ""
    /**
     * Only "Y" switches to the own-posts layout in onResume, and the value is also sent with the
     * list request. onCreate replaces the "N" initializer with an empty string when the extra is
     * absent.
     */
    @JvmField
    var onlyUser = "N"

    /** The book's title, under the name the click dispatchers read. */
    val bookTitle: String get() = title
    private var placeholder = ""
    @JvmField val api = HomeAPI()
    @JvmField var toast: Toast? = null

    /** The input's text before its latest change, so an edit past the 600-character limit can be undone. */
    @JvmField
    var previousText = ""

    /** Visibility of the report last reloaded after a visibility change: 0 open, 1 closed. */
    @JvmField
    var privateState = 0

    /** Shows the empty-list area in place of the list (a failed load, or no signed-in user). */
    fun clearDiscussionList() = showEmptyList()

    /** Lists the discussions loaded (updateReportList, under the name the list consumer calls). */
    fun loadPage(page: Int) = updateReportList(page)

    /** Empties and closes the discussion input once a post is saved or an edit is given up. */
    fun resetInputArea() = clearEditFocus()
    /**
     * With a non-empty list, this shows the list area, attaches a new LinearLayoutManager and the
     * adapter, gives the adapter the same list object as both items and files, and refreshes it.
     * With an empty list it shows the empty area instead. Either way it then removes views tagged
     * "progress_2312731" from the window's content root and hides the go-to-top button.
     */
    fun updateReportList(num: Int) {
        if (reportList.size > 0) {
            findViewById<ConstraintLayout>(R.id.cl_book_discussion_list_area).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_empty_list_area).visibility = View.GONE

            val rv = findViewById<RecyclerView>(R.id.rv_discussion_list)
            pAdapter.viewType = num
            pAdapter.updateMyId(userId)

            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = pAdapter
            pAdapter.updateMyId(userId)
            // These casts require the list object to be a mutable ArrayList. Any other List
            // implementation throws ClassCastException when it is assigned to files.
            val data = reportList as MutableList<Report>
            pAdapter.items = data as MutableList<Any>
            pAdapter.viewType = 1
            pAdapter.files = data as ArrayList<Report>
            pAdapter.bookcode = bookCode
            pAdapter.notifyDataSetChanged()
            // Only direct children of the content root are checked, so a tagged view nested deeper
            // stays.
            val container = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                if (view != null && view.tag == "progress_2312731") {
                    container.removeView(view) // 뷰 삭제
                }
            }
            val container2 = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until container2.childCount) {
                val view = container2.getChildAt(i)
                if (view != null && view.tag == "progress_2312731") {
                    container2.removeView(view) // 뷰 삭제
                }
            }


        } else {
            showEmptyList()
            val container = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                if (view != null && view.tag == "progress_2312731") {
                    container.removeView(view) // 뷰 삭제
                }
            }
        }

        // Runs after both branches, so every reload starts with the go-to-top button hidden until
        // scrolling shows it again.
        findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
        val container = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view != null && view.tag == "progress_2312731") {
                container.removeView(view) // 뷰 삭제
            }
        }
    }
    /**
     * With true, this opens the visibility area and checks the button matching
     * selectedReport.isopen: "Y" checks open, "N" checks closed, and any other value leaves the
     * checkedStatusId choice. With false, it shows progress and sends a visibility update for the
     * selected report's code and current isopen value. The result is handled on the main thread by
     * ReportLoadConsumer kind 0, with ActionDispatcher kind 19 as the error path.
     */
    private fun setPrivateMode(show: Boolean) {
        val ctx = this
        if (show) {
            findViewById<View>(R.id.private_area).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rg_private_status).check(checkedStatusId)
            when (selectedReport!!.isopen) {
                "Y" -> findViewById<RadioButton>(R.id.rb_open).isChecked = true
                "N" -> findViewById<RadioButton>(R.id.rb_close).isChecked = true
            }
        } else {
            ActivityHelper.showProgress(ctx)
            val obs = api.GetReadBookReportIsopenUpdate(
                ReadBookManager.getToken(),
                selectedReport!!.code!!,
                selectedReport!!.isopen!!, "N", 1, 100, 1
            )
                .observeOn(AndroidSchedulers.mainThread())
            obs
                .subscribe(
                    ReportLoadConsumer(ctx, 0),
                    ActionDispatcher(ctx, 19)
                ).addTo(disposeBag)
        }
    }

    /**
     * Handles events from the list items. A report event asks for confirmation, a detail event
     * opens the visibility area, a comment event sends a comment request once the network check
     * passes, and a share event loads the report's text into the input for editing.
     */
    override fun onHomeEvent(clicked: ViewerEvent) {
        val ctx = this
        if (clicked is ViewerEvent.ReportEvent) {
            val alert: AlertDialog.Builder
            // 테마에 맞는 다이얼로그 스타일 선택
            val nightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                val uiManager = Evdator.getInstance().getSystemService("uimode") as UiModeManager
                uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                val index = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeCase = if (index >= 0) ThemeSwitchMap.cases()[index] else 1
                when (ThemeModeMapper.ordinal(themeCase)) {
                    0 -> false
                    1 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val themeResourceId = if (nightMode) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert
            alert = AlertDialog.Builder(ctx, themeResourceId)
            // The dialog cannot be cancelled, so the user must choose. Confirming hands the
            // original event to ConfirmClickListener, and cancelling only dismisses it.
            alert.setMessage(getString(R.string.lr_alert_003))
                .setCancelable(false)
                .setPositiveButton(
                    "확인",
                    ConfirmClickListener(ctx, clicked)
                )
                .setNegativeButton(
                    "취소",
                    DismissClickListener.INSTANCE
                )
            alert.create().show()
        } else if (clicked is ViewerEvent.ReportDetailEvent) {
            findViewById<View>(R.id.private_area).visibility = View.VISIBLE
            selectedReport = clicked.report
            setPrivateMode(true)
        } else if (clicked is ViewerEvent.ReportCommentEvent) {
            checkNetworkThen {
                ActivityHelper.showProgress(ctx)
                selectedReport = clicked.report
                val type: String
                var comment: Comment?
                if (selectedReport!!.mycount == 0) {
                    type = "A"
                    comment = null
                } else {
                    comment = selectedReport!!.comments[0]!!
                    type = "R"
                }
                val obs = api.GetReadDiscussionCommentUpdate(
                    ReadBookManager.getToken(),
                    type,
                    bookCode,
                    selectedReport!!.code!!,
                    comment,
                    1
                )
                    .observeOn(AndroidSchedulers.mainThread())
                obs
                    .subscribe(
                        ScrollButtonListener(ctx),
                        LambdaCallbackDispatcher(ctx, 16)
                    ).addTo(disposeBag)
            }
        } else if (clicked is ViewerEvent.ReportShareEvent) {
            // Fills the input with the report's content and puts the cursor at its end; the
            // content must be non-null for setSelection. Marking edit mode makes a later back
            // press ask before discarding.
            selectedReport = clicked.report
            findViewById<EditText>(R.id.et_discussion_text).requestFocus()
            findViewById<ConstraintLayout>(R.id.cl_edit_text_area).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_discussion_text).performClick()
            findViewById<EditText>(R.id.et_discussion_text).setText(selectedReport!!.content)
            findViewById<EditText>(R.id.et_discussion_text).setSelection(selectedReport!!.content!!.length)
            isEditingReport = true
            findViewById<EditText>(R.id.et_discussion_text).post(UiRunnable(ctx, 1))

        }
    }

    /**
     * The input area is checked first, then the visibility area, then the toolbar back click. With
     * the input open in edit mode, lr_alert_005 asks before ResetStateAction runs; without edit
     * mode the input just closes. Closing the visibility area by back sends its update request.
     */
    public override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.ll_discussion_info_area).visibility == View.VISIBLE) {
            if (isEditingReport) {
                showAcceptCancelDialog(
                    R.string.lr_alert_005,
                    doing = { ResetStateAction(this).invoke(it) }
                )
            } else {
                clearEditFocus()
            }
        } else if (findViewById<View>(R.id.private_area).visibility == View.VISIBLE) {
            setPrivateMode(false)
        } else {
            findViewById<View>(R.id.iv_toolbar_back).performClick()
        }
    }

    /**
     * Runs on every return to the screen, so the listeners are set again and the list is requested
     * again each time. userId is refreshed and becomes empty when no user is signed in. The
     * set…Listener calls replace the earlier listeners rather than stacking them.
     */
    override fun onResume() {
        super.onResume()
        val ctx = this
        ActivityHelper.showProgress(ctx)
        userId = ServiceRegistry.tracker.getCurrentUser()?.uid ?: ""
        findViewById<View>(R.id.iv_toolbar_back).setOnClickListener(DispatchingClickListener(ctx, 13))
        findViewById<View>(R.id.iv_gotop).setOnClickListener(DispatchClickListener(ctx, 12))
        findViewById<NestedScrollView>(R.id.sv_discussion).setOnScrollChangeListener(ScrollButtonListener(ctx))
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_author).text = writer
        findViewById<TextView>(R.id.tv_publish).text = publishDate
        run {
            // In own-posts mode, the count, cover and input areas collapse. The find-mine link is
            // made INVISIBLE, so it keeps its space.
            if (onlyUser == "Y") {
                findViewById<TextView>(R.id.tv_toolbar_title).text = "내 글"
                findViewById<LinearLayout>(R.id.ll_book_discussion_count_area).visibility = View.GONE
                findViewById<TextView>(R.id.tv_find_my_book_discussion).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.cl_cover_area).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_edit_text_area).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_book_discussion_count_area).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_find_my_book_discussion).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_cover_area).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_edit_text_area).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_find_my_book_discussion).setOnClickListener(OnClickDispatcher(ctx, 10))
            findViewById<ConstraintLayout>(R.id.cl_edit_text_area).setOnClickListener(ClickDispatcher(ctx, 12))
            findViewById<EditText>(R.id.et_discussion_text)
                .setOnFocusChangeListener(ReportFocusChangeListener(ctx, 1))
            findViewById<EditText>(R.id.et_discussion_text)
                .setOnClickListener(ClickDispatcher3(ctx, 11))
            findViewById<TextView>(R.id.tv_discussion_add).setOnClickListener(ScrollClickDispatcher(ctx, 8))
            findViewById<LinearLayout>(R.id.ll_discussion_info_show_area).setOnClickListener(SwitchClickListener(ctx, 6))
            run {
                // Clears any earlier request on the cover view first, so a previous image or load
                // does not land after the new one.
                Glide.with(ctx).clear(findViewById<ImageView>(R.id.iv_meta_cover))
                Glide.with(ctx)
                    .asDrawable()
                    .load(Uri.parse(ReadBookManager.imageBaseUrl + coverUrl))
                    .into(findViewById<ImageView>(R.id.iv_meta_cover))
            }
            run {
                // Requests the list with "S", the book code, onlyUser, 1 and 100. In subscribe,
                // the first handler (ActionDispatcher kind 13) gets the response and the second
                // (DiscussionListConsumer kind 0) gets the error.
                val call = api.GetReadDiscussionList(
                    ReadBookManager.getToken(),
                    "S",
                    bookCode,
                    onlyUser,
                    1,
                    100,
                    null,
                    1
                ).observeOn(AndroidSchedulers.mainThread())
                call.subscribe(
                        app.ebook.handlers.ActionDispatcher(ctx, 13),
                        DiscussionListConsumer(ctx, 0)
                    ).addTo(disposeBag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lounge_book_discussion_list)

        // Each extra falls back to an empty string. A missing "onlyuser" therefore gives "" rather
        // than "Y", and onResume shows the full layout.
        val queryParams = intent
        bookCode = queryParams.getStringExtra("bookcode") ?: ""
        title = queryParams.getStringExtra("title") ?: ""
        writer = queryParams.getStringExtra("writer") ?: ""
        publishDate = queryParams.getStringExtra("publish") ?: ""
        coverUrl = queryParams.getStringExtra("imageUrl") ?: ""
        onlyUser = queryParams.getStringExtra("onlyuser") ?: ""

        disposeBag = CompositeDisposable()
        pAdapter = ReportAdapter(this)
        // Added once here rather than in onResume, because addTextChangedListener adds a watcher
        // each time it is called, so repeated calls would stack.
        findViewById<EditText>(R.id.et_discussion_text).addTextChangedListener(DiscussionLengthWatcher(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests, so their handlers do not touch this screen's views
        // after it is destroyed.
        disposeBag.dispose()
    }

    fun clearEditFocus() {
        // Posted to the input's message queue, so it runs after the events and layout already
        // queued for that view.
        findViewById<EditText>(R.id.et_discussion_text).post(ActionRunnable(this, 1))
    }

    /**
     * Hides the go-to-top button along with the list, since with no list there is nothing to
     * scroll.
     */
    fun showEmptyList() {
        findViewById<ConstraintLayout>(R.id.cl_empty_list_area).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_book_discussion_list_area).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
    }

    /** The view with [id] in this screen, under the name the lounge callbacks use (synthetic-view lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /** The view with [id] in this screen, under the name the click dispatchers use. */
    fun findView(id: Int): View = findViewById(id)
}
