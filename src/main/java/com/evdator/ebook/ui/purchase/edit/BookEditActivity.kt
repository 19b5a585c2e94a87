/*
 * Shows the user's books from one of three sources (downloaded books, one series taken from the
 * shelf, or the whole shelf) in a list or a grid, and lets the user select, sort, filter and act
 * on them. onCreate reads the launch flags, picks the source from ReadBookManager, restores sort,
 * file-type and view-mode settings from Prefs, hands every button and radio group to a listener
 * object built with this activity, and ends by calling applyViewMode. applyViewMode builds the
 * RecyclerView layout, passes books and settings to BookListAdapter and sorts them. The adapter
 * reports taps back through onHomeEvent. Results for request code 100 reload the source and either
 * redraw or close the screen.
 */
package com.evdator.ebook.ui.purchase.edit

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import app.binding.ActivityBookEditBinding
import app.bookshelf.list.BookListAdapter
import app.click.BookActionListener
import app.click.ClickDispatcher3
import app.click.ClickHandler
import com.bumptech.glide.RequestManager
import app.click.ViewerEvent
import app.bookedit.listener.ActionClickListener
import app.bookedit.listener.ApplyClickListener
import app.bookedit.listener.BookEditScrollListener
import app.bookedit.listener.BookReportClickListener
import app.bookedit.listener.CheckChangeListener
import app.bookedit.listener.DiscussionClickListener
import app.bookedit.listener.DeleteBookClickListener
import app.bookedit.listener.FilterRadioListener
import app.bookedit.listener.FinishClickListener
import app.bookedit.listener.SortRadioListener
import app.bookedit.listener.UpdateBookInfoClickListener
import app.sync.ReadBookManager
import prefs.AppTheme
import app.data.Prefs
import radio.ViewModeChangeListener
import app.ui.ReadBookViewModel
import io.reactivex.disposables.CompositeDisposable
import app.util.ThemeUtils

import com.evdator.ebook.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity

import java.util.Collections

class BookEditActivity : EvdatorActivity(), BookActionListener {

    companion object {
        /**
         * The default sort code. Code 0 maps to the "recent" radio button and to sortByReadDate.
         */
        const val ZERO = 0
    }

    lateinit var binding: ActivityBookEditBinding
    lateinit var disposeBag: CompositeDisposable
    lateinit var viewModel: ReadBookViewModel
    lateinit var pAdapter: BookListAdapter

