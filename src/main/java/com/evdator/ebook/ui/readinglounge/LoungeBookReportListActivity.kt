/*
 * Shows the book reports written about one book, either all of them or only the current user's,
 * and lets the user delete a report or change whether it is open. onCreate reads the book code,
 * title and only-user flag from the intent, builds the ReportAdapter and wires each view to a
 * numbered dispatcher object that calls back into this activity. Each onResume fetches the list
 * again through HomeAPI, observed on the main thread, or shows the empty view when there is no
 * user code. Row events arrive in onHomeEvent, which opens a delete confirmation or the open/close
 * panel; leaving that panel sends the open-state update. Every subscription goes into disposeBag,
 * which onDestroy clears.
 */
package com.evdator.ebook.ui.readinglounge

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.data.AppTheme
import app.bookshelf.list.ReportAdapter
import app.click.BookActionListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.DispatchClickListener
import app.click.ActivityHelper
import app.click.OnClickDispatcher
import app.click.SwitchClickListener
import app.click.ViewerEvent
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import app.dispatch.CallbackDispatcher
import app.dispatch.CallbackDispatcher3
import app.ebook.handlers.ActionDispatcher
import app.bookedit.listener.CheckChangeListener
import app.lounge.DismissListListener
import app.lounge.ReportListDeleteListener
import app.lounge.ReportListErrorConsumer
import app.callback.ActionDispatcher as CallbackActionDispatcher
import app.registry.ServiceRegistry
import app.data.Prefs
import app.sync.ReadBookManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class LoungeBookReportListActivity : EvdatorActivity(), BookActionListener {

    @JvmField
    var homeApi = HomeAPI()

    /** homeApi for the Java callbacks that ask for it by getter. */
    fun getHomeApi(): HomeAPI = homeApi

    /**
     * The report whose open/close panel is showing; set from a ReportDetailEvent, and must be set
     * before updatePrivateStatus runs, or the lateinit access throws.
     */
    lateinit var report: Report
    /**
     * Created in onCreate, so a request made before onCreate would fail on the lateinit access.
     */
    lateinit var disposeBag: CompositeDisposable
    /**
     * Null until the first list response arrives; reportList reads it as an empty list in the
     * meantime.
     */
    var reports: List<Report>? = null
    lateinit var adapter: ReportAdapter

    /**
     * The radio id checked first when the panel opens, before the report's own state overrides it;
     * starts at NO_VALUE.
     */
    @JvmField
    var checkedRadioId = NO_VALUE
    /**
     * Caches each found view by id so repeated lookups skip findViewById.
     */
    val viewCache = mutableMapOf<Int, View>()

    // 기본은 전체 보여준다.
    var onlyUser = "N"

    @JvmField
    var bookCode = ""

    /** bookCode for the Java callbacks that ask for it by getter. */
    fun getBookCode(): String = bookCode
    var bookTitle = ""

    /**
     * The tracker's current user uid, or empty when no user is signed in; the adapter compares
     * rows against it.
     */
    var userId = ""

    // The report-list response (CallbackDispatcher's list branch) reads and fills the state above
    // under these names.
    var reportList: List<Report>
        get() = reports.orEmpty()
        set(value) {
            // Lets the response handler store the fetched page; the getter never returns null.
            reports = value
        }
    /**
     * Read-only aliases under the names the response handlers use for this activity's state.
     */
    val myReportYn: String
        get() = onlyUser
    val pAdapter: ReportAdapter
        get() = adapter
    val bookcode: String
        get() = bookCode

    /** The adapter's view type for this list: 0, the report summary rows. */
    var filterType = 0

    /**
     * The return inside the inline getOrPut leaves findViewId with null, so an id that is not
     * found is never cached and is looked up again on the next call.
     */
    fun findViewId(id: Int): View? = viewCache.getOrPut(id) { delegate.findViewById<View>(id) ?: return null }

    /** Whether the list is in edit mode; the toolbar's close button leaves it. */
    var editing = false
        private set

    /**
     * Redraws every row so they switch to or from their edit look; skipped before onCreate has
     * built the adapter.
     */
    fun setEditMode(on: Boolean) {
        editing = on
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    /** The selected row of the list (the adapter's), -1 for none. */
    var selectedPosition: Int
        get() = if (::adapter.isInitialized) adapter.selectedIndex else -1
        set(value) {
            // Ignored until the adapter exists; the getter reports -1 in that case.
            if (::adapter.isInitialized) adapter.selectedIndex = value
        }

    /**
     * Swaps the list, the count and the go-top button for the empty-list area, then drops the
     * loading overlay that showProgress added.
     */
    fun showEmptyView() {
        (findViewId(R.id.cl_empty_list_area) as ConstraintLayout).visibility = View.VISIBLE
        (findViewId(R.id.cl_book_report_list_area) as LinearLayout).visibility = View.GONE
        (findViewId(R.id.ll_book_report_count) as LinearLayout).visibility = View.GONE
        (findViewId(R.id.iv_gotop) as ImageView).visibility = View.GONE

        // The overlay is a child of the window's content view, found by its tag rather than by id.
        val content = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // 프로그래스 뷰 없애기
        val contentSize = content.childCount
        for (i in 0 until contentSize) {
            val child = content.getChildAt(i) ?: continue
            if ("progress_2312731" == child.tag) {
                content.removeView(child)
            }
        }
    }

    // 나만보기
    fun updatePrivateStatus(showLayout: Boolean) {
        // Only the false branch sends a request with this code; the true branch only updates
        // views.
        val context_user_code = ReadBookManager.userCode()
        // Opening the panel checks checkedRadioId, then the button that matches the report's
        // isopen ("Y" open, "N" close); any other value leaves the first choice.
        if (showLayout) {
            findViewId(R.id.private_area)!!.visibility = View.VISIBLE
            (findViewId(R.id.rg_private_status) as RadioGroup).check(checkedRadioId)
            // 일치하는 버튼을 선택해 줌.
            when (report.isopen) {
                "Y" -> {
                    (findViewId(R.id.rb_open) as RadioButton).isChecked = true
                }
                "N" -> {
                    (findViewId(R.id.rb_close) as RadioButton).isChecked = true
                }
                else -> {
                    return
                }
            }
        } else {
            // Closing the panel saves the open state: the overlay shows until one of the two
            // dispatchers handles the result or the error.
            ActivityHelper.showProgress(this)
            homeApi
                .GetReadBookReportIsopenUpdate(
                context_user_code,
                report.code!!,
                report.isopen!!,
                "N",
                1,
                100,
                1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackActionDispatcher(this, 18), ActionDispatcher(this, 14))
                .also {
                    // Kept in disposeBag so onDestroy can drop the request.
                    it.addTo(disposeBag)
                }
        }
    }

    override fun onHomeEvent(clicked: ViewerEvent) {
        val context_user_code = ReadBookManager.userCode()
        when (clicked) {
            is ViewerEvent.ReportEvent -> {
                // With the system-mode pref on, the dialog follows the UiModeManager night mode;
                // otherwise it follows the stored app theme.
                val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    // An index of -1 (no pref stored) falls back to the first AppTheme; ordinal 0
                    // means light and 1 means dark, so a stored index of 1 gives the dark dialog
                    // theme.
                    val themeMode = if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.values()[0]
                    when (themeMode.ordinal) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                val themeId = if (isNightMode) {
                    R.style.Theme_AppCompat_Dialog_Alert
                } else {
                    R.style.Theme_AppCompat_Light_Dialog_Alert
                }

                // Not cancelable, so the user must pick; the confirm listener gets the user code
                // and the event to delete that report.
                val builder = AlertDialog.Builder(this,themeId)
                builder.setMessage(getString(R.string.lr_alert_001)).setCancelable(false)
                    .setPositiveButton("확인", ReportListDeleteListener(this, context_user_code, clicked))
                    .setNegativeButton("취소", DismissListListener.LIST_DIALOG)
                val alert = builder.create()
                alert.show()
            }
            is ViewerEvent.ReportDetailEvent -> {
                // 나만보기 기록하기...
                findViewId(R.id.private_area)!!.visibility = View.VISIBLE
                // Stores the tapped report first, since updatePrivateStatus reads its code and
                // isopen.
                report = clicked.report
                updatePrivateStatus(true)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lounge_book_report_list)

        val intent = intent
        // Missing extras become empty strings, so an empty onlyUser takes the all-reports path
        // below.
        bookCode = intent.getStringExtra("bookcode") ?: ""
        bookTitle = intent.getStringExtra("title") ?: ""
        onlyUser = intent.getStringExtra("onlyuser") ?: "" // 보여질 목록들이 사용자 갯수로만 한정...(기본은 '전체')


        userId =  ServiceRegistry.tracker.getCurrentUser()?.uid ?: ""

        disposeBag = CompositeDisposable()

        // The adapter is built before any view is wired, as setEditMode and selectedPosition
        // depend on it.
        adapter = ReportAdapter(this)
        // One's own reports show as such, with their menu (modify, delete).
        adapter.updateMyId(userId)
        // The rows' menu hands the book to the editor (its quote button lists this book's notes).
        adapter.bookcode = bookCode

        (findViewId(R.id.iv_toolbar_back) as ImageView).setOnClickListener(OnClickDispatcher(this, 12))
        (findViewId(R.id.iv_gotop) as ImageView).setOnClickListener(ClickDispatcher(this, 14))
        (findViewId(R.id.sv_bookreport) as NestedScrollView).setOnScrollChangeListener(CallbackDispatcher3(this, 15))

        (findViewId(R.id.tv_toolbar_title) as TextView).text = bookTitle

        // Only "Y" is the own-reports mode; it hides the count and the find-my-report link.
        if (onlyUser == "Y") {
            (findViewId(R.id.tv_toolbar_title) as TextView).text = "내 감상문"
            (findViewId(R.id.ll_book_report_count) as LinearLayout).visibility = View.GONE // 내 감상문 진입시는 갯수 숨기기.
            (findViewId(R.id.tv_find_my_bookreport) as TextView).visibility = View.INVISIBLE // 내 감상문 진입시는 내감상문 찾기 숨기기.
        } else {
            (findViewId(R.id.ll_book_report_count) as LinearLayout).visibility = View.VISIBLE // 그 외에는 갯수 보이기
            (findViewId(R.id.tv_find_my_bookreport) as TextView).visibility = View.VISIBLE // 그 외에는 내감상문 찾기 보이기.
        }

        (findViewId(R.id.tv_find_my_bookreport) as TextView).setOnClickListener(ClickDispatcher3(this, 14))

        (findViewId(R.id.rg_private_status) as RadioGroup).setOnCheckedChangeListener(CheckChangeListener(this,1))
        (findViewId(R.id.iv_toolbar_close) as ImageView).setOnClickListener(SwitchClickListener(this, 8))
        findViewId(R.id.backgroundView)!!.setOnClickListener(DispatchClickListener(this,9))
    }

    /**
     * Reloads on every resume, so changes made in another screen show on return.
     */
    public override fun onResume() {
        super.onResume()

        val context_user_code = ReadBookManager.userCode()
        // Without a user code no request is sent and the empty view shows at once.
        if (context_user_code.length > 0) {
            ActivityHelper.showProgress(this)

            // The list response goes to CallbackDispatcher, which fills reportList and the
            // adapter; errors go to ReportListErrorConsumer, which can call hideProgress.
            homeApi.GetReadBookReportList(
                context_user_code,
                bookCode,
                "Y",
                onlyUser,
                1,
                100,
                1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 15),
                    ReportListErrorConsumer(this,0)).also {
                it.addTo(disposeBag)
            }
        } else {
            showEmptyView()
        }
    }

    override fun onBackPressed() {
        // While the open/close panel is showing, back saves its state instead of leaving;
        // otherwise it acts like the toolbar back button.
        if (findViewId(R.id.private_area)!!.visibility == View.VISIBLE) {
            updatePrivateStatus(false)
        } else {
            (findViewId(R.id.iv_toolbar_back) as ImageView).performClick()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Disposes pending requests so no response handler runs after the activity is gone; clear
        // also leaves the container usable.
        disposeBag.clear()
    }

    companion object {
        /**
         * Initial value of checkedRadioId.
         */
        const val NO_VALUE = 0
    }

    /** The view with [id], through the cache of [findViewId]; the name the click dispatchers use. */
    fun findView(id: Int): View = findViewId(id) ?: findViewById(id)

    /** Removes the loading overlay (ActivityHelper.hideProgress), as the report-list error handler asks. */
    fun hideProgress() = ActivityHelper.hideProgress(this)
}
