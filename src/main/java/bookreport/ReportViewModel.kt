/*
 * Keeps the state of the book report and reading note screens as LiveData, and mode chooses at
 * construction what is loaded: 1 a single report, 2 a list screen's title and count text, 3 the
 * write or edit form, 4 the book's reading notes. Server calls are RxJava subscriptions observed
 * on the main thread and collected in disposables, which onCleared disposes. Several public fields
 * alias the same LiveData object (status and loading are isLoading, contentText is contentLive,
 * items is notes), so a post under either name reaches observers of both. Other screens hand the
 * chosen report over through AppConfig's report.
 */
package bookreport

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.AndroidViewModel
import readingnote.ReadingNoteViewModel
import androidx.lifecycle.MutableLiveData
import app.dispatch.CallbackDispatcher
import app.dispatch.CallbackDispatcher2
import app.registry.ServiceRegistry
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.api.HomeAPI
import app.click.AppConfig
import app.sync.ReadBookManager
import app.util.ThemeUtils
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList
import java.util.Comparator
import java.util.regex.Pattern
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ReportViewModel(
    application: Application,
    @JvmField
    val data: RecommendState,
    @JvmField
    val mode: Int?
    ) :
    ReadingNoteViewModel(application) {

    /**
     * Set in init to the application context, so it is not tied to any one screen.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    /** The context errors are shown in (LambdaCallbackDispatcher kind 11 reads it as activity). */
    val activity: Context
        get() = context
    lateinit var api: HomeAPI
    lateinit var allListManager: AppConfig
    lateinit var disposables: CompositeDisposable
    lateinit var deviceId: String
    lateinit var inputMethodManager: InputMethodManager

    @JvmField
    var reports : MutableLiveData<List<Report>>
    @JvmField
    var books : MutableLiveData<List<ReadBook>>
    /**
     * Stays empty until the share menu item sets it; updateIsopen sends it to the server.
     */
    @JvmField
    var reportCode: String = ""
    @JvmField
    var sortMode : MutableLiveData<Int>
    @JvmField
    val hasError : MutableLiveData<Boolean>
    /**
     * Starts as an empty Report; in edit mode it is replaced by the report from AppConfig.
     */
    lateinit var report: Report
    lateinit var emptyReport: Report
    @JvmField
    var isPublic : MutableLiveData<Boolean>
    @JvmField
    var titleLive : MutableLiveData<String>
    @JvmField
    var contentLive : MutableLiveData<String>
    @JvmField
    var isDirty : MutableLiveData<Boolean>
    @JvmField
    var isSavable : MutableLiveData<Boolean>
    @JvmField
    var themeColor : MutableLiveData<String>
    @JvmField
    var isTitleVisible : MutableLiveData<Boolean>
    @JvmField
    var isKeyboardVisible : MutableLiveData<Boolean>
    @JvmField
    var isMenuOpen : MutableLiveData<Boolean>
    @JvmField
    var isCancelled : MutableLiveData<Boolean>
    @JvmField
    var isConfirmed : MutableLiveData<Boolean>
    @JvmField
    var fontSize : MutableLiveData<Int>


    lateinit var isSaving: MutableLiveData<Boolean>

    @JvmField
    var page: MutableLiveData<Int>
    @JvmField
    var count: MutableLiveData<Int>
    @JvmField
    var isOpen: MutableLiveData<String>
    lateinit var isLoadingMore : MutableLiveData<Boolean>
    lateinit var isUploading : MutableLiveData<Boolean>
    lateinit var hasChanges : MutableLiveData<Boolean>
    lateinit var showEmptyState : MutableLiveData<Boolean>
    lateinit var textColor : MutableLiveData<String>
    lateinit var backgroundColor : MutableLiveData<String>
    lateinit var countLabel : MutableLiveData<String>
    lateinit var subtitle : MutableLiveData<String>
    lateinit var notes : MutableLiveData<MutableList<Note>>

    lateinit var noteKey : String


    @JvmField
    var finishEvent: MutableLiveData<Boolean>
    @JvmField
    var message: MutableLiveData<String>
    @JvmField
    var selectedReport: MutableLiveData<Report>
    @JvmField
    var toolbarTitle: MutableLiveData<String>

    /**
     * This list is separate from ReadingNoteViewModel's noteList, which is the one onNotesLoaded
     * reads.
     */
    private var noteList = ArrayList<Note>()
    @JvmField
    var isReportSaved : MutableLiveData<Boolean>
    /** Cleared with isLoading when a request fails (CallbackDispatcher kind 10). */
    @JvmField
    val showProgress = MutableLiveData(false)

    /** The screen's arguments as the note rows read them (selectMode); null when not built from an intent. */
    @JvmField
    val settings: NoteSettings? = data as? NoteSettings
    /** The arguments as the report lists read them (see ReportListArgs). */
    @JvmField
    val args = ReportListArgs(data.isReport, data.bookCode)

    /**
     * Kotlin runs this block after showProgress, settings and args are set and before the aliases
     * declared further down, which capture the objects created here.
     */
    init {
        context = getApplication<Application>().applicationContext
        api = HomeAPI()
        ServiceRegistry.tracker.getUser()?.uid
        this.allListManager = AppConfig.getInstance()
        this.disposables = CompositeDisposable()
        this.deviceId = ReadBookManager.getToken()
        this.inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // isLoading comes from ReadingNoteViewModel; it is replaced here before status and loading
        // alias it, so both aliases point at this new object.
        this.isLoading = MutableLiveData(false)
        this.isSaving = MutableLiveData()
        this.page = MutableLiveData(0)
        this.toolbarTitle = MutableLiveData()
        this.finishEvent = MutableLiveData(false)
        // Visibility starts as "Y" (public) until a stored report says otherwise.
        this.isOpen = MutableLiveData("Y")
        this.selectedReport = MutableLiveData()
        this.message = MutableLiveData()
        this.count = MutableLiveData()
        this.reports = MutableLiveData()
        this.books = MutableLiveData()
        this.sortMode = MutableLiveData(0)
        this.hasError = MutableLiveData(false)
        this.report = Report()
        this.emptyReport = Report()
        this.isPublic = MutableLiveData(true)
        this.titleLive = MutableLiveData()
        this.contentLive = MutableLiveData()
        this.isDirty = MutableLiveData(false)
        this.isSavable = MutableLiveData(false)
        this.themeColor = MutableLiveData(ThemeUtils.getMainColorHex())
        this.isTitleVisible = MutableLiveData(true)
        this.isKeyboardVisible = MutableLiveData(false)
        this.isMenuOpen = MutableLiveData(false)
        this.isCancelled = MutableLiveData(false)
        this.isConfirmed = MutableLiveData(false)
        this.fontSize = MutableLiveData(0)
        this.isLoadingMore = MutableLiveData()
        this.isUploading = MutableLiveData()
        this.hasChanges = MutableLiveData()
        this.showEmptyState = MutableLiveData()
        // Reading colours start as black text on a white background.
        this.textColor = MutableLiveData("#000000")
        this.backgroundColor = MutableLiveData("#ffffff")
        this.countLabel = MutableLiveData()
        this.subtitle = MutableLiveData()
        this.noteKey = ""
        this.noteList = ArrayList<Note>()
        this.notes = MutableLiveData()
        this.isReportSaved = MutableLiveData()

        // Any mode outside 1 to 4, null included, leaves every field at the defaults above.
        when(mode) {
            1 -> {
                // fromList means a list screen already left the chosen report on AppConfig, so no
                // request is made.
                if (data.fromList) {
                    this.selectedReport.postValue(allListManager.report)
                } else {
                    // isLoading was set to false above, so this raises it for the request that
                    // follows.
                    if (isLoading.value == false) {
                        isLoading.postValue(true)
                    }
                    // On success ReportLoadCallback kind 2 handles the answer; on failure
                    // NoteListCallback kind 1 does.
                    api.GetReadBookReportList(
                            deviceId,
                            data.bookCode,
                            "Y",
                            "Y",
                            1,
                            1,
                            1
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ReportLoadCallback(this, 2),
                                NoteListCallback(this, 1)
                            )
                        .addTo(disposables)
                }
            }
            2 -> {
                isLoading.postValue(true)
                // An empty title falls back to a string resource: the report title when isReport
                // is set, otherwise the writable title.
                toolbarTitle.postValue(
                    if(data.title.isEmpty())
                        context.getString(if (data.isReport) R.string.book_report_title else R.string.book_writable_title)
                    else
                    data.title)
                // The longer count suffix needs both isReport and a readFlag of "Y"; any other
                // combination uses the short suffix.
                message.postValue(if (data.isReport && data.readFlag == "Y") "권 읽었어요." else "건")
            }
            3 -> {
                // Editing starts from AppConfig's report and, when a report is stored for this
                // book code, takes its title, content and visibility.
                if(data.isEdit) {
                    toolbarTitle.postValue("감상문 수정")
                    this.report = allListManager.report
                    val report = ServiceRegistry.imageLoader.getReport(data.bookCode)
                    report?.let {
                        this.report.title = it.title
                        this.report.content = it.content
                        this.report.isopen = it.isopen
                    }
                    titleLive.postValue(this.report.title)
                    // Null content is shown as empty text, and null visibility counts as public.
                    contentLive.postValue(this.report.content ?: "")
                    isOpen.postValue(this.report.isopen ?: "Y")
                } else {
                    toolbarTitle.postValue("감상문 쓰기")
                    val report = ServiceRegistry.imageLoader.getReport(data.bookCode)
                    if (report != null) {
                        titleLive.postValue(report.title)
                        contentLive.postValue(report.content ?: "")
                        isOpen.postValue(report.isopen ?: "Y")
                    } else {
                        // Without a stored report, only the content is cleared and the title stays
                        // unset.
                        contentLive.postValue("")
                    }
                }
            }
            4 -> {
                // Raises the loading flag before asking for the book's annotations;
                // CallbackDispatcher2 kind 11 takes the answer and ReportCallback kind 1 the
                // failure.
                isLoading.postValue(true)
                // The title depends on whether the screen was opened to pick a quote.
                toolbarTitle.postValue(if(data.isQuoteSelect) "리딩 노트 인용구 선택" else "리딩노트")
                api.GetReadingNoteBookAnnotationList(deviceId, data.bookCode, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher2(this, 11),
                    ReportCallback(this, 1)).addTo(disposables)
            }
        }
    }

    /** isLoading, under the name the report and note screens observe. */
    @JvmField
    val status: MutableLiveData<Boolean> = isLoading

    /**
     * isLoading, under the name the answer to a comment clears it (app.listeners.DispatchCallback
     * kind 9): ReportCommentUpdateAction raises isLoading, and its failure (ResultHandler 8) clears it.
     */
    @JvmField
    val loading: MutableLiveData<Boolean> = isLoading

    /** Whether the write screen's title field has the focus (TitleFocusListener). */
    @JvmField
    val titleFocused = MutableLiveData(false)

    /** Whether the write screen's report text has the focus (ContentFocusListener). */
    @JvmField
    val contentFocused = MutableLiveData(false)

    /** The text of the field last edited within its length limit (EditLengthWatcher). */
    @JvmField
    val editedText = MutableLiveData<String>()

    /** contentLive (the report text), under the name the write screen posts a picked quote to. */
    @JvmField
    val contentText: MutableLiveData<String> = contentLive

    /** notes, under the name the note screens observe. */
    @JvmField
    val items: MutableLiveData<MutableList<Note>> = notes

    /**
     * Returns false when nobody is signed in, the user has no uid, or the report is null, because
     * a null userid never equals a non-null uid.
     */
    fun isOwnReport(report: Report?): Boolean {
        val user = ServiceRegistry.tracker.getUser() ?: return false
        val userid = user.uid?: return false
        return report?.userid == userid
    }

    fun requestReportList() {
        if (isLoading.value == false) {
            isLoading.postValue(true)
        }
        // With isReport set it asks for this book's reports filtered by readFlag; otherwise it
        // asks for the list of books that have reports, with an empty book code.
        val disposable: Disposable = if (data.isReport) {
            api.GetReadBookReportList(
                deviceId,
                data.bookCode,
                "Y",
                data.readFlag,
                1,
                100,
                1
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ReportCallback(this, 0),
                ReportLoadCallback(this, 1)
            )
        } else {
            val single = api.GetReadReportBookList(
                deviceId,
                "",
                1,
                100,
                "Y",
                1
            ).observeOn(AndroidSchedulers.mainThread())
            val observer = single.subscribe(NoteListCallback(this, 0), UpdateReportCallback(this, 0))
            observer
        }
        disposable.addTo(disposables)
    }

    fun sortNotes()
    {
        // The !! requires notes to hold a list already; onNotesLoaded sets it just before calling
        // this.
        var list = notes.value!!
        // An empty list has nothing to sort (first() below would throw).
        if (list.isEmpty()) return

        // sortWith reorders the list in place, and the same list object is posted back below.
        list.sortWith(
            when (sortMode.value) {
                0 -> NoteDateComparator.INSTANCE
                else -> {
                    var comparator : Comparator<Note>

                    // The list is not empty here. Only the first note decides the
                    // order for the whole list.
                    list.first().let {
                        // Chapter start positions are stored as hh:mm:ss
                        val pattern = Pattern.compile("^\\d{2}:\\d{2}:\\d{2}$")
                        // For example, a first note starting at "01:15:30" sorts the whole list by
                        // chapter start, while a start of "12" or null sorts by page and date.
                        comparator = if (it.start != null && pattern.matcher(it.start!!).matches()) {
                            NoteByChapterStartComparator.INSTANCE as Comparator<Note>
                        } else {
                            NoteByPageDateComparator.INSTANCE as Comparator<Note>
                        }
                    }

                    comparator
                }
            }
        )

        // The value is posted, so observers see the new order later, on the main thread.
        notes.postValue(list)
    }

    fun updateIsopen() {
        // In mode 3 no request is made and only finishEvent is posted as false.
        if (mode == 3) {
            finishEvent.postValue(false)
        } else {
            isLoading.postValue(true)
        api.GetReadBookReportIsopenUpdate(
            deviceId,
            reportCode,
            isOpen.value!!,
            "Y",
            1,
            100,
            1
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReportLoadCallback2(this, 0),
                CallbackDispatcher(this, 10)).addTo(disposables)
        }
    }

    /**
     * Disposing cancels every request still pending in this class, so no callback reaches the
     * model after it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }


    /**
     * The setters post their values, so they can be called from any thread; each new value is
     * delivered on the main thread.
     */
    fun setFontSize(size: Int) {
        fontSize.postValue(size)
    }

    fun setBackgroundColor(color: String) {
        backgroundColor.postValue(color)
    }

    fun setTextColor(color: String) {
        textColor.postValue(color)
    }

    fun showDialog() {
        isSaving.postValue(true)
    }

    fun resetPage() {
        page.postValue(0)
    }

    /**
     * Returns the write screen's flags to the values init gave them.
     */
    fun resetEditState() {
        isTitleVisible.postValue(true)
        isKeyboardVisible.postValue(false)
        isMenuOpen.postValue(false)
        isCancelled.postValue(false)
        isConfirmed.postValue(false)
    }


    /**
     * Kotlin runs this block last among the initialisers, after the first init block and every
     * alias.
     */
    init {
        // While a quote is picked, bookmarks (no text) are left out of the shown notes.
        filter.enabled = data.isQuoteSelect
    }

    /**
     * The reading notes answered for mode 4 were put in noteList (CallbackDispatcher2 kind 11):
     * they become this model's notes, sorted by sortMode.
     */
    override fun onNotesLoaded() {
        // noteList here is ReadingNoteViewModel's (the shown notes), not this class's own list.
        val shown = (this as ReadingNoteViewModel).noteList.value
        // toMutableList makes a new list, so the in-place sort leaves the superclass's list in its
        // own order, and a null value becomes an empty list. Setting value takes effect at once,
        // which sortNotes needs for its !!, and it must run on the main thread.
        notes.value = (shown ?: emptyList()).toMutableList()
        sortNotes()
    }

    /** The report's visibility as the server stores it: "Y" public, "N" private (from isPublic). */
    val openStatus: androidx.lifecycle.LiveData<String> = object : androidx.lifecycle.LiveData<String>() {
        // The value is worked out on each read from isPublic: true gives "Y", and false or null
        // gives "N".
        override fun getValue(): String = if (isPublic.value == true) "Y" else "N"
    }

    /** The book the screen was opened for; a report is keyed by its book's code. */
    class BookData(@JvmField val code: String)

    /**
     * A new BookData is built on each read from the current book code.
     */
    val bookData: BookData
        get() = BookData(data.bookCode)
}