    /**
     * The books currently shown. It is replaced from ReadBookManager in onCreate and
     * onActivityResult. applyViewMode copies it into the adapter, so sorting never reorders this
     * list itself.
     */
    @JvmField
    var books: List<MyBook> = mutableListOf()
    /**
     * The seriesList of the shelf book whose bookcode equals seriseCode. It stays empty if no
     * shelf book matches.
     */
    @JvmField
    var seriesBooks: List<MyBook> = mutableListOf()
    /**
     * True when the screen shows one series. Unless isEdit is also true, the series header is
     * shown instead of the edit toolbar.
     */
    @JvmField
    var isSerise = false
    /**
     * True when the screen shows downloaded books. It takes priority over isSerise when books and
     * settings are chosen.
     */
    @JvmField
    var isDown = false
    @JvmField
    var isEdit = false
    /**
     * Sort code. Outside a series, 0 is recent, 1 is older, 2 is title and 3 is author. Inside a
     * series, 1 is newest-first and anything else is oldest-first.
     */
    @JvmField
    var sortType = ZERO
    @JvmField
    var selectedBook: MyBook? = null
    /** The book whose menu is open, as the menu listeners read it. */
    val book: MyBook? get() = selectedBook
    @JvmField
    var activity: BookEditActivity? = null
    @JvmField
    var seriseName: String = ""
    @JvmField
    var seriseCode: String = ""
    @JvmField
    var homeApi = HomeAPI()
    /**
     * 1 means a vertical list. Any other value means a grid whose column count comes from the
     * screen width.
     */
    @JvmField
    var viewMode = 1
    /**
     * The file-type filter. An empty string means all types; otherwise it is one of EPUB, PDF,
     * COMIC or AUDIO, matching the radio buttons checked in onCreate.
     */
    @JvmField
    var fileType = ""
    /** This activity, under the name the listeners use (set in onCreate, like activity). */
    @JvmField
    var instance: BookEditActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_edit)
        disposeBag = CompositeDisposable()
        viewModel = ViewModelProvider(this).get(ReadBookViewModel::class.java)
        // 데이터 수신
        intent.let {
            isDown = it.getBooleanExtra("isDown", false)
            isSerise = it.getBooleanExtra("isSerise", false)
            isEdit = it.getBooleanExtra("isEdit", false)
            it.getIntExtra("viewMode", 1)
            seriseName = it.getStringExtra("seriseName") ?: ""
            seriseCode = it.getStringExtra("seriseCode") ?: ""
        }
        // When the observed flag is true, the title and the delete button show the "return"
        // strings; otherwise they show the edit-book and delete strings.
        viewModel.observeTitle {
            val (title, btnText) = if (it) Pair(
                R.string.edit_return,
                R.string.update_book_info_return
            )
            else Pair(
                R.string.edit_book,
                R.string.delete
            )
            binding.tvTitle.text = getString(title)
            binding.btnDelete.text = getString(btnText)
        }
        activity = this
        instance = this
        // isDown is tested before isSerise, so a launch with both flags shows downloads. When
        // several shelf books share seriseCode, the last match's seriesList wins.
        books = when {
            isDown -> ReadBookManager.downloadedBooks
            isSerise -> {
                for (book in ReadBookManager.shelfBooks) {
                    if (book.bookcode == seriseCode) {
                        seriesBooks = book.seriesList
                    }
                }
                seriesBooks
            }
            else -> ReadBookManager.shelfBooks
        }
        // Downloads keep their own sort key. A series screen falls into the else branch and shares
        // the shelf's sort key, while it keeps its own view-mode key and always starts with no
        // file-type filter.
        sortType = if (isDown) {
            if (Prefs.getIntOrNull("KEY_DOWNLOAD_SORT_TYPE") != null) Prefs.getIntOrNull("KEY_DOWNLOAD_SORT_TYPE")!! else ZERO
        } else {
            if (Prefs.getIntOrNull("KEY_READBOOK_SORT_TYPE") != null) Prefs.getIntOrNull("KEY_READBOOK_SORT_TYPE")!! else ZERO
        }
        fileType = if (isDown) {
            if (Prefs.getStringOrNull("KEY_DOWNLOAD_FILE_TYPE") != null) Prefs.getStringOrNull("KEY_DOWNLOAD_FILE_TYPE")!! else ""
        } else if (isSerise) {
            ""
        } else {
            if (Prefs.getStringOrNull("KEY_READBOOK_FILE_TYPE") != null) Prefs.getStringOrNull("KEY_READBOOK_FILE_TYPE")!! else ""
        }
        viewMode = if (isDown) {
            if (Prefs.getIntOrNull("KEY_DOWNLOAD_VIEW_MODE") != null) Prefs.getIntOrNull("KEY_DOWNLOAD_VIEW_MODE")!! else 1
        } else if (isSerise) {
            if (Prefs.getIntOrNull("KEY_SERISE_VIEW_MODE") != null) Prefs.getIntOrNull("KEY_SERISE_VIEW_MODE")!! else 1
        } else {
            if (Prefs.getIntOrNull("KEY_READBOOK_VIEW_MODE") != null) Prefs.getIntOrNull("KEY_READBOOK_VIEW_MODE")!! else 1
        }
        // Passes this activity as the adapter's action listener, so ListEvent and MyBook events
        // arrive in onHomeEvent.
        pAdapter = BookListAdapter(
            Glide.with(this) as RequestManager,
            viewModel,
            this,
            false,
            viewModel.categories
        )
        pAdapter.viewType = viewMode
        pAdapter.fileType = fileType
        binding.apply {
            // Series browsing (a series that is not being edited) shows a transparent toolbar, the
            // series header and the book total. Every other case shows the edit toolbar, with a
            // count of selected books that starts at 0.
            if (isSerise && !isEdit) {
                tvCount.setTextColor(ThemeUtils.getMainColorInt())
                layoutToolbar.setBackgroundResource(R.color.transparent)
                layoutSeries.visibility = View.VISIBLE
                layoutEdit.visibility = View.GONE
                btnComplete.visibility = View.INVISIBLE
                tvCountUnit.text = "권"
                tvTitle.text = seriseName
                layoutSeriesMenu.visibility = View.VISIBLE
            } else {
                tvTitle.text = "책 편집"
                tvCount.setTextColor(ContextCompat.getColor(this@BookEditActivity, R.color.white))
                layoutToolbar.setBackgroundColor(ThemeUtils.getMainColorInt())
                layoutSeries.visibility = View.GONE
                layoutEdit.visibility = View.VISIBLE
                btnComplete.visibility = View.VISIBLE
                tvCountUnit.text = "권 선택"
                layoutSeriesMenu.visibility = View.GONE
            }
            btnBack.setOnClickListener(FinishClickListener(this@BookEditActivity, 0))
            btnComplete.setOnClickListener(FinishClickListener(this@BookEditActivity, 1))
            if (isSerise && !isEdit) {
                updateSelectionCount(books.size)
            } else {
                updateSelectionCount(0)
            }
            // The same listener classes serve both the toolbar buttons, built with 1, and the
            // per-book menu buttons below, built with 0.
            btnAction.setOnClickListener(ActionClickListener(this@BookEditActivity, 1))
            btnUpdateInfo.setOnClickListener(UpdateBookInfoClickListener(this@BookEditActivity, 1))
            btnBookReport.setOnClickListener(BookReportClickListener(this@BookEditActivity, 1))
            btnDiscussion.setOnClickListener(DiscussionClickListener(this@BookEditActivity, 1))
            btnDelete.setOnClickListener(DeleteBookClickListener(this@BookEditActivity, 1))
            btnApply.setOnClickListener(ApplyClickListener(this@BookEditActivity, 1))
            btnSelectAll.setOnClickListener(
                ClickHandler(
                    this@BookEditActivity, 9)
            )

            rvBooks.addOnScrollListener(BookEditScrollListener(this@BookEditActivity))

            btnMenuClose.setOnClickListener(ClickDispatcher3(this@BookEditActivity, 8))
            // The top button that the list's scroll shows goes back to the top as well.
            btnUpToTop.setOnClickListener(ClickDispatcher3(this@BookEditActivity, 8))
            layoutBookMenu.btnAction.setOnClickListener(ActionClickListener(this@BookEditActivity, 0))
            layoutBookMenu.btnUpdateInfo.setOnClickListener(UpdateBookInfoClickListener(this@BookEditActivity, 0))
            layoutBookMenu.btnBookReport.setOnClickListener(BookReportClickListener(this@BookEditActivity, 0))
            layoutBookMenu.btnDiscussion.setOnClickListener(DiscussionClickListener(this@BookEditActivity, 0))
            layoutBookMenu.btnDelete.setOnClickListener(DeleteBookClickListener(this@BookEditActivity, 0))
            layoutFilter.btnClose.setOnClickListener(ApplyClickListener(this@BookEditActivity, 0))

            // The change listeners are attached before the check() calls below. Because
            // RadioGroup.check fires its listener when the checked id changes, restoring the saved
            // choices also runs these listeners.
            layoutFilter.rgViewMode.setOnCheckedChangeListener(ViewModeChangeListener(this@BookEditActivity, 1))
            layoutFilter.rgSort.setOnCheckedChangeListener(SortRadioListener(this@BookEditActivity))
            layoutFilter.rgSeriseSort.setOnCheckedChangeListener(CheckChangeListener(this@BookEditActivity, 0))
            layoutFilter.rgFileType.setOnCheckedChangeListener(FilterRadioListener(this@BookEditActivity))
            layoutFilter.rgViewMode.check(
                if (viewMode == 1) {
                    R.id.cb_list
                } else {
                    R.id.cb_img
                }
            )
            if (isSerise) {
                // Series screens restore into the series sort group. Sort code 1 checks "last";
                // any other code checks "first".
                layoutFilter.rgSeriseSort.check(
                    if (sortType == 1) {
                        R.id.cb_serise_last
                    } else {
                        R.id.cb_serise_first
                    }
                )
            } else {
                layoutFilter.rgSort.check(
                    when (sortType) {
                        1 -> {
                            R.id.cb_older
                        }
                        2 -> {
                            R.id.cb_title
                        }
                        3 -> {
                            R.id.cb_author
                        }
                        else -> {
                            R.id.cb_recent
                        }
                    }
                )
            }
            // An unknown saved file type falls back to the "all" button, just like an empty
            // string.
            layoutFilter.rgFileType.check(
                when (fileType) {
                    "" -> {
                        R.id.cb_all
                    }
                    "EPUB" -> {
                        R.id.cb_epub
                    }
                    "PDF" -> {
                        R.id.cb_pdf
                    }
                    "COMIC" -> {
                        R.id.cb_comic
                    }
                    "AUDIO" -> {
                        R.id.cb_audio
                    }
                    else -> {
                        R.id.cb_all
                    }
                }
            )
        }
        // Builds the list once, after every setting above is in place, whatever the radio
        // listeners already did.
        applyViewMode(viewMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the filter panel still open, the panel's close button is clicked. Whatever its
        // ApplyClickListener does when closing therefore also runs when the screen goes away.
        if (binding.layoutFilter.root.visibility == View.VISIBLE) {
            binding.layoutFilter.btnClose.performClick()
        }
        disposeBag.clear()
    }

    /**
     * Shows count and recolours the select-all, delete and apply buttons. With count 0, select-all
     * is full strength and delete and apply are half-alpha; any count above 0 reverses that.
     * Example: dark theme and count 3 give select-all black_apha50, with delete and apply in solid
     * black.
     */
    fun updateSelectionCount(count: Int) {
        binding.tvCount.text = count.toString()
        // 시스템 모드 사용 시 UiModeManager 기준, 아니면 저장된 앱 테마 기준
        val isDarkTheme = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // A stored index of -1 (nothing saved) means LIGHT. The when has no else branch, so
            // AppTheme has only the LIGHT and DARK constants.
            val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            when (if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT) {
                AppTheme.LIGHT -> false
                AppTheme.DARK -> true
            }
        }
        if (count > 0) {
            if (isDarkTheme) {
                binding.btnSelectAll.setTextColor(ContextCompat.getColor(this, R.color.black_apha50))
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.btnApply.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else {
                binding.btnSelectAll.setTextColor(ContextCompat.getColor(this, R.color.white_apha50))
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.btnApply.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        } else {
            if (isDarkTheme) {
                binding.btnSelectAll.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.black_apha50))
                binding.btnApply.setTextColor(ContextCompat.getColor(this, R.color.black_apha50))
            } else {
                binding.btnSelectAll.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.white_apha50))
                binding.btnApply.setTextColor(ContextCompat.getColor(this, R.color.white_apha50))
            }
        }
    }

    /**
     * Stores mode, rebuilds the layout manager, feeds the adapter a fresh copy of books with every
     * current setting, then sorts. It is also the redraw path after a reload, a sort change and a
     * configuration change.
     */
    fun applyViewMode(mode: Int) {
        viewMode = mode
        binding.rvBooks.visibility = View.VISIBLE
        val rv = binding.rvBooks
        // Removes only the first item decoration, at index 0.
        if (rv.itemDecorationCount != 0) {
            rv.removeItemDecorationAt(0)
        }
        if (mode == 1) {
            binding.rvBooks.setPadding(0, 0, 0, 0)
            rv.layoutManager = LinearLayoutManager(rv.context)
        } else {
            // Treats the device as a tablet when its smaller side is at least 600 dp. It then
            // divides the width in dp by a target cell width (220 dp on tablets, 130 dp otherwise)
            // and rounds to the nearest integer. Example: 1080 px at density 2.75 is about 392.7
            // dp, and 392.7 / 130 + 0.5 ≈ 3.52 gives 3 columns. An 800 dp wide tablet gets 800 /
            // 220 + 0.5 ≈ 4.14, or 4 columns.
            val metrics = DisplayMetrics()

            windowManager.defaultDisplay.getMetrics(metrics)
            val density = metrics.density
            val width = metrics.widthPixels / density
            val height = metrics.heightPixels / density
            val isTablet = minOf(width, height) >= 600
            val baseWidth = if (isTablet) 220f else 130f
            val adjustedMetrics = resources.displayMetrics
            val baseColumns =
                (adjustedMetrics.widthPixels / adjustedMetrics.density / baseWidth + 0.5).toInt()
            rv.layoutManager = GridLayoutManager(this, baseColumns)
        }

        // The adapter fields are set before it is attached and before setData, so the first bind
        // already sees the current view type, file type and sort.
        pAdapter.viewType = mode
        pAdapter.isSeriesSorted = isSerise
        pAdapter.fileType = fileType
        pAdapter.sortType = sortType
        rv.adapter = pAdapter
        pAdapter.fileType = fileType
        // toMutableList makes a new list, so the sorting below reorders the adapter's copy and
        // leaves books untouched.
        pAdapter.setData(books.toMutableList<Any>(), viewMode)
        pAdapter.isSelectionMode = isEdit
        pAdapter.notifyDataSetChanged()
        // Series screens sort with the adapter's series comparators and notify right after. Other
        // screens use the adapter's sort methods: 1 by update date, 2 by title, 3 by writer, and
        // anything else by read date.
        when {
            // 시리즈 정렬 모드가 있을 경우
            pAdapter.isSeriesSorted -> {
                when (pAdapter.sortType) {
                    // 시리즈 최신순 ( 내림차순 )
                    1 -> {
                        Collections.sort(
                            pAdapter.books,
                            BookListAdapter.SeriesDescComparator.INSTANCE
                        )
                        pAdapter.notifyDataSetChanged()
                    }
                    // 시리즈 과거순 ( 오름차순 )
                    else -> {
                        Collections.sort(
                            pAdapter.books,
                            BookListAdapter.SeriesAscComparator.INSTANCE
                        )
                        pAdapter.notifyDataSetChanged()
                    }
                }
            }
            pAdapter.sortType == 1 -> {
                pAdapter.sortByUpdateDate()
            }
            pAdapter.sortType == 2 -> {
                pAdapter.sortByTitle()
            }
            pAdapter.sortType == 3 -> {
                pAdapter.sortByWriter()
            }
            else -> {
                pAdapter.sortByReadDate()
            }
        }
    }

    /**
     * Handles events from the adapter. The last three branches record the tapped book in
     * selectedBook, which the menu listeners read through book.
     */
    override fun onHomeEvent(clicked: ViewerEvent) {
        when (clicked) {
            is ViewerEvent.ListEvent -> {
                // Recounts instead of adjusting the shown number, so it stays right whether a book
                // was selected or deselected.
                updateSelectionCount(countSelected())
            }
            is ViewerEvent.MyBookEvent -> {
                selectedBook = clicked.myBook
                binding.layoutBookMenu.root.visibility = View.VISIBLE
                binding.layoutBookMenu.tvBookTitle.text = selectedBook?.title
                // Requires the tapped book's readBook and its count to be non-null; a null throws
                // here. A count below 1 shows the write-report label, and any other count shows
                // the view-report label.
                binding.layoutBookMenu.tvBookReport.text = if (selectedBook?.readBook?.count!! < 1) {
                    "독서감상문 쓰기"
                } else {
                    "독서감상문 보기"
                }
            }
            is ViewerEvent.MyBookRemoveEvent -> {
                selectedBook = clicked.myBook
                // Passes the readBook's bookcode as KEY_PK with request code 10 as an extra. The
                // screen is opened with startActivity, so no result comes back to
                // onActivityResult.
                val pw = selectedBook?.readBook?.bookcode!!
                val intent = Intent(this, PasswordCheckerActivity::class.java)
                intent.putExtra("KEY_PK", pw)
                intent.putExtra("KEY_REQ_CODE", 10)
                startActivity(intent)
            }
            is ViewerEvent.MyBookDetailEvent -> {
                // 책 상세 정보
                selectedBook = clicked.myBook
                selectedBook?.let {
                    openBook(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Opens the book info screen of [book], as the book menu's info button does
     * (UpdateBookInfoClickListener).
     */
    fun openBook(book: MyBook) {
        // A null bookcode is sent as an empty string. FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP
        // reuses an info screen already in the task, clears whatever sits above it, and delivers
        // this intent to it.
        val intent = Intent(this, com.evdator.ebook.ui.home.UpdateBookInfoActivity::class.java)
        intent.putExtra("bookcode", book.bookcode ?: "")
        intent.putExtra("isHome", true)
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled. RESULT_OK and result 2000 both reload the current
        // source the same way as onCreate. A non-empty source is redrawn and the screen stays. An
        // empty source falls through to finish(). Result 1000 finishes without a reload, and any
        // other result leaves the screen as it is.
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (isDown) {
                        books = ReadBookManager.downloadedBooks
                    } else if (isSerise){
                        for (book in ReadBookManager.shelfBooks){
                            if(book.bookcode == seriseCode){
                                seriesBooks = book.seriesList
                            }
                        }
                        books = seriesBooks
                    }else {
                        books = ReadBookManager.shelfBooks
                    }
                    if (books.size > 0) {
                        // This shows the source's total, not a selected count, until the next
                        // updateSelectionCount call.
                        binding.tvCount.text = books.size.toString()
                        applyViewMode(viewMode)
                        return
                    }
                }
                1000 -> {
                    // 목록 갱신 없이 화면 종료
                }
                2000 -> {
                    if (isDown) {
                        books = ReadBookManager.downloadedBooks
                    } else if (isSerise){
                        for (book in ReadBookManager.shelfBooks){
                            if(book.bookcode == seriseCode){
                                seriesBooks = book.seriesList
                            }
                        }
                        books = seriesBooks
                    } else {
                        books = ReadBookManager.shelfBooks
                    }
                    if (books.size > 0) {
                        binding.tvCount.text = books.size.toString()
                        applyViewMode(viewMode)
                        return
                    }
                }
                else -> return
            }
            // Reached by result 1000, or by RESULT_OK or 2000 when the reloaded source has no
            // books.
            finish()
        }
    }

    /** Lists books again, sorted by [sort] (a sortType code), as after a book was deleted. */
    fun loadBooks(sort: Int) {
        // Keeps the current view mode and only changes the sort before rebuilding.
        sortType = sort
        applyViewMode(viewMode)
    }

    /**
     * Highlights the sort button for type in the filter panel. It first shows the series or
     * regular sort group, clears every button's selected state, and resets text to white in night
     * mode or black otherwise. The chosen button then gets the main theme colour. A type with no
     * matching button returns after the reset, leaving nothing highlighted.
     */
    fun updateFilterButtons(type: Int) {
        val button: RadioButton
        if (isSerise) {
            binding.layoutFilter.rgSeriseSort.visibility = View.VISIBLE
            binding.layoutFilter.layoutSort.visibility = View.GONE
            binding.layoutFilter.cbSeriseFirst.isSelected = false
            binding.layoutFilter.cbSeriseLast.isSelected = false

            if (ThemeUtils.isNightMode()) {
                binding.layoutFilter.cbSeriseFirst.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.layoutFilter.cbSeriseLast.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.layoutFilter.cbSeriseFirst.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.layoutFilter.cbSeriseLast.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            // Series codes: 0 is first and 1 is last.
            button = when (type) {
                0 -> {
                    binding.layoutFilter.cbSeriseFirst.isSelected = true
                    binding.layoutFilter.cbSeriseFirst
                }
                1 -> {
                    binding.layoutFilter.cbSeriseLast.isSelected = true
                    binding.layoutFilter.cbSeriseLast
                }
                else -> return
            }
        } else {
            binding.layoutFilter.layoutSort.visibility = View.VISIBLE
            binding.layoutFilter.rgSeriseSort.visibility = View.GONE
            binding.layoutFilter.cbRecent.isSelected = false
            binding.layoutFilter.cbTitle.isSelected = false
            binding.layoutFilter.cbOlder.isSelected = false
            binding.layoutFilter.cbAuthor.isSelected = false

            if (ThemeUtils.isNightMode()) {
                binding.layoutFilter.cbRecent.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.layoutFilter.cbOlder.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.layoutFilter.cbTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.layoutFilter.cbAuthor.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.layoutFilter.cbRecent.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.layoutFilter.cbOlder.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.layoutFilter.cbTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.layoutFilter.cbAuthor.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            // Regular codes: 0 is recent, 1 is older, 2 is title and 3 is author, matching the
            // checks restored in onCreate.
            button = when (type) {
                0 -> {
                    binding.layoutFilter.cbRecent.isSelected = true
                    binding.layoutFilter.cbRecent
                }
                1 -> {
                    binding.layoutFilter.cbOlder.isSelected = true
                    binding.layoutFilter.cbOlder
                }
                2 -> {
                    binding.layoutFilter.cbTitle.isSelected = true
                    binding.layoutFilter.cbTitle
                }
                3 -> {
                    binding.layoutFilter.cbAuthor.isSelected = true
                    binding.layoutFilter.cbAuthor
                }
                else -> return
            }
        }
        button.setTextColor(ThemeUtils.getMainColorInt())
    }

    /**
     * Counts books whose isSelected value is true, and returns 0 for an empty list. Each book's
     * isSelected must hold a non-null Boolean, or the cast throws.
     */
    fun countSelected(): Int {
        var i = 0
        if (books.size > 0) {
            books.forEach {
                if (it.isSelected.value as Boolean) {
                    i++
                }
            }
        }
        return i
    }

    /**
     * Runs the default back handling first, then clicks btnBack, whose FinishClickListener was
     * built with 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.btnBack.callOnClick()
    }

    /**
     * Android calls this only for the configuration changes the activity declares it handles.
     * Rebuilding recomputes the grid column count for the new width, for example after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyViewMode(viewMode)
    }
}
