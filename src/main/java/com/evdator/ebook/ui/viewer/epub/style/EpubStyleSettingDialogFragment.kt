/*
 * Lets the reader change the reading style of an EPUB (font size, line height, margins, paragraph
 * spacing, indent, alignment, theme, brightness) and shows a sample page in a WebView while the
 * user edits. The fragment works on a private copy of the viewer config. Step buttons and pickers
 * write into that copy and then cancel and re-post the shared updateRunnable, so a burst of taps
 * leaves only one run pending, 300 ms after the last change. EpubStyleWebViewClient serves the
 * sample page's resources through BDBePubResourceHandler and passes page-init values to the page's
 * JavaScript. JavascriptBridge handles callbacks from that page. The OK button pushes the copy
 * into viewModel and bdbePubView, then dismisses the dialog.
 */
package com.evdator.ebook.ui.viewer.epub.style

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import bridge.BridgeResultObserver
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.common.BDBLog
import com.lanbevia.runaengine.common.BDBUtil
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDBePubViewThemeItem
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE
import com.lanbevia.runaengine.handler.BDBePubResourceHandler
import com.evdator.ebook.R
import app.click.BoundObserver
import app.click.ButtonGroup
import common.DarkModeObserver
import app.ui.reader.FullScreenBottomSheet
import app.bdb.BdbListenerHolder
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewer.style.BrightnessSeekBarListener
import app.viewer.style.SettingAreaLayoutListener
import manager.AdManager
import tasks.PreviewRefreshRunnable
import app.epub.task.AnnotationViewModel

/**
 * Style edits stay in the config copy until OK is pressed, and closing the dialog without OK never
 * calls setConfig. Theme choices are the exception: they post text and background colors to
 * viewModel right away. Each step control stores its current position (1-based) only in the text
 * of its TextView.
 */
class EpubStyleSettingDialogFragment : FullScreenBottomSheet(), View.OnClickListener {
    val viewModel: AnnotationViewModel by activityViewModels()
    /**
     * Scoped to the nav_graph_epub_style graph, so the font screen reached from btn_font_family
     * sees the same instance and its font selection.
     */
    val styleViewModel: BdbListenerHolder by navGraphViewModels(R.id.nav_graph_epub_style)

    var rootView: View? = null
    lateinit var displayMetrics: DisplayMetrics
    @JvmField var bdbePubView: BDBePubView? = null
    /**
     * Parsed from config.theme in onViewCreated. applyTheme uses it when the global-setting
     * checkbox is checked.
     */
    var themeIndex = 0
    var webView: WebView? = null
    var webViewClient: EpubStyleWebViewClient? = null
    @JvmField var webSettingController: WebSettingController? = null
    /**
     * Truncated to Int, so a scaledDensity of 2.75 becomes 2. It is passed to bdb_page_init in
     * onPageFinished.
     */
    var scaledDensity = 0
    /**
     * A copy of viewModel.mConfig, taken in onCreate and taken again on reset. Every apply method
     * and picker writes into whichever copy this field holds at that moment.
     */
    lateinit var config: BDBePubViewConfig
    var sampleView: ConstraintLayout? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. All
     * debounced posts run there.
     */
    val handler: Handler = Handler()
    /**
     * Debounce window in milliseconds. Three taps 100 ms apart cancel the earlier posts and give
     * one run 300 ms after the last tap.
     */
    val debounceDelay = 300L
    /**
     * Assigned in the init block near the end of the class. Every change path calls
     * removeCallbacks before postDelayed, so at most one copy is queued.
     */
    val updateRunnable: Runnable
    /**
     * Theme list index used by applyTheme when the global-setting checkbox is unchecked.
     */
    companion object { const val DEFAULT_INDEX = 0 }
    @JvmField val defaultFontScale = 100f
    /**
     * Filled in onPageFinished from bdbePubView. OnInitPage and the OK button both read it, and an
     * empty value makes OnInitPage do nothing.
     */
    var lastReadPosition = ""
    @JvmField var pendingFontName = ""
    @JvmField var pendingFontWeight = ""

