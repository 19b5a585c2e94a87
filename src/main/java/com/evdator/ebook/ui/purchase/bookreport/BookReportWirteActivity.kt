/*
 * Builds the screen for writing or editing a book report. onCreate reads the book's code, cover,
 * title and writer from the launching intent and fills the header. It takes the report text from
 * AppConfig in edit mode, then from an entry kept under the book code in
 * ServiceRegistry.imageLoader. It then hands every toolbar, palette and action view a listener
 * object built with this activity and a small integer. Those listeners can reach the public fields
 * (alignment, textColor, bgColor, the focus flags, tooltipVisible) and the three redraw methods.
 * onBackPressed closes the keyboard, panels or popup before anything else.
 */
package com.evdator.ebook.ui.purchase.bookreport

import android.app.UiModeManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.google.android.material.appbar.AppBarLayout

import app.click.AppConfig
import disposal.DisposableStore
import bookreport.AppBarOffsetListener2
import bookreport.BoldToolListener
import bookreport.BookReportActionClickListener
import bookreport.BookReportToolbarClickListener
import bookreport.ItalicToolListener
import bookreport.ReportFocusChangeListener
import bookreport.StrikeToolListener
import bookreport.TitleTextWatcher
import bookreport.UnderlineToolListener
import bookreport.WriteAlignClickListener
import bookreport.WriteBgColorClickListener
import bookreport.WriteColorClickListener
import bookreport.WriteFocusChangeListener
import bookreport.WriteFormatClickListener
import bookreport.WriteRadioListener
import bookreport.WriteScrollListener
import bookreport.WriteToolbarClickListener
import com.bumptech.glide.Glide
import prefs.AppThemeMode
import app.data.Prefs
import kotlin.jvm.internal.Ref
import app.registry.ServiceRegistry
import app.sync.ReadBookManager
import app.util.ThemeUtils

class BookReportWirteActivity : EvdatorActivity() {
    /**
     * Assigned in onCreate from the imageUrl extra, falling back to an empty string, and used only
     * to build the cover request; it is lateinit, so it must not be read before onCreate has run.
     */
    lateinit var coverUrl: String
    /**
     * Set from AppConfig.getInstance() in onCreate; in edit mode the report shown on screen is
     * taken from its report property rather than from the intent.
     */
    lateinit var allListManager: AppConfig
    /**
     * Fetched once in onCreate from INPUT_METHOD_SERVICE; onBackPressed uses it to hide the soft
     * keyboard from the title field or from the content view, depending on which focus flag is
     * set.
     */
    lateinit var imm: InputMethodManager
    /**
     * Without this JVM name, the property's generated setter would have the JVM signature
     * setTooltipVisible(boolean), which clashes with the setTooltipVisible function below.
     * Renaming the setter lets the function keep that name and also update the tooltip view.
     */
    @set:JvmName("storeTooltipVisible")
    var tooltipVisible = false
    /**
     * Read by updateAlignIcons: 0 selects btn_change_align_left, 1 center, 2 right and 3
     * justification. Any other number clears all four buttons and leaves the icon on
     * btn_change_text_align as it was.
     */
    @JvmField
    var alignment = 0
    @JvmField
    var homeApi = HomeAPI()
    /**
     * Copied from the isEdit extra, which defaults to false when absent; onCreate reads it once to
     * decide whether report comes from AppConfig and which heading tv_main_title gets.
     */
    @JvmField
    var editMode = false
    /**
     * From the bookcode extra, or an empty string when the extra is missing; onCreate also uses it
     * as the key for looking up and then deleting the temporarily saved report in
     * ServiceRegistry.imageLoader.
     */
    @JvmField
    var bookCode = ""
    @JvmField
    var bookTitle = ""
    @JvmField
    var writer = ""
    var publish = ""
    /**
     * Compared by exact, case-sensitive string match in updateTextColorSelection against eleven
     * lowercase hex values. A value outside that set, such as "#FFFFFF" in capitals, hides every
     * marker and leaves the button icon unchanged. The default "#000000" selects the bk marker.
     */
    @JvmField
    var textColor = "#000000"
    /**
     * Same rules as textColor, but read by updateBgColorSelection; it also starts at "#000000",
     * which shows select_bgcolor_bk and one of the two bgcolor icons.
     */
    @JvmField
    var bgColor = "#000000"
    /**
     * Starts as a new Report and is replaced by allListManager.report in edit mode. onCreate reads
     * its title with !! both before and after that swap, so a null title there ends onCreate with
     * a NullPointerException.
     */
    @JvmField
    var report = Report()
    var userId = ""
    /**
     * Read and cleared only by onBackPressed, which checks titleFocused before contentFocused.
     * Nothing in this class sets either flag to true.
     */
    @JvmField
    var titleFocused = false
    @JvmField
    var contentFocused = false

    /**
     * Passed as the integer argument to the first formatting buttons wired in onCreate (text
     * align, the four alignments, bold, italic, underline, line-through and quote); it equals the
     * literal 0 the other listeners get.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Emptied in onDestroy after super.onDestroy(); whatever is added to it stays held until then.
     */
    @JvmField
    val disposables = DisposableStore()

    /**
     * The order of steps matters here. The layout is set before any lookup, and the edit-mode
     * report is applied before the saved entry so that the entry wins. Programmatic title text is
     * set before the TextWatcher is added, and the editor page is loaded after its html property
     * has been assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById in this class, including the one inside setTooltipVisible at the end
        // of this block, depends on this layout being set first; called earlier, the lookups would
        // return null.
        setContentView(R.layout.activity_book_report_wirte)
        allListManager = AppConfig.getInstance()
        // Missing string extras fall back to an empty string through the elvis operator, so the
        // header TextViews and the cover request never receive a null.
        val isEdit = intent.getBooleanExtra("isEdit", false)
        bookCode = intent.getStringExtra("bookcode") ?: ""
        coverUrl = intent.getStringExtra("imageUrl") ?: ""
        bookTitle = intent.getStringExtra("title") ?: ""
        writer = intent.getStringExtra("writer") ?: ""
        editMode = isEdit
        intent.getStringExtra("content")
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        userId = ThemeUtils.getMainColorHex()
        // Shows ll_tooltip_area on every start; it must follow setContentView because
        // setTooltipVisible looks the view up and writes its visibility.
        setTooltipVisible(true)

        findViewById<BookReportWebView>(R.id.tv_bookreport_content).touchInterceptDisallowed = true
        // This setText and the ones in the edit-mode and saved-report branches run before
        // TitleTextWatcher is attached further down, so none of them reach that watcher.
        val titleEdit = findViewById<EditText>(R.id.tv_bookreport_title)
        titleEdit.setText(report.title!!)

        findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener(BookReportActionClickListener(this,0))
        // Clearing the ImageView first cancels any request Glide still has attached to it before
        // the new load starts. The placeholder img_no_image is shown until the cover arrives.
        Glide.with(this).clear(findViewById<ImageView>(R.id.iv_book_cover))
        // The cover path is concatenated directly onto ReadBookManager.imageBaseUrl with no
        // separator added. Any slash between them must therefore already be part of one of the two
        // strings.
        Glide.with(this).asDrawable().load(Uri.parse(ReadBookManager.imageBaseUrl + coverUrl))
            .placeholder(R.drawable.img_no_image).into(findViewById<ImageView>(R.id.iv_book_cover))

        val titleBook = findViewById<TextView>(R.id.tv_book_title)
        titleBook.text = bookTitle
        val authorBook = findViewById<TextView>(R.id.tv_book_author)
        authorBook.text = writer
        val publishBook = findViewById<TextView>(R.id.tv_book_publish)
        publishBook.text = publish

        // In edit mode the report, its title, its HTML content and the visibility label all come
        // from the report held by AppConfig. The heading is set in both branches so tv_main_title
        // always reflects the mode.
        if(editMode){
            report = allListManager.report
            val titleEditText = findViewById<EditText>(R.id.tv_bookreport_title)
            titleEditText.setText(report.title!!)
            val contentTextView = findViewById<BookReportWebView>(R.id.tv_bookreport_content)
            contentTextView.html = report.content

            val privateText = findViewById<TextView>(R.id.tv_private_label)
            // Any isopen value other than exactly "Y" picks the second label. The radio-button
            // block below reads this label back to decide which button to check.
            privateText.text =
                if (report.isopen.equals("Y")) "모든 기관 공개" else "소속 기관 공개"

            findViewById<TextView>(R.id.tv_main_title).text = "감상문 수정"
        } else {
            findViewById<TextView>(R.id.tv_main_title).text = "감상문 쓰기"
        }

        // Restore a temporarily saved report for this book, then discard it
        val hm = ServiceRegistry.imageLoader
        // This runs after the edit-mode branch, so a saved report for this book overwrites the
        // title and content just taken from AppConfig.
        if(hm[bookCode] != null){
            val report = hm[bookCode]
            val titleEditText = findViewById<EditText>(R.id.tv_bookreport_title)
            // Unlike the !! at the top of onCreate, toString() is used here. If title is a
            // nullable String holding null, the field gets the text "null" rather than throwing.
            titleEditText.setText(report!!.title.toString())
            val contentTextView = findViewById<BookReportWebView>(R.id.tv_bookreport_content)
            contentTextView.html = report.content
            // Deleting the entry after it is applied means it is restored once. A second start of
            // this screen for the same book begins from the normal or edit-mode content.
            hm.delete(bookCode)
        }

        val tmpSaveText = findViewById<TextView>(R.id.tv_tmp_save)
        // BookReportActionClickListener is paired with 0 for the toolbar back arrow, 1 here, 2 for
        // the save text and 3 for ll_private_area. Each of those four numbers is used with this
        // class on exactly one view.
        tmpSaveText.setOnClickListener(BookReportActionClickListener(this,1))

        val reportSaveText = findViewById<TextView>(R.id.tv_bookreport_save)
        reportSaveText.setOnClickListener(BookReportActionClickListener(this,2))

        val radioGroup = findViewById<RadioGroup>(R.id.rg_private_status)
        // The listener is registered before the isChecked assignments below. Checking a
        // RadioButton in code therefore already reports a checked change to WriteRadioListener
        // during onCreate.
        radioGroup.setOnCheckedChangeListener(WriteRadioListener(this))
        val privateStatusText = findViewById<TextView>(R.id.tv_private_label)
        // The label text decides the initial radio state: the first string checks rb_open, the
        // second checks rb_close. If the label holds neither string, both buttons keep their
        // layout state.
        when(privateStatusText.text){
            "모든 기관 공개" -> {
                findViewById<RadioButton>(R.id.rb_open).isChecked = true }
            "소속 기관 공개" -> {
                findViewById<RadioButton>(R.id.rb_close).isChecked = true
            }
        }
        // The same listener class is reused on unrelated views. StrikeToolListener gets 3 for this
        // close icon, 0 for line-through and 1 and 2 for colour swatches. Each class-and-number
        // pair in onCreate appears on exactly one view, so changing a view's pair changes only
        // that view's handler.
        findViewById<ImageView>(R.id.iv_toolbar_close).setOnClickListener(StrikeToolListener(this,3))
        findViewById<View>(R.id.backgroundView).setOnClickListener(
            WriteColorClickListener(this,3))
        findViewById<LinearLayout>(R.id.ll_private_area).setOnClickListener(
            BookReportActionClickListener(this,3))

        // Title and content each get their own focus listener object. These are the only focus
        // listeners set in this class, and onBackPressed relies on the titleFocused and
        // contentFocused fields they can reach.
        findViewById<EditText>(R.id.tv_bookreport_title).onFocusChangeListener =
            WriteFocusChangeListener(this)
        findViewById<BookReportWebView>(R.id.tv_bookreport_content)
            .setOnFocusChangeListener(ReportFocusChangeListener(this,0))

        // WriteToolbarClickListener is the only class that also takes 4, used here for the
        // quote-list button; its other instances take 0 to 3 like the remaining classes.
        findViewById<ImageButton>(R.id.btn_move_quote_list).setOnClickListener(
            WriteToolbarClickListener(this,4))
        findViewById<ImageButton>(R.id.btn_change_text_align).setOnClickListener(
            WriteBgColorClickListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_align_left)
            .setOnClickListener(BookReportToolbarClickListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_align_center)
            .setOnClickListener(WriteToolbarClickListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_align_right)
            .setOnClickListener(WriteFormatClickListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_align_jutification)
            .setOnClickListener(WriteAlignClickListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_bold)
            .setOnClickListener(BoldToolListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_italic)
            .setOnClickListener(ItalicToolListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_underline)
            .setOnClickListener(UnderlineToolListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_linethrough)
            .setOnClickListener(StrikeToolListener(this,DEFAULT_VALUE))
        findViewById<ImageButton>(R.id.btn_change_text_quote).setOnClickListener(
            WriteColorClickListener(this,DEFAULT_VALUE))
        // The eleven background swatches use the same suffixes (bk, g, wh, yl, or, rd, br, pk, pp,
        // sb, gr) as the select_bgcolor_* markers that updateBgColorSelection toggles. A new
        // swatch needs its own listener pair here and a matching case there.
        findViewById<ImageButton>(R.id.btn_change_bgcolor).setOnClickListener(
            WriteBgColorClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_bk).setOnClickListener(
            BookReportToolbarClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_g).setOnClickListener(
            WriteToolbarClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_wh).setOnClickListener(
            WriteFormatClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_yl).setOnClickListener(
            WriteAlignClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_or)
            .setOnClickListener(BoldToolListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_rd).setOnClickListener(
            ItalicToolListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_br).setOnClickListener(
            UnderlineToolListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_pk).setOnClickListener(
            StrikeToolListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_pp).setOnClickListener(
            WriteColorClickListener(this,1))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_sb).setOnClickListener(
            WriteBgColorClickListener(this,2))
        findViewById<FrameLayout>(R.id.btn_change_bgcolor_gr)
            .setOnClickListener(BookReportToolbarClickListener(this,2))
        // The text-colour button and its eleven swatches follow the same suffix scheme as the
        // select_textcolor_* markers in updateTextColorSelection. btn_change_textcolor also closes
        // the open text-colour panel from onBackPressed, through performClick.
        findViewById<ImageButton>(R.id.btn_change_textcolor).setOnClickListener(
            WriteToolbarClickListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_bk).setOnClickListener(
            WriteFormatClickListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_g).setOnClickListener(
            WriteAlignClickListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_wh).setOnClickListener(
            BoldToolListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_yl).setOnClickListener(
            ItalicToolListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_or).setOnClickListener(
            UnderlineToolListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_rd).setOnClickListener(
            StrikeToolListener(this,2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_br).setOnClickListener(
            WriteColorClickListener(this, 2))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_pk).setOnClickListener(
            WriteBgColorClickListener(this, 3))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_pp).setOnClickListener(
            BookReportToolbarClickListener(this, 3))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_sb)
            .setOnClickListener(WriteToolbarClickListener(this, 3))
        findViewById<FrameLayout>(R.id.btn_change_textcolor_gr)
            .setOnClickListener(WriteFormatClickListener(this, 3))

        // A Kotlin Ref.ObjectRef is a mutable box. Starting it at "" and handing the same box to
        // TitleTextWatcher lets that watcher keep one value across successive text changes without
        // a field on this activity.
        val beforeText = Ref.ObjectRef<String>()
        beforeText.element = ""
        findViewById<EditText>(R.id.tv_bookreport_title)
            .addTextChangedListener(TitleTextWatcher(this,beforeText))

        // onBackPressed calls performClick on btn_align_back and btn_change_bgcolor_back. The
        // listeners set here therefore run for the back key as well as for taps.
        findViewById<ImageButton>(R.id.btn_align_back).setOnClickListener(
            WriteAlignClickListener(this,3))
        findViewById<ImageButton>(R.id.btn_change_bgcolor_back)
            .setOnClickListener(BoldToolListener(this,3))
        findViewById<ImageButton>(R.id.btn_change_textcolor_back)
            .setOnClickListener(ItalicToolListener(this,3))

        val reportWebView = findViewById<BookReportWebView>(R.id.tv_bookreport_content)
        // The editor page is loaded from the app's assets only after any html from edit mode or
        // from a saved report has been assigned to the same view.
        reportWebView.loadUrl("file:///android_asset/bookreport_editor.html")

        // The app-bar offset and scroll listeners are added last, after the content view has been
        // set up and its page requested.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarOffsetListener2(this))
        findViewById<BookReportWebView>(R.id.tv_bookreport_content).viewTreeObserver.addOnScrollChangedListener(
            WriteScrollListener(this))

    }

    /**
     * Marks the one alignment button matching alignment as selected and sets the matching icon on
     * btn_change_text_align for the current theme. All four buttons are cleared first so a
     * previous selection never stays highlighted.
     */
    /** The view of that id on this screen, as the toolbar and editor listeners look views up. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** The same, under the other name the listeners use. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * The icon follows the app theme. With KEY_USE_SYSTEM_MODE false and no KEY_APP_THEME stored,
     * mode is -1, so LIGHT applies and alignment 0 gets icon_tool_align_left. With system mode on
     * and the UiModeManager reporting MODE_NIGHT_YES, alignment 2 gets icon_tool_align_right_wh.
     */
    fun updateAlignIcons(){
        findViewById<ImageButton>(R.id.btn_change_align_left).isSelected = false
        findViewById<ImageButton>(R.id.btn_change_align_right).isSelected = false
        findViewById<ImageButton>(R.id.btn_change_align_center).isSelected = false
        findViewById<ImageButton>(R.id.btn_change_align_jutification).isSelected = false
        when(alignment) {
            0 -> {
                findViewById<ImageButton>(R.id.btn_change_align_left).isSelected = true

                // UiModeManager.nightMode reports the configured night mode, not the current
                // screen state. MODE_NIGHT_AUTO, MODE_NIGHT_CUSTOM and MODE_NIGHT_NO all fail the
                // MODE_NIGHT_YES test and get the light icon.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_left_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_left)
                    }
                } else {
                    // A stored theme is taken as an AppThemeMode ordinal. A negative or missing
                    // value falls back to LIGHT, while a stored number at or above the number of
                    // constants makes values()[mode] throw ArrayIndexOutOfBoundsException.
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    // This when is a statement with branches only for LIGHT and DARK. Any other
                    // AppThemeMode constant leaves the icon as it was, though the left button is
                    // still marked selected.
                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_left)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_left_wh)
                        }
                    }
                }
            }
            1 -> {
                findViewById<ImageButton>(R.id.btn_change_align_center).isSelected = true

                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_center_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_center)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_center)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_center_wh)
                        }
                    }
                }
            }
            // Same pattern as the other branches. For example, with system mode off and
            // KEY_APP_THEME holding DARK's ordinal, alignment 2 selects btn_change_align_right and
            // shows icon_tool_align_right_wh.
            2 -> {
                findViewById<ImageButton>(R.id.btn_change_align_right).isSelected = true

                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_right_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_right)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_right)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_right_wh)
                        }
                    }
                }
            }
            // Justification is index 3, the highest index handled. Drawables for it use the
            // jutification spelling, so a renamed resource must be changed in both branches below.
            3 -> {
                findViewById<ImageButton>(R.id.btn_change_align_jutification).isSelected = true

                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_jutification_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_jutification)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_jutification)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_text_align).setImageResource(R.drawable.icon_tool_align_jutification_wh)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the flag through the renamed setter, then shows ll_tooltip_area or removes it with
     * GONE. GONE hides the view and also takes it out of the layout, unlike INVISIBLE.
     */
    fun setTooltipVisible(value:Boolean){
        tooltipVisible = value
        findViewById<LinearLayout>(R.id.ll_tooltip_area).visibility = if(tooltipVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only a RESULT_OK result for request code 1000 is handled; every other result is passed to
     * super unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK){
            if(requestCode == 1000){
                val txt = data?.getStringExtra("text")
                // The returned intent must carry a "text" extra. If data is null or lacks it, txt
                // is null and the !! throws before addAnnotation runs.
                findViewById<BookReportWebView>(R.id.tv_bookreport_content).addAnnotation(txt!!)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Works in two passes. It first hides all eleven select_textcolor_* markers, then the case
     * matching textColor sets the button icon for the theme and shows one marker. Calling it
     * repeatedly therefore never leaves two markers visible.
     */
    fun updateTextColorSelection() {
        findViewById<ImageView>(R.id.select_textcolor_bk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_g).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_yl).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_or).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_rd).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_br).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_pk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_pp).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_sb).visibility = View.GONE
        findViewById<ImageView>(R.id.select_textcolor_gr).visibility = View.GONE

        // Matching is exact string equality. For example, textColor "#969696" sets the g icon and
        // shows select_textcolor_g, while "#5cc971" shows select_textcolor_gr, so marker suffixes
        // do not follow the order of the cases.
        when (textColor) {
            "#000000" -> {
                // The default black entry swaps to the wh icon in dark mode instead of a bk_wh
                // icon, and its marker select_textcolor_bk is shown after the theme block,
                // whichever theme applies.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_bk)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_bk)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh)
                        }
                    }
                }


                findViewById<ImageView>(R.id.select_textcolor_bk).visibility = View.VISIBLE
            }
            "#5cc971" -> {
                // Like the black case, the marker here is shown after the theme block, so it
                // appears even when KEY_APP_THEME holds a constant other than LIGHT or DARK.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_gr_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_gr)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_gr)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_gr_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_textcolor_gr).visibility = View.VISIBLE
            }
            "#74423e" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_br_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_br)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_br)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_br_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_br).visibility = View.VISIBLE
            }
            "#75d3fe" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_sb_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_sb)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_sb)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_sb_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_sb).visibility = View.VISIBLE
            }
            "#969696" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_g_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_g)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_g)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_g_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_g).visibility = View.VISIBLE
            }
            "#8f5df6" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pp_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pp)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pp)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pp_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_pp).visibility = View.VISIBLE
            }
            "#bb261a" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_rd_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_rd)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_rd)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_rd_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_rd).visibility = View.VISIBLE
            }
            "#f7ce45" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_yl_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_yl)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_yl)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_yl_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_yl).visibility = View.VISIBLE
            }
            "#ed702d" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_or_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_or)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_or)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_or_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_or).visibility = View.VISIBLE
            }
            "#ed7098" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pk_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pk)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pk)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_pk_wh)
                        }
                    }
                }
                findViewById<ImageView>(R.id.select_textcolor_pk).visibility = View.VISIBLE

            }
            "#ffffff" -> {
                // White differs from the other cases: its marker is set inside each theme branch.
                // An AppThemeMode other than LIGHT or DARK therefore leaves select_textcolor_wh
                // hidden as well as the icon unchanged, and dark themes use
                // icon_tool_textcolor_wh_wh.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh_wh)
                        findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh)
                        findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.VISIBLE
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh)
                            findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.VISIBLE
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_textcolor).setImageResource(R.drawable.icon_tool_textcolor_wh_wh)
                            findViewById<ImageView>(R.id.select_textcolor_wh).visibility = View.VISIBLE
                        }
                    }
                }

            }
        }
    }

    /**
     * Mirrors updateTextColorSelection for bgColor and btn_change_bgcolor. It hides the eleven
     * select_bgcolor_* markers, then the exact-match case sets the icon and shows one marker, so
     * at most one marker is ever visible.
     */
    fun updateBgColorSelection() {
        findViewById<ImageView>(R.id.select_bgcolor_bk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_g).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_yl).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_or).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_rd).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_br).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_pk).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_pp).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_sb).visibility = View.GONE
        findViewById<ImageView>(R.id.select_bgcolor_gr).visibility = View.GONE

        // With the default "#000000", system mode off and no stored theme, this picks
        // icon_tool_bgcolor_bk and shows select_bgcolor_bk. A value outside the eleven cases
        // leaves every marker hidden.
        when (bgColor) {
            "#000000" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_bk)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_bk)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh)
                        }
                    }
                }

                // The marker is shown after the theme block here and in the other non-white cases,
                // so it appears whichever theme constant is stored.
                findViewById<ImageView>(R.id.select_bgcolor_bk).visibility = View.VISIBLE
            }
            "#5cc971" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_gr_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_gr)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_gr)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_gr_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_gr).visibility = View.VISIBLE
            }
            "#74423e" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_br_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_br)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_br)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_br_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_br).visibility = View.VISIBLE
            }
            "#75d3fe" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_sb_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_sb)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_sb)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_sb_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_sb).visibility = View.VISIBLE
            }
            "#969696" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_g_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_g)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_g)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_g_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_g).visibility = View.VISIBLE
            }
            "#8f5df6" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pp_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pp)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pp)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pp_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_pp).visibility = View.VISIBLE
            }
            "#bb261a" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_rd_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_rd)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_rd)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_rd_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_rd).visibility = View.VISIBLE
            }
            "#f7ce45" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_yl_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_yl)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_yl)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_yl_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_yl).visibility = View.VISIBLE
            }
            "#ed702d" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_or_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_or)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_or)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_or_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_or).visibility = View.VISIBLE
            }
            "#ed7098" -> {
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pk_wh)
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pk)
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pk)
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_pk_wh)
                        }
                    }
                }

                findViewById<ImageView>(R.id.select_bgcolor_pk).visibility = View.VISIBLE
            }
            "#ffffff" -> {
                // As in the text-colour method, white's marker is set only inside the LIGHT, DARK
                // and system-mode branches. Dark themes get icon_tool_bgcolor_wh_wh.
                if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
                    val nightMode = uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
                    if (nightMode) {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh_wh)
                        findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh)
                        findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.VISIBLE
                    }
                } else {
                    val mode = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val appThemeModes = if (mode >= 0) AppThemeMode.values()[mode] else AppThemeMode.LIGHT

                    when (appThemeModes) {
                        AppThemeMode.LIGHT -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh)
                            findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.VISIBLE
                        }
                        AppThemeMode.DARK -> {
                            findViewById<ImageButton>(R.id.btn_change_bgcolor).setImageResource(R.drawable.icon_tool_bgcolor_wh_wh)
                            findViewById<ImageView>(R.id.select_bgcolor_wh).visibility = View.VISIBLE
                        }
                    }
                }

            }
        }

    }

    /**
     * Each press handles one layer, in this order: title keyboard, content keyboard with the
     * bottom area, align panel, background panel, text-colour panel, privacy popup, then the
     * toolbar back arrow. super.onBackPressed is never called here, so leaving the screen depends
     * on iv_toolbar_back's listener.
     */
    override fun onBackPressed() {
        if(titleFocused){
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
            // titleFocused is cleared either way, so the next press moves on to the next layer
            // even if the keyboard stayed up.
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.tv_bookreport_title).windowToken,InputMethodManager.HIDE_IMPLICIT_ONLY)
            titleFocused = false
        } else if(contentFocused) {
            // The bottom area is hidden together with the keyboard when the content view was
            // focused; the title case leaves it untouched.
            findViewById<View>(R.id.bookreport_bottom_area).visibility = View.GONE
            imm.hideSoftInputFromWindow(findViewById<BookReportWebView>(R.id.tv_bookreport_content).windowToken,InputMethodManager.HIDE_IMPLICIT_ONLY)
            contentFocused = false
        } else {
            // All three panel states are read before acting, but only the first visible one in
            // align, background, text-colour order is closed on this press.
            val isAlignShow = (findViewById<HorizontalScrollView>(R.id.scrollview_bottom_align).visibility == View.VISIBLE)
            val isBgColorShow = (findViewById<HorizontalScrollView>(R.id.scrollview_bottom_bgcolor).visibility == View.VISIBLE)
            val isTextColorShow = (findViewById<HorizontalScrollView>(R.id.scrollview_bottom_textcolor).visibility == View.VISIBLE)
            if(isAlignShow){
                findViewById<ImageButton>(R.id.btn_align_back).performClick()
            } else if(isBgColorShow){
                findViewById<ImageButton>(R.id.btn_change_bgcolor_back).performClick()
            } else if(isTextColorShow){
                // The text-colour panel is closed by clicking btn_change_textcolor itself, while
                // the other two panels use their back buttons. Changing that button's listener
                // therefore also changes what back does here.
                findViewById<ImageButton>(R.id.btn_change_textcolor).performClick()
            } else {
                // The privacy popup is closed directly by setting it to GONE, with no listener
                // involved.
                if(findViewById<View>(R.id.private_popup_area).visibility == View.VISIBLE){
                    findViewById<View>(R.id.private_popup_area).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_toolbar_back).performClick()
                }
            }
        }
    }

    /**
     * disposables is emptied after the platform's onDestroy has run, as the last step of this
     * activity's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