    // viewModel의 fontSizeList에서 일치하는 값이 있는지 확인하고, 없으면 가장 가까운 값을 사용
    fun findFontSizeIndex(currentFontSize: Int): Int {
        // Returns the 1-based step used by tv_current_font_size. With fontSizeList [12, 14, 16]
        // and a current size of 14, indexOf gives 1 and the result is 2.
        var fontSizeIndex = (viewModel.fontSizeList.indexOf(currentFontSize))
        if (fontSizeIndex == -1) {
            // 저장된 값이 viewModel.fontSizeList에 없는 경우 가장 가까운 값을 찾음
            val closestValue = BDBUtil.getNearValue(viewModel.fontSizeList, currentFontSize)
            fontSizeIndex = (viewModel.fontSizeList.indexOf(closestValue))
        }
        // If even the near value is not in the list, indexOf gives -1 and the result is 0.
        return fontSizeIndex + 1 // buttonGroup의 인덱스는 1부터 시작
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity!!.window!!.attributes
        // Working on a copy keeps viewModel.mConfig unchanged until OK. Seeding styleViewModel
        // with the current font lets the font screen start from it.
        config = viewModel.mConfig.copy()
        styleViewModel.selectFont(config.font)
        // Display 사용
        displayMetrics = DisplayMetrics()
        // Filled here so onViewCreated can read scaledDensity from it.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.epub_style_setting, null)
        // The same kind of listener is added again on every configuration change in
        // onConfigurationChanged.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            SettingAreaLayoutListener(this)
        )
        return rootView
    }

    /**
     * Registered on the WebView under the name "android", so the page's JavaScript reaches these
     * methods through that object.
     */
    inner class JavascriptBridge {
        // WebView JS에서 넘어오는 콜백

        val job = Job()
        val scope = CoroutineScope(
            Dispatchers.Main + job
        )

        @JavascriptInterface
        fun OnMoveCfiOffset(i: Int) {
        }

        @JavascriptInterface
        fun OnInitPage(s: String?) = scope.launch {
            webView?.apply {
                // No position has been read yet (onPageFinished sets it), so the page is left
                // where it opened.
                if (lastReadPosition.isBlank()) return@launch

                // Passes the saved position to the page script, inside single quotes, so the
                // vertical-scroll sample opens at the reader's place.
                loadUrl(String.format("javascript:RunaEngine.HtmlCtrl.PageNavi.MoveCfiOffset_ForVScrollMode('%s');", lastReadPosition))
            }
        }
    }

    fun hasConfigChanged(): Boolean {
        // Needs onViewCreated to have created the controller and its savedConfig; either !! throws
        // before that.
        val controller = webSettingController!!
        val savedConfig = controller.savedConfig!!
        // If the trimmed current font name differs from the saved name as stored, this counts as a
        // change before any other field is compared.
        if (controller.getConfig().font.trim() != savedConfig.font) {
            return true
        }
        // True as soon as any one of these ten fields differs from the snapshot taken in
        // onViewCreated. The keepBookStyle flag is not compared.
        return !(controller.getConfig().alignMode == savedConfig.alignMode
                && controller.getConfig().fontsize == savedConfig.fontsize
                && controller.getConfig().font == savedConfig.font
                && controller.getConfig().indent == savedConfig.indent
                && controller.getConfig().lineHeight == savedConfig.lineHeight
                && controller.getConfig().topBottomMargin == savedConfig.topBottomMargin
                && controller.getConfig().leftRightMargin == savedConfig.leftRightMargin
                && controller.getConfig().paragraphMargin == savedConfig.paragraphMargin
                && controller.getConfig().fontWeight == savedConfig.fontWeight
                && controller.getConfig().theme == savedConfig.theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shared reader view from viewModel. The OK button and onPageFinished dereference it with
        // !!.
        bdbePubView = viewModel.epubView
        webView = rootView?.findViewById<View>(R.id.inpage_fontset_example_text) as WebView
        sampleView = rootView?.findViewById(R.id.inpage_fontset_sampleview)

        try {
            // A value like "theme3" splits into ["", "3"] and gives 3. A value containing "no"
            // gives 0. A parse failure is swallowed and leaves the previous value, which is 0 on
            // first open.
            themeIndex = if (config.theme.contains("no")) {
                0
            } else {
                config.theme.split("theme")[1].toInt()
            }
        } catch (e: Exception) {
        }
        // Saves the copy to viewModel, applies it to the reader, returns the reader to the
        // position read in onPageFinished, and only then closes the dialog.
        requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener {
            viewModel.setConfig(config, false, true)
            bdbePubView!!.apply {
                applyConfig(config)
                moveToLocator(lastReadPosition)
            }
            dismiss()
        }

        requireView().findViewById<ImageButton>(R.id.ib_close).setOnClickListener { dismiss() }

        // Runs whatever click handling the label already has; this file sets no listener on it.
        requireView().findViewById<TextView>(R.id.tv_style_setting_label).performClick()
        requireView().findViewById<Button>(R.id.btn_font_family).setOnClickListener {
            findNavController().navigate(
                R.id.action_epubStyleSettingDialogFragment_to_epubFontSettingFragment
            )
        }
        // Checked uses the theme parsed on open (themeIndex); unchecked falls back to
        // DEFAULT_INDEX.
        requireView().findViewById<CheckBox>(R.id.cb_apply_global_setting)
            .setOnCheckedChangeListener { _, isChecked ->
                applyTheme(isChecked)
            }
        requireView().findViewById<LinearLayout>(R.id.btn_reset_style_setting).setOnClickListener {
            // 기본값으로 복원
            viewModel.restoreOriginalConfig()
            // config must be reassigned before the apply calls below, because they write into the
            // new copy. WebSettingController.getConfig reads this field, so it follows the
            // reassignment.
            config = viewModel.mConfig.copy()
            // 1) 폰트 크기
            updateFontSizeUi(findFontSizeIndex(config.fontsize))
            // Uses themeIndex parsed when the dialog opened, not the theme of the restored config.
            applyTheme(requireView().findViewById<CheckBox>(R.id.cb_apply_global_setting).isChecked)
            // 2) 줄 간격
            applyLineHeight(lineHeightToIndex(config.lineHeight))
            // 3) 좌우 여백
            applyLeftRightMargin(leftRightMarginToIndex(config.leftRightMargin))
            // 4) 위아래 여백
            applyTopBottomMargin(topBottomMarginToIndex(config.topBottomMargin))
            // 5) 문단 간격
            applyParagraphMargin(paragraphMarginToIndex(config.paragraphMargin))
            // 6) 들여쓰기
            applyIndent(indentToIndex(config.indent))
            // 7) 문단 정렬
            requireView().findViewById<View>(
                when (config.alignMode) {
                    // Clicking the button lets the ButtonGroup handle the selection. The button
                    // order matches the index order that ParagraphAlignPicker.getItemAt maps.
                    PARAGRAPH_ALIGN_MODE.LEFT_ALIGN -> R.id.iv_paragraph_01
                    PARAGRAPH_ALIGN_MODE.CENTER_ALIGN -> R.id.iv_paragraph_02
                    PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN -> R.id.iv_paragraph_03
                    PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN -> R.id.iv_paragraph_04
                    else -> R.id.iv_paragraph_ori
                }
            ).performClick()

        }
        // onResume reads this seek bar's progress to set the window brightness.
        requireView().findViewById<SeekBar>(R.id.sb_brightness).setOnSeekBarChangeListener(BrightnessSeekBarListener(this))

        // Initial sync: each apply call shows the value, writes it back into config and
        // reschedules the runnable, so only the last schedule survives.
        updateFontSizeUi(
            findFontSizeIndex(config.fontsize))
        requireView().findViewById<ImageButton>(R.id.ib_font_size_minus).setOnClickListener {

            // The step is read back from the label text. The minus button is disabled at 1, so a
            // tap never produces 0 here.
            val currentFontSize =  requireView().findViewById<TextView>(R.id.tv_current_font_size).text.toString().toInt() - 1
            updateFontSizeUi(currentFontSize)
        }

        requireView().findViewById<ImageButton>(R.id.ib_font_size_plus).setOnClickListener {
            val currentFontSize = requireView().findViewById<TextView>(R.id.tv_current_font_size).text.toString().toInt() + 1
            updateFontSizeUi(currentFontSize)
        }
        applyLineHeight(lineHeightToIndex(config.lineHeight))

        requireView().findViewById<ImageButton>(R.id.ib_line_space_minus).setOnClickListener {
            // Same pattern for every remaining control: the displayed number plus or minus one
            // goes to the matching apply method, which enforces the bounds.
            val index = (requireView().findViewById<TextView>(R.id.tv_line_space_size).text.toString().toInt()) - 1
            applyLineHeight(index)
        }

        requireView().findViewById<ImageButton>(R.id.ib_line_space_plus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_line_space_size).text.toString().toInt()) + 1
            applyLineHeight(index)
        }

        applyLeftRightMargin(leftRightMarginToIndex(config.leftRightMargin))

        requireView().findViewById<ImageButton>(R.id.ib_left_right_minus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_left_right_space_size).text.toString().toInt()) - 1
            applyLeftRightMargin(index)
        }

        requireView().findViewById<ImageButton>(R.id.ib_left_right_plus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_left_right_space_size).text.toString().toInt()) + 1
            applyLeftRightMargin(index)
        }

        applyTopBottomMargin(topBottomMarginToIndex(config.topBottomMargin))

        requireView().findViewById<ImageButton>(R.id.ib_top_bottom_minus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_top_bottom_space_size).text.toString().toInt()) - 1
            applyTopBottomMargin(index)
        }

        requireView().findViewById<ImageButton>(R.id.ib_top_bottom_plus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_top_bottom_space_size).text.toString().toInt()) + 1
            applyTopBottomMargin(index)
        }
        applyParagraphMargin(paragraphMarginToIndex(config.paragraphMargin))

        requireView().findViewById<ImageButton>(R.id.ib_paragraph_space_minus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_paragraph_space_space_size).text.toString().toInt()) - 1
            applyParagraphMargin(index)
        }

        requireView().findViewById<ImageButton>(R.id.ib_paragraph_space_plus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_paragraph_space_space_size).text.toString().toInt()) + 1
            applyParagraphMargin(index)
        }

        applyIndent(indentToIndex(config.indent))
        requireView().findViewById<ImageButton>(R.id.ib_indent_minus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_indent_space_size).text.toString().toInt()) - 1
            applyIndent(index)
        }

        requireView().findViewById<ImageButton>(R.id.ib_indent_plus).setOnClickListener {
            val index = (requireView().findViewById<TextView>(R.id.tv_indent_space_size).text.toString().toInt()) + 1
            applyIndent(index)
        }

        // Index i of the bound buttons is the alignment index used by getItemAt: 0 is none, 1 to 4
        // are left, center, right and justify.
        val alignPicker = ParagraphAlignPicker()
        alignPicker.bindButtons(intArrayOf(
                R.id.iv_paragraph_ori,
                R.id.iv_paragraph_01,
                R.id.iv_paragraph_02,
                R.id.iv_paragraph_03,
                R.id.iv_paragraph_04
        ))
        // Mirrors the mapping in ParagraphAlignPicker.getItemAt, so opening the dialog selects the
        // saved alignment.
        val alignIndex = when (config.alignMode) {
            PARAGRAPH_ALIGN_MODE.LEFT_ALIGN    -> 1
            PARAGRAPH_ALIGN_MODE.CENTER_ALIGN  -> 2
            PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN -> 3
            PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN -> 4
            else                                 -> 0      // NONE
        }
        alignPicker.selectedIndex = alignIndex
        // Writes the same alignMode back into config. The return value is not used.
        alignPicker.getItemAt(alignIndex)
        alignPicker.updateSelection()

        // ── Theme picker ──
        val themePicker = ThemePicker()
        // Button i stands for viewModel.themeList item i. Items 7 to 9 switch the text color to
        // white.
        themePicker.bindButtons(intArrayOf(
                R.id.iv_tbg_origin,
                R.id.iv_tbg_01,
                R.id.iv_tbg_02,
                R.id.iv_tbg_03,
                R.id.iv_tbg_04,
                R.id.iv_tbg_05,
                R.id.iv_tbg_06,
                R.id.iv_tbg_07,
                R.id.iv_tbg_08,
                R.id.iv_tbg_09
        ))
        val theme = config.theme
        // Same parse as themeIndex above. It falls back to 0 when the theme has no number after
        // "theme" or the split fails.
        val themeIdx = try {
            if (!theme.contains("no"))
                theme.split("theme")[1].toInt()
            else 0
        } catch (_: Exception) { 0 }
        // Besides selecting the theme, this writes config.theme and posts text and background
        // colors to viewModel as soon as the dialog opens.
        themePicker.getItemAt(themeIdx)
        themePicker.updateSelection()

        /////////////여기부터 프리뷰
        // 스타일 변경
        val controller = WebSettingController()
        webSettingController = controller
        // Snapshot taken after the pickers wrote their values into config. It is the baseline for
        // hasConfigChanged.
        controller.savedConfig = controller.getConfig().copy()
        // The flag is set on both the live config and the snapshot, so it is the same in both.
        controller.getConfig().setKeepBookStyle(false)
        controller.savedConfig?.setKeepBookStyle(false)
        scaledDensity = displayMetrics.scaledDensity.toInt()
        webViewClient = EpubStyleWebViewClient()
        webView!!.webViewClient = webViewClient!!
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.isVerticalScrollBarEnabled = false
        val webSettings = webView!!.settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.allowFileAccess = true
        webSettings.saveFormData = false
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        // Resources are not cached, so each load asks shouldInterceptRequest again.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.setSupportZoom(false)
        // A fixed text zoom of 100 and an initial scale of 100 keep the sample's text size
        // governed only by config, not by system font scaling.
        webSettings.textZoom = 100
        webSettings.builtInZoomControls = false
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setSupportMultipleWindows(false)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView!!.setInitialScale(100)
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.setScrollContainer(false)

        // JS와 상호작용하기 위해 webview JS 브릿지 연결
        webView!!.addJavascriptInterface(JavascriptBridge(), "android")

        // copy, highlight, dictionary 관련 기능 동작하지 않도록 처리
        webView!!.isLongClickable = false
        webView!!.isClickable = false
        // Returning true consumes long presses, so no selection or context menu starts on the
        // sample.
        webView!!.setOnLongClickListener { true }

        // Schedules the first run after the WebView is set up.
        handler.removeCallbacks(updateRunnable)    // WebView 로드 시도 (디바운스)
        handler.postDelayed(updateRunnable, debounceDelay)

        // Cancels and re-posts the same runnable, so exactly one run stays pending.
        webSettingController!!.update()

        (requireView().findViewById<ImageView>(R.id.iv_more_dark)).setOnClickListener {
            viewModel.setVisibleDarkMode(true)
        }

        (requireView().findViewById<ImageView>(R.id.iv_more_brightness)).setOnClickListener {
            viewModel.setVisibleDarkMode(false)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment stays.
        viewModel.darkMode.observe(viewLifecycleOwner, DarkModeObserver(this, 6))

        styleViewModel.brightness.observe(viewLifecycleOwner, BoundObserver(this, 6))
        // The font chosen (on the font screen) becomes the font of the style being edited.
        styleViewModel.selectedFont.observe(viewLifecycleOwner, app.click.ObserverDispatcher(this, 6))

        // If getBridgeResult returns null, nothing is observed.
        AdManager.bdbListener.getBridgeResult()?.observe(viewLifecycleOwner, BridgeResultObserver(this, 6))
    }

    /**
     * Serves the sample page's resources and starts the page script once the page has loaded.
     */
    inner class EpubStyleWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // The callback can arrive after the fragment is detached. resources, activity and
            // viewModel would not be usable then.
            if (!isAdded) return

            if (url.indexOf("#") <= 0
                && !url.equals("about:blank", ignoreCase = true)) {
                if (isAdded) {
                    val lastPos = bdbePubView!!.lastReadPosition
                    // Stored before the JavaScript call so the bridge and the OK button see the
                    // reader's current position.
                    lastReadPosition = lastPos.LastReadPosition

                    // Fifteen placeholders, filled in order by the arguments below. Locale.US
                    // keeps the numbers in ASCII digits whatever the device locale.
                    val sBridgeCtx = "javascript:bdb_page_init(%d, %d, %d, %d, %d, %d, '%s', '%s', %d, '%s', %d, %d, %d, %d, %b);"

                    // 저장된 독서 위치를 JS로 전달하기 위해 변수초기화
                    val isTablet = if (BDBUtil.isTablet(activity)) 1 else 0
                    // 0 for portrait and 1 for any other orientation.
                    val orientation =
                        if (resources
                                .configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        ) 0 else 1

                    webView!!.loadUrl(sBridgeCtx.format(
                        Locale.US,
                        bdbePubView?.contentWidth,
                        bdbePubView?.contentHeight,
                        isTablet,
                        orientation,
                        lastPos.SpineIdx,
                        scaledDensity,
                        "[]",
                        "[]",
                        1,
                        "",
                        0,
                        bdbePubView?.marginLeft,
                        1,
                        0,
                        false))
                }
            }
        }

        /**
         * WebView calls this on a background thread. Returning the super result (null by default)
         * lets WebView load the URL itself.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            Log.i("asdf", "EPUBSTYLE shouldInterceptRequest ${request?.url}")
            // 사용되는 리소스가 암호화 되었는지 아닌지를 검사하여 응답을 생성
            val url = request!!.url.toString()

            // 1. if (확장자를 소문자만으로 검사)
            val orgExtension =
                BDBePubResourceHandler.getInstance().getFileExt(url)

            // Lowercasing lets "PNG" and "png" match the same list entries.
            val extension = orgExtension.lowercase(Locale.getDefault())

            // 2. if (오버라이딩 가능한 확장자 리스트에 검사한 확장자가 존재 하는지 확인)
            // 이 확장자들은 가로채지 않고 기본 처리로 넘김
            if (BDBePubResourceHandler.getInstance().getOverridableExtensions()
                    .contains(extension)) {
                // Extensions in this list are never intercepted.
                return super.shouldInterceptRequest(view, request)
            }

            // 3. if (확장자를 판별하여 MimeType을 가져옴)
            val mimetype = BDBePubResourceHandler.getInstance().
            getMimeType(extension)

            // mimetype이 없으면 정상적으로 처리할 수 없음.
            // 따라서 기본 루틴으로 그냥 넘김
            if (mimetype != null) {
                // 파일이 실제로 존재하는 파일의 경로를 가져옴
                val path =
                        BDBePubResourceHandler.getInstance().getLocalFilePath(url)

                val encoding =
                    BDBePubResourceHandler.getInstance().getEncoding()

                // path가 null이면 기존방식 그대로 처리하도록 함
                if (path == null) return super.shouldInterceptRequest(view, request)

                // path가 비어있지 않으면 해당 경로를 통해 리소스 파일을 가져와서 처리
                if (0 < path.length) {
                    var `is`: InputStream? = null
                    try {
                        // 4. if (파일 경로가 Android Assets 인지 확인)
                        if (path.contains("/android_res/")) {
                            // "/android_res/" is 13 characters, so ".../android_res/css/a.css"
                            // becomes "css/a.css" and is opened from the app assets.
                            val assetsPath = path.substring(path.indexOf("/android_res/") + 13)

                            // 4-1. Java InputStream으로 반환
                            `is` = context!!.getAssets().open(assetsPath)
                        }

                        // 5. if (암호화 되지 않은 리소스인지 확인)
                        else if (BDBePubResourceHandler.getInstance().getNoneEncryptResourceList().contains(extension))
                        { // 5-1. 파일 스트림을 만들어서 인풋스트림으로 저장
                            // Extensions listed as unencrypted are streamed straight from disk.
                            val file = File(path)
                            val fis = FileInputStream(file)
                            `is` = fis
                        }

                        // 6. if (위 조건들에 부합하지 않은 경우)
                        else {  // 6-1. 해당 파일의 버퍼를 가져와서 인풋스트림으로 저장
                            // All other resources are read through viewModel.fileReader,
                            // synchronously on this request thread.
                            val srcBuff = viewModel.fileReader.getFileContentSynchronized(path)

                            `is` = ByteArrayInputStream(srcBuff)
                        }

                        // 7. 이미지에 바로 접근하면 접근이 차단됨. 이를 아래 Map을 통해 해제
                        val map = HashMap<String, String>()
                        // A wildcard Access-Control-Allow-Origin header lets the page script use
                        // images and other resources from any origin.
                        map["Access-Control-Allow-Origin"] = "*"

                        // 8. return  WebResourceResponse
                        return WebResourceResponse(mimetype, encoding, 200, "OK", map, `is`)
                    } catch (e: FileNotFoundException) {
                        // A missing file or read error is logged and falls through to the default
                        // return.
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "error FileNotFoundException: $e")
                    } catch (e: IOException) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "error IOException: $e")
                    }
                }
            }

            // url에 해당하는 파일이 없는경우 처리 하지 않고 그냥 넘김
            return super.shouldInterceptRequest(view, request)
        }
    }

    override fun onStart() {
        super.onStart()
        // Dialog 크기 설정
        dialog?.apply {
            // Makes the dialog window fill the screen in both directions.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setLayout(width, height)  // 너비와 높이를 설정
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        val lp = activity?.window?.attributes
        // screenBrightness takes 0 to 1, so a progress of 50 gives 0.5.
        lp?.screenBrightness = requireView().findViewById<SeekBar>(R.id.sb_brightness).progress / 100f
        activity?.window?.attributes = lp
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Registers a fresh layout listener after rotation and reschedules the runnable with the
        // same debounce.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            SettingAreaLayoutListener(this)
        )
        handler.removeCallbacks(updateRunnable)    // 회전 시에도 디바운스 후 실행
        handler.postDelayed(updateRunnable, debounceDelay)
    }
    override fun onDestroy() {
        super.onDestroy()
        // 상태표시줄이 다시 보이도록 전체 화면 플래그 제거
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun isFullScreen(): Boolean {
        return true
    }
    /**
     * Gives other classes the live config, a saved baseline and the debounce scheduler.
     */
    inner class WebSettingController {
        /**
         * Set once in onViewCreated to a copy of config. hasConfigChanged compares against it.
         */
        @JvmField var savedConfig: BDBePubViewConfig? = null

        fun update() {    // 디바운스 후 실행
            handler.removeCallbacks(updateRunnable)
            handler.postDelayed(updateRunnable, debounceDelay)
        }

        fun getConfig(): BDBePubViewConfig {
            // Returns the fragment's current field, so after a reset it returns the new copy.
            return config
        }

        /** The same as getConfig, under the name the confirm listener calls. */
        fun getConfig3(): BDBePubViewConfig = getConfig()

        /** [update] under the name the font picker's observer calls. */
        fun scheduleUpdate() = update()
    }

    /**
     * Uses exact float equality. Values outside the six steps map to 1. For example 1.0f gives 3,
     * and applyIndent(3) writes 1.0f back.
     */
    fun indentToIndex(indent: Float) = when (indent) {
        0.1f -> 1
        0.5f -> 2
        1.0f -> 3
        1.5f -> 4
        2.0f -> 5
        2.5f -> 6
        else -> 1 // 기본값
    }
    /**
     * Unmatched values map to step 4, which applyLeftRightMargin turns into 2.0f.
     */
    fun leftRightMarginToIndex(margin: Float) = when (margin) {
        0.5f -> 1
        1.0f -> 2
        1.5f -> 3
        2.0f -> 4
        2.5f -> 5
        3.0f -> 6
        else -> 4 // 기본값
    }

    /**
     * Same steps as indent. Unmatched values map to 1 (0.1f).
     */
    fun paragraphMarginToIndex(margin: Float) = when (margin) {
        0.1f -> 1
        0.5f -> 2
        1.0f -> 3
        1.5f -> 4
        2.0f -> 5
        2.5f -> 6
        else -> 1 // 기본값
    }

    /**
     * Same steps as left-right margin. Unmatched values map to step 4 (2.0f).
     */
    fun topBottomMarginToIndex(margin: Float) = when (margin) {
        0.5f -> 1
        1.0f -> 2
        1.5f -> 3
        2.0f -> 4
        2.5f -> 5
        3.0f -> 6
        else -> 4 // 기본값
    }
    /**
     * Inverse of applyLineHeight. 1.0 gives step 1. toInt truncates toward zero, so any fractional
     * part is dropped.
     */
    fun lineHeightToIndex(lineHeight: Float): Int {
        // 1.0부터 0.2 간격의 줄 간격을 1부터 시작하는 인덱스로 변환
        return ((lineHeight - 1.0f) / 0.2f + 1.0f).toInt()
    }
    fun applyIndent(i: Int) {
        // The minus button is disabled at step 1 and plus at step 6. A step outside 1 to 6 is
        // displayed but leaves config.indent unchanged.
        requireView().findViewById<ImageButton>(R.id.ib_indent_minus).isEnabled = i != 1
        requireView().findViewById<ImageButton>(R.id.ib_indent_plus).isEnabled = i != 6
        requireView().findViewById<TextView>(R.id.tv_indent_space_size).text = i.toString()
        when (i) {
            1 -> config.indent = 0.1f
            2 -> config.indent = 0.5f
            3 -> config.indent = 1.0f
            4 -> config.indent = 1.5f
            5 -> config.indent = 2.0f
            6 -> config.indent = 2.5f
        }
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }
    fun applyLeftRightMargin(i: Int) {
        // Bounds and behavior match applyIndent. Step 4 writes 2.0f.
        requireView().findViewById<ImageButton>(R.id.ib_left_right_minus).isEnabled = i != 1
        requireView().findViewById<ImageButton>(R.id.ib_left_right_plus).isEnabled = i != 6
        requireView().findViewById<TextView>(R.id.tv_left_right_space_size).text = i.toString()
        when (i) {
            1 -> config.leftRightMargin = 0.5f
            2 -> config.leftRightMargin = 1.0f
            3 -> config.leftRightMargin = 1.5f
            4 -> config.leftRightMargin = 2.0f
            5 -> config.leftRightMargin = 2.5f
            6 -> config.leftRightMargin = 3.0f
        }
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }

    fun applyLineHeight(i: Int) {
        requireView().findViewById<ImageButton>(R.id.ib_line_space_minus).isEnabled = i != 1
        // Ten steps, unlike the six of the margin controls.
        requireView().findViewById<ImageButton>(R.id.ib_line_space_plus).isEnabled = i != 10
        requireView().findViewById<TextView>(R.id.tv_line_space_size).text = i.toString()
        // Step 4 gives 3 * 0.2 + 1.0 = 1.6, and step 10 gives 2.8.
        config.lineHeight = (i - 1) * 0.2f + 1.0f
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }

    fun applyParagraphMargin(i: Int) {
        // Same bounds as indent, with the same value table.
        requireView().findViewById<ImageButton>(R.id.ib_paragraph_space_minus).isEnabled = i != 1
        requireView().findViewById<ImageButton>(R.id.ib_paragraph_space_plus).isEnabled = i != 6
        requireView().findViewById<TextView>(R.id.tv_paragraph_space_space_size).text = i.toString()
        when (i) {
            1 -> config.paragraphMargin = 0.1f
            2 -> config.paragraphMargin = 0.5f
            3 -> config.paragraphMargin = 1.0f
            4 -> config.paragraphMargin = 1.5f
            5 -> config.paragraphMargin = 2.0f
            6 -> config.paragraphMargin = 2.5f
        }

        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }

    fun applyTopBottomMargin(i: Int) {
        // Same bounds and value table as left-right margin.
        requireView().findViewById<ImageButton>(R.id.ib_top_bottom_minus).isEnabled = i != 1
        requireView().findViewById<ImageButton>(R.id.ib_top_bottom_plus).isEnabled = i != 6
        requireView().findViewById<TextView>(R.id.tv_top_bottom_space_size).text = i.toString()
        when (i) {
            1 -> config.topBottomMargin = 0.5f
            2 -> config.topBottomMargin = 1.0f
            3 -> config.topBottomMargin = 1.5f
            4 -> config.topBottomMargin = 2.0f
            5 -> config.topBottomMargin = 2.5f
            6 -> config.topBottomMargin = 3.0f
        }
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }
    fun applyTheme(enable: Boolean) {
        // Only the index changes between checked and unchecked; both paths read the theme from
        // viewModel.themeList.
        val index = if (enable) themeIndex else DEFAULT_INDEX
        val theme: BDBePubViewThemeItem = viewModel.themeList.getThemeItem(index)
        config.theme = theme.theme
        // 7~9번 테마는 어두운 배경이라 흰 글자색 사용
        if (index != 7 && index != 8 && index != 9) {
            // postValue hands the value to observers later on the main thread, not during this
            // call.
            viewModel.textColor.postValue("#000000")
        } else {
            viewModel.textColor.postValue("#ffffff")
        }
        viewModel.setBgColor(theme.bgColor)
    }

    // 디바운스를 적용한 WebView 로드 실행
    fun updateFontSizeUi(newSize: Int) {

        // Steps 1 to 19 are enforced only by enabling the buttons. The config mapping below uses
        // the list size.
        requireView().findViewById<ImageButton>(R.id.ib_font_size_minus).isEnabled = (newSize != 1)
        requireView().findViewById<ImageButton>(R.id.ib_font_size_plus).isEnabled = (newSize != 19)

        requireView().findViewById<TextView>(R.id.tv_current_font_size).text = newSize.toString()

        // config.fontsize에 UI 크기와 일치하는 실제 폰트 크기 설정
        if (newSize in 1..viewModel.fontSizeList.size) {
            config.fontsize = viewModel.fontSizeList[newSize - 1] // 인덱스로 실제 크기 가져옴
        } else if (newSize < 1) {
            config.fontsize = viewModel.fontSizeList.first()
        } else if (newSize > viewModel.fontSizeList.size) {
            config.fontsize = viewModel.fontSizeList.last()
        }

        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, debounceDelay)
    }
    init {
        // Runs after the property initializers above, so handler and debounceDelay already exist.
        // The runnable receives this fragment.
        updateRunnable = PreviewRefreshRunnable(this, 2)
    }
    /**
     * Passes rootView at construction, so it must be created after onCreateView has inflated the
     * layout.
     */
    inner class ParagraphAlignPicker : ButtonGroup(rootView) {
        // 디바운스 후 적용
        override fun refresh() {
            handler.removeCallbacks(updateRunnable)
            handler.postDelayed(updateRunnable, debounceDelay)
        }

        override fun getItemAt(i: Int): PARAGRAPH_ALIGN_MODE {
            // Keeps the group's selected index and config.alignMode in step. Any index outside 1
            // to 4 means no alignment.
            selectedIndex = i

            val mode: PARAGRAPH_ALIGN_MODE = when (i) {
                1 -> PARAGRAPH_ALIGN_MODE.LEFT_ALIGN
                2 -> PARAGRAPH_ALIGN_MODE.CENTER_ALIGN
                3 -> PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN
                4 -> PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN
                else -> PARAGRAPH_ALIGN_MODE.NONE_ALIGN
            }

            config.alignMode = mode

            return mode
        }
    }
    inner class ThemePicker : ButtonGroup(rootView) {
        // 디바운스 후 적용
        override fun refresh() {
            handler.removeCallbacks(updateRunnable)
            handler.postDelayed(updateRunnable, debounceDelay)
        }

        /**
         * Index i selects viewModel.themeList item i. It writes the theme name into config and
         * pushes its colors to viewModel immediately.
         */
        override fun getItemAt(i: Int): String {
            selectedIndex = i
            val themeItem: BDBePubViewThemeItem = viewModel.themeList.getThemeItem(i)
            val theme = themeItem.theme
            config.theme = theme

            // 7~9번 테마는 어두운 배경이라 흰 글자색 사용
            if (i != 7 && i != 8 && i != 9) {
                viewModel.textColor.postValue("#000000")
            } else {
                viewModel.textColor.postValue("#ffffff")
            }

            viewModel.setBgColor(themeItem.bgColor)
            return theme
        }
    }

    override fun onClick(v: View?) {
    }

    /** A view of the screen by id, looked up once and kept until the view is destroyed. */
    fun findCachedView(id: Int): View? {
        // Only found views are cached, so a lookup that finds nothing is tried again on the next
        // call.
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /** The style being edited, under the name the style listeners call. */
    fun getConfig2(): BDBePubViewConfig = config

    // The step controls under the names the style listeners call.
    fun updateParagraphMarginUi(i: Int) = applyParagraphMargin(i)
    fun updateLeftRightMarginUi(i: Int) = applyLeftRightMargin(i)
    fun updateTopBottomMarginUi(i: Int) = applyTopBottomMargin(i)
    fun updateLineHeightUi(i: Int) = applyLineHeight(i)
    fun updateIndentUi(i: Int) = applyIndent(i)
    /**
     * Returns the same 1-based step as findFontSizeIndex.
     */
    fun getFontSizeIndex(currentFontSize: Int): Int = findFontSizeIndex(currentFontSize)
}
