/*
 * Builds a screen that renders shared book text, with its title and author, into a preview card
 * and shares that card as an image. The text comes from intent extras, and the user styles it with
 * background, text color, size, aspect ratio, alignment, line breaks, shadow and font. Each
 * control handler changes one index field and calls updatePreview, which rebuilds the whole
 * preview from those fields. Aspect-ratio changes call updateImageSize first to resize the card. A
 * custom background takes two activity results, pick (7891) and then crop (203), before
 * selectBackground(0) runs. After each rebuild, a one-shot layout listener measures the text's
 * lines, caps maxLines and publishes the cap to the view model's lineCount.
 */
package com.evdator.ebook.ui.viewer.imageshare

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.data.AppTheme
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeModeMapper
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.ui.EvdatorActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import database.FontDatabase
import font.list.FontAdapter
import app.viewer.style.FontDialogState
import app.data.Prefs
import app.util.ViewUtils
import app.util.ShareImageProvider
import app.util.ThemeUtils
import app.reader.ReaderViewModel
import java.io.File
import java.io.InputStream
import java.util.Locale

/**
 * One activity instance listens for clicks, checkbox changes, toggle-group checks and layout
 * changes on all controls. Each handler tells its source apart by comparing it with findViewById
 * results.
 */
class SharedByImageActivity : EvdatorActivity(),
	CompoundButton.OnCheckedChangeListener,
	MaterialButtonToggleGroup.OnButtonCheckedListener,
	View.OnLayoutChangeListener {

	/**
	 * Holds the font list, the selected font, font import and delete, and the lineCount and
	 * maxLineCount values that updatePreview's layout pass writes.
	 */
	private val viewModel: ReaderViewModel by viewModels()

	/**
	 * Raw extras, or null when absent. They are never changed, and updatePreview escapes them
	 * afresh on every pass, so repeated rebuilds do not escape twice.
	 */
	private var shareText: String? = null
	private var shareTitle: String? = null
	private var shareAuthor: String? = null

	/**
	 * Index 0 is the camera (custom image) button and 1..6 are the preset buttons, in the same
	 * numbering as backgroundIndex.
	 */
	private lateinit var arrBackgroundButton: List<ImageButton>

	/**
	 * Drawable decoded from the cropped image; shown only while backgroundIndex is 0.
	 */
	private var customBackground: Drawable? = null

	/**
	 * Index into textColors, 0..5, paired with buttons textcolor01..textcolor06.
	 */
	private var textColorIndex = 0

	/**
	 * 0 means a square card and 1 a 3:4 card. It sets both the preview size in updateImageSize and
	 * the crop aspect ratio in onActivityResult.
	 */
	private var screenRatioIndex = 0

	/**
	 * Null until the user picks a font; updatePreview then falls back to the view model's first
	 * font.
	 */
	@JvmField var selectedFont: Font? = null

	/**
	 * 0 left, 1 center, 2 end, 3 justify, in the order of buttons paragraph01..paragraph04.
	 */
	private var paragraphAlignment = 0

	private var lineBreakEnabled = true

	private var shadowEnabled = false

	/**
	 * Routes font-list events. Idle opens the system file picker for TTF files, a selection is
	 * applied through the view model before it is stored, and a delete request asks for
	 * confirmation first.
	 */
	@JvmField val fontAdapter: FontAdapter = FontAdapter { msg ->
		when (msg) {
			is FontDialogState.IdleState -> {
				val pickFont = Intent(Intent.ACTION_GET_CONTENT)
				pickFont.type = "font/ttf"
				// Request code 1001 is matched in onActivityResult, which imports the picked font.
				startActivityForResult(pickFont, 1001)
			}
			is FontDialogState.FontSelected -> getFontViewModel().applyFonts(listOf(msg.font)) {
				// Stored only inside the applyFonts callback, so the preview switches after the
				// view model has applied the font.
				selectedFont = msg.font
				updatePreview()
			}
			is FontDialogState.FontDeleteRequested -> showConfirmDialog(
				R.string.font_remove_msg,
				onConfirm = { getFontViewModel().deleteFont(msg.font) }
			)
		}
	}

	/**
	 * 0 means the custom image, and 1..6 are presets read from backgroundResources[backgroundIndex
	 * - 1]. For example, 3 gives img_color_sample_bg_3. It starts at 1, so the first preset shows
	 * at launch.
	 */
	private var backgroundIndex = 1
	private val backgroundResources = arrayOf(
		R.drawable.img_color_sample_bg_1,
		R.drawable.img_color_sample_bg_2,
		R.drawable.img_color_sample_bg_3,
		R.drawable.img_color_sample_bg_4,
		R.drawable.img_color_sample_bg_5,
		R.drawable.img_color_sample_bg_6
	)

	// 글자색 변경시 사용하기 위한 색상
	private val textColors = listOf(
		R.color.black,
		R.color.black_apha50,
		R.color.black_apha30,
		R.color.white,
		R.color.white_apha50,
		R.color.evdator_red
	)

	/**
	 * One-based index, 1..19, into the 19 fontSizes entries. The text size in sp is
	 * fontSizes[fontSizeIndex - 1] * 15 / 100, so the default 3 gives 100 * 0.15 = 15sp and 19
	 * gives 600 * 0.15 = 90sp.
	 */
	private var fontSizeIndex = 3
	private var fontSizes = listOf(
		80, 90, 100, 120, 140, 160, 180, 200, 230, 260, 290, 320, 350, 380, 420, 460, 500, 550, 600
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The theme is chosen and applied before setContentView, so the inflated views take the
		// dark or light styles.
		val currentTheme = if (ThemeUtils.isDarkMode()) {
			R.style.Theme_Evdator_Material_Dark
		} else {
			R.style.Theme_Evdator_Material_Light
		}

		setTheme(currentTheme)
		theme.applyStyle(currentTheme, true)

		ThemeUtils.setStatusBarColor(this, ThemeUtils.StatusBarColor.MAIN_STATUS_BAR)

		setContentView(R.layout.activity_imageshare)
		// The order must match backgroundIndex, because selectBackground and updatePreview index
		// this list with it.
		arrBackgroundButton = arrayListOf(
			findViewById<ImageButton>(R.id.btn_take_camera),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg01),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg02),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg03),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg04),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg05),
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg06)
		)



		val toolbarTitle = findViewById<TextView>(R.id.tv_imageshare_toolbar_title)
		toolbarTitle.text = "이미지로 공유"

		// Any missing extra leaves its field null, and the matching TextView then shows empty
		// text.
		shareText = intent.getStringExtra("SHARE_TEXT")
		shareTitle = intent.getStringExtra("SHARE_TITLE")
		shareAuthor = intent.getStringExtra("SHARE_AUTHOR")

		// Plain first fill; updatePreview later replaces it with escaped, HTML-formatted text.
		findViewById<TextView>(R.id.tv_images_share).text = shareText
		findViewById<TextView>(R.id.tv_images_share_title).text = shareTitle
		findViewById<TextView>(R.id.tv_images_share_author).text = shareAuthor

		val toolbarBackButton = findViewById<ImageView>(R.id.iv_toolbar_back)
		// The back arrow only hides the font panel; onBackPressed sends back presses here while
		// the panel is visible.
		toolbarBackButton.setOnClickListener {
			findViewById<ScrollView>(R.id.sc_font).isVisible = false
		}

		val toolbarSettingsTitle = findViewById<TextView>(R.id.tv_toolbar_title)
		toolbarSettingsTitle.text = "글꼴 관리"


		val closeBtn = findViewById<ImageView>(R.id.iv_imageshare_toolbar_close)
		// These buttons all go to onClick, which dispatches by view identity.
		closeBtn.setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_camera).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg01).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg02).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg03).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg04).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg05).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_take_imageshare_bg06).setOnClickListener(this)

		findViewById<ImageButton>(R.id.btn_imageshare_fontsize_minus).setOnClickListener(this)
		findViewById<ImageButton>(R.id.btn_imageshare_fontsize_plus).setOnClickListener(this)

		// All three toggle groups share onButtonChecked, which keeps one button checked in each
		// group.
		findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_textcolor).addOnButtonCheckedListener(
			this
		)

		findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_screen_ratio).addOnButtonCheckedListener(
			this
		)

		findViewById<MaterialButtonToggleGroup>(R.id.toggle_btn_imageshare_paragraph).addOnButtonCheckedListener(
			this
		)

		// Both checkboxes go to onCheckedChanged, which stores the flag and rebuilds the preview.
		findViewById<CheckBox>(R.id.cb_imageshare_paragraph_linebreak).setOnCheckedChangeListener(
			this
		)
		findViewById<CheckBox>(R.id.cb_imageshare_shadow_effect).setOnCheckedChangeListener(this)

		findViewById<Button>(R.id.btn_font_change).setOnClickListener {
			findViewById<ScrollView>(R.id.sc_font).isVisible = true
		}

		findViewById<TextView>(R.id.btn_share_image).setOnClickListener(this)

		findViewById<TextView>(R.id.tv_images_share).addOnLayoutChangeListener(this)

		// The first size and preview pass waits for layout, because updatePreview's line math
		// needs measured heights. The listener removes itself, so this runs once.
		findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.addOnGlobalLayoutListener(
			object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.removeOnGlobalLayoutListener(
						this
					)

					updateImageSize()
					updatePreview()

				}
			})

		getFontViewModel().loadFonts("DroidSans")

		findViewById<RecyclerView>(R.id.rc_font_list).apply {
			layoutManager = LinearLayoutManager(this@SharedByImageActivity)
			adapter = fontAdapter
		}

		// Asking the parent not to intercept lets the font panel scroll inside the outer layout.
		// Returning false leaves the touch to the ScrollView itself.
		findViewById<ScrollView>(R.id.sc_font).setOnTouchListener { view, _ ->
			view.parent.requestDisallowInterceptTouchEvent(true)
			false
		}

		// The observer attaches only when the database gives a LiveData; with null, only the
		// selectedFont observer can reach updateFontSelection, and then it finds no value to read.
		val liveData = FontDatabase.bdbListener.getFontList()

		liveData?.observe(this) { updateFontSelection(it) }

		// A new selection re-marks the list using the latest database value, so the checked row
		// follows the view model.
		getFontViewModel().selectedFont.observe(this) {
			liveData?.value?.let { fonts -> updateFontSelection(fonts) }
		}

		getFontViewModel().check.observe(this) { updatePreview() }

		// Runs after the layout pass in updatePreview publishes its cap, reapplying it to the body
		// text.
		getFontViewModel().lineCount.observe(this) {
			findViewById<TextView>(R.id.tv_images_share).maxLines = it
		}
	}

	/**
	 * Deletes the file at cacheDir/images/image.png through its content URI, built from the
	 * authority "<package name>.fileprovider".
	 */
	override fun onDestroy() {
		super.onDestroy()

		val contentResolver = this.contentResolver
		val path = File(this.cacheDir, "images")
		val imagePath = File(path, "image.png")

		val imageAuthority = String.format(
			"%s.fileprovider",
			Evdator.getInstance().packageName
		)
		val imageUri = FileProvider.getUriForFile(this, imageAuthority, imagePath)

		contentResolver.delete(imageUri, null, null)
	}

	private fun getFontViewModel() = viewModel

	/**
	 * An enabled shadow uses radius 1.2 px and offset (2, 2). A zero radius with a transparent
	 * color turns the shadow off.
	 */
	private fun applyTextShadow(tv: TextView, enabled: Boolean, color: Int) {
		if (enabled) {
			tv.setShadowLayer(1.2f, 2.0f, 2.0f, color)
		} else {
			tv.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
		}
	}

	/**
	 * Marks each font whose family equals the view model's selected family. With no selection none
	 * is marked. The list objects are changed in place and then submitted to the adapter's differ.
	 */
	fun updateFontSelection(fonts: List<Font>): Unit {
		for (font in fonts) {
			font.currentSelected = font.fontFamily == getFontViewModel().selectedFont.value?.fontFamily
		}

		fontAdapter.differ.submitList(fonts, null)
	}

	/**
	 * The card side is the smaller of 240dp and 60% of the display height. For example, with a
	 * height of 1920 px and 240dp = 720 px, 60% is 1152, so the side is 720: 720x720 square or
	 * 540x720 at 3:4. In landscape with height 1080, 60% is 648, so 648 wins.
	 */
	private fun updateImageSize() {
		// 미리보기 크기: 240dp, 최대 화면 높이의 60%
		val display = windowManager.defaultDisplay
		val size = Point()
		display.getSize(size)

		val heightPixel = size.y
		val widthPixel2 =
			ViewUtils.dpToPx(240.0f).toInt()
		val consoleHeight = (0.6 * heightPixel).toInt()
		val itemSize = if (widthPixel2 > consoleHeight) consoleHeight else widthPixel2
		val orientation = resources.configuration.orientation

		// In either orientation, ratio 0 gives a square; any other index gives a width of three
		// quarters of the height, using integer division.
		when {
			Configuration.ORIENTATION_PORTRAIT == orientation && screenRatioIndex == 0 -> {
				findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams.let {
					it.width = itemSize
					it.height = itemSize
					findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams = it
				}
			}
			screenRatioIndex == 0 -> {
				findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams.let {
					it.width = itemSize
					it.height = itemSize
					findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams = it
				}
			}
			else -> {
				findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams.let {
					it.width = itemSize * 3 / 4
					it.height = itemSize
					findViewById<View>(R.id.toolbar_imageshare_preview).layoutParams = it
				}
			}
		}
		// Both ratio buttons are cleared and then one is selected; an index outside 0..1 leaves
		// both cleared.
		findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare).isSelected =
			false
		findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical).isSelected =
			false
		when (screenRatioIndex) {
			0 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare).isSelected =
					true
			}
			1 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical).isSelected =
					true
			}
		}
	}

	private fun selectBackground(index: Int) {
		// The old button is cleared here because updatePreview only sets the current one and never
		// clears the others.
		arrBackgroundButton[backgroundIndex].isSelected = false
		backgroundIndex = index
		arrBackgroundButton[index].isSelected = true

		// 다크모드 여부에 따라 카메라 아이콘을 바꾼다.
		val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
			val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
			uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
		} else {
			val mode =
				Prefs.preferences.getInt("KEY_APP_THEME", -1)
			// A stored value below 0 means no saved theme, so LIGHT is used. A mapped result of 0
			// picks the dark camera icon and 1 the light one.
			when (ThemeModeMapper.ordinal(if (mode >= 0) AppTheme.values()[mode] else AppTheme.LIGHT)) {
				0 -> false
				1 -> true
				else -> throw NoWhenBranchMatchedException()
			}
		}
		// For a custom background, updatePreview then loads the picked image into this button. For
		// a preset, it sets the icon again from ThemeUtils.isDarkMode.
		if (isDarkMode) {
			findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(
				R.drawable.icon_camera_wh
			)
		} else {
			findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(
				R.drawable.icon_camera
			)
		}
		updatePreview()
	}

	/**
	 * Rebuilds the whole preview from the index fields and the raw extras, so calling it
	 * repeatedly gives the same result for the same state. Every control handler ends here.
	 */
	fun updatePreview() {
		var tvText = shareText
		// The text is read as HTML below, so its own <, > and & are escaped first.
		tvText = tvText?.let { TextUtils.htmlEncode(it) }

		// Removing the cap lets the layout pass below count the lines of the full text before it
		// sets a new cap.
		findViewById<TextView>(R.id.tv_images_share).maxLines = Integer.MAX_VALUE

		arrBackgroundButton[backgroundIndex].isSelected = true

		if (backgroundIndex == 0) {
			// The same drawable is both the card background and, through Glide, the camera
			// button's thumbnail.
			findViewById<View>(R.id.toolbar_imageshare_preview).background = customBackground

			val glideReq = Glide.with(this)
			glideReq.load(customBackground).into(
				findViewById<ImageButton>(
					R.id.btn_take_camera
				)
			)

		} else {
			findViewById<View>(R.id.toolbar_imageshare_preview).setBackgroundResource(
				backgroundResources[backgroundIndex - 1]
			)
			findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(R.drawable.icon_camera)
			if (ThemeUtils.isDarkMode()) findViewById<ImageButton>(R.id.btn_take_camera).setImageResource(R.drawable.icon_camera_wh)
		}

		// 글자 색상 변경.
		val color = ResourcesCompat.getColor(resources, textColors[textColorIndex], null)

		findViewById<TextView>(R.id.tv_images_share).setTextColor(color)
		findViewById<TextView>(R.id.tv_images_share_title).setTextColor(color)
		findViewById<TextView>(R.id.tv_images_share_author).setTextColor(color)
		// All six buttons are cleared, then the one for textColorIndex is selected.
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).isSelected = false
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).isSelected = false
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).isSelected = false
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).isSelected = false
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).isSelected = false
		findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).isSelected = false
		when (textColorIndex) {
			0 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).isSelected =
					true
			}
			1 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).isSelected =
					true
			}
			2 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).isSelected =
					true
			}
			3 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).isSelected =
					true
			}
			4 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).isSelected =
					true
			}
			5 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).isSelected =
					true
			}
		}
		// For example, index 5 reads fontSizes[4] = 140, giving 21sp.
		findViewById<TextView>(R.id.tv_images_share).setTextSize(
			TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSizeIndex - 1] * 15.0f / 100
		)
		// The label shows the 1..19 step, not the size in sp.
		findViewById<TextView>(R.id.tv_imageshare_fontsize_current).text =
			fontSizeIndex.toString()

		val font = selectedFont ?: getFontViewModel().getFonts().first()
		// Fonts with fontPosType 1 on API 26+ are matched by lowercased family name to a bundled
		// font resource. Unmatched names, and every other type, load from font.path.
		val fontTypeface: Typeface = if (selectedFont?.fontPosType != null
			&& selectedFont?.fontPosType == 1
		) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val fontId = when (font.fontFamily.lowercase(Locale.ROOT)) {
					"nanum_barun_gothic" -> R.font.nanum_barun_gothic
					"nanum_square_b" -> R.font.nanum_square_b
					"nanum_square_l" -> R.font.nanum_square_l
					"nanum_square_r" -> R.font.nanum_square_r
					"ko_pub_world_batang_light" -> R.font.ko_pub_world_batang_light
					"nanum_barun_gothic_b" -> R.font.nanum_barun_gothic_b
					"ko_pub_world_dotum_light" -> R.font.ko_pub_world_dotum_light
					"nanum_gothic" -> R.font.nanum_gothic
					else -> -1
				}

				if (fontId >= 0) resources.getFont(fontId)
				else Typeface.createFromFile(font.path)
			} else
				Typeface.createFromAsset(assets, "fonts/$font")
		} else
			Typeface.createFromFile(font.path)

		// A blank or null font name shows the system-font label instead.
		findViewById<Button>(R.id.btn_font_change).text =
			if (font.fontName.isNullOrBlank()) "시스템 글꼴" else font.fontName
		findViewById<Button>(R.id.btn_font_change).typeface = fontTypeface
		findViewById<TextView>(R.id.tv_images_share).typeface = fontTypeface
		findViewById<TextView>(R.id.tv_images_share_author).typeface = fontTypeface
		findViewById<TextView>(R.id.tv_images_share_title).typeface = fontTypeface

		if (lineBreakEnabled) {
			if (shareText != null) {
				// The text goes through Html.fromHtml, which folds raw newlines into spaces. So
				// newlines become <br/> to keep breaks, or are dropped when breaks are off. The
				// character class removes tabs and carriage returns. Example: "a\tb\r\nc" becomes
				// "ab<br/>c".
				tvText = tvText?.replace(Regex("[\\t\\r]"), "")?.replace(Regex("\\n"), "<br/>")
			}
		} else {
			// Breaks are dropped without a space, so "a\r\nb" becomes "ab".
			if (shareText != null) {
				tvText = tvText?.replace(Regex("[\\t\\r]"), "")?.replace(Regex("\\n"), "")
			}
		}

		// Title and author are reset to their escaped strings before wrapping, so each pass wraps
		// plain text rather than the previous result.
		findViewById<TextView>(R.id.tv_images_share_author).text = shareAuthor?.let { TextUtils.htmlEncode(it) }
		findViewById<TextView>(R.id.tv_images_share_title).text = shareTitle?.let { TextUtils.htmlEncode(it) }

		// Each mode wraps the body, title and author in one <p>, using a text-align style for
		// modes 0..2 and an align attribute for 3. Any other value leaves the body as it was and
		// the title and author as plain escaped text.
		when (paragraphAlignment) {
			0 -> {
				findViewById<TextView>(R.id.tv_images_share).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"left",
							tvText
						)
					)

				// The text read back is the escaped string just set. Wrapping and parsing it turns
				// "&amp;" back into "&" on screen.
				findViewById<TextView>(R.id.tv_images_share_title).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"left",
							findViewById<TextView>(R.id.tv_images_share_title).text.toString()
						)
					)

				findViewById<TextView>(R.id.tv_images_share_author).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"left", findViewById<TextView>(R.id.tv_images_share_author).text.toString()
						)
					)
			}
			1 -> {
				findViewById<TextView>(R.id.tv_images_share).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"center",
							tvText
						)
					)

				findViewById<TextView>(R.id.tv_images_share_title).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"center",
							findViewById<TextView>(R.id.tv_images_share_title).text.toString()
						)
					)

				findViewById<TextView>(R.id.tv_images_share_author).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"center", findViewById<TextView>(R.id.tv_images_share_author).text.toString()
						)
					)
			}
			2 -> {
				findViewById<TextView>(R.id.tv_images_share).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"end",
							tvText

						)
					)

				findViewById<TextView>(R.id.tv_images_share_title).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"end",
							findViewById<TextView>(R.id.tv_images_share_title).text.toString()
						)
					)

				findViewById<TextView>(R.id.tv_images_share_author).text =
					toSpanned(
						String.format(
							"<p style=\"text-align:%s;\">%s</p>",
							"end", findViewById<TextView>(R.id.tv_images_share_author).text.toString()
						)
					)
			}
			3 -> {
				findViewById<TextView>(R.id.tv_images_share).text =
					toSpanned(
						String.format(
							"<p align=\"%s\">%s</p>",
							"justify",
							tvText
						)
					)

				findViewById<TextView>(R.id.tv_images_share_title).text =
					toSpanned(
						String.format(
							"<p align=\"%s\">%s</p>",
							"justify",
							findViewById<TextView>(R.id.tv_images_share_title).text.toString()
						)
					)

				findViewById<TextView>(R.id.tv_images_share_author).text =
					toSpanned(
						String.format(
							"<p align=\"%s\">%s</p>",
							"justify", findViewById<TextView>(R.id.tv_images_share_author).text.toString()
						)
					)
			}
		}

		// These flags mirror paragraphAlignment so the selected alignment button stays highlighted
		// after each rebuild.
		when (paragraphAlignment) {
			0 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected =
					true
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected =
					false
			}
			1 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected =
					true
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected =
					false
			}
			2 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected =
					true
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected =
					false
			}
			3 -> {
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).isSelected =
					false
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).isSelected =
					true
			}
		}

		// The same half-transparent black (#7f000000, alpha 0x7f) shadow goes on all three text
		// views, or is cleared from all three.
		applyTextShadow(
			findViewById<TextView>(R.id.tv_images_share),
			shadowEnabled,
			Color.parseColor("#7f000000")
		)
		applyTextShadow(
			findViewById<TextView>(R.id.tv_images_share_title),
			shadowEnabled,
			Color.parseColor("#7f000000")
		)
		applyTextShadow(
			findViewById<TextView>(R.id.tv_images_share_author),
			shadowEnabled,
			Color.parseColor("#7f000000")
		)


		// After this rebuild is laid out, the listener fits the line count to the card height
		// once, then removes itself.
		findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.addOnGlobalLayoutListener(
			object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					findViewById<TextView>(R.id.tv_images_share).viewTreeObserver.removeOnGlobalLayoutListener(
						this
					)
					// When the layout params give 0, the measured height is used instead.
					var viewHeight = findViewById<TextView>(R.id.tv_images_share).layoutParams.height
					val txtpaint: TextPaint = findViewById<TextView>(R.id.tv_images_share).paint
					val bounds0 = Rect()
					val spacingIncludePadding = findViewById<TextView>(R.id.tv_images_share).lineSpacingExtra

					if (viewHeight == 0) {
						viewHeight = findViewById<TextView>(R.id.tv_images_share).height
					}
					// The line height is estimated from the bounds of a single sample glyph plus
					// lineSpacingExtra.
					txtpaint.getTextBounds("각", 0, 1, bounds0)
					val lineheight = bounds0.height() + spacingIncludePadding.toInt()
					val line = findViewById<TextView>(R.id.tv_images_share).lineCount

					// The view model's maxLineCount is two less than the laid-out count, with no
					// lower bound.
					getFontViewModel().maxLineCount = line - 2

					// Example: viewHeight 600, lineheight 40, 20 lines. possibleHeight is 800 and
					// marginHeight is -200. Then possibleLine is 20 - 5 = 15, possibleHeight is 40
					// * 14 = 560, and marginHeight is 40. The division truncates, so -210 / 40
					// removes 5 lines, not 6.
					var possibleHeight = line * lineheight
					var marginHeight = viewHeight - possibleHeight
					var possibleLine = line

					// 텍스트가 뷰의 높이와 안맞고, 그보다 커서 화면 아래로 내려갈때
					if (marginHeight < 0) {
						// 넘치는 줄 수만큼 줄임
						possibleLine -= Math.abs(marginHeight / lineheight)

						possibleHeight = lineheight * (possibleLine - 1)
						marginHeight = viewHeight - possibleHeight
					}

					Log.e(
						"Robin",
						"line : ${findViewById<TextView>(R.id.tv_images_share).lineCount}, possible : $possibleLine, line : $spacingIncludePadding, possibleHeight : $possibleHeight, marginHeight : $marginHeight, viewHeight : $viewHeight"
					)

					// 이미지 공유시 저장되는 최대 행수
					val line34 = if (possibleLine > 2) (possibleLine) - 2 else 1

					// Two lines are kept free below the text, with a floor of 1. In the example
					// above, 15 becomes 13, and any possibleLine of 2 or less becomes 1.
					findViewById<TextView>(R.id.tv_images_share).maxLines = line34

					// Publishing the cap fires the lineCount observer from onCreate, which sets
					// the same maxLines again.
					getFontViewModel().lineCount.value = line34
				}
			})
	}

	/**
	 * Back closes the font panel when it is open. Otherwise it triggers the close button, whose
	 * click finishes the activity.
	 */
	override fun onBackPressed() {
		val clickTarget =
			if (findViewById<ScrollView>(R.id.sc_font).isVisible) {
				R.id.iv_toolbar_back
			} else {
				R.id.iv_imageshare_toolbar_close
			}

		findViewById<ImageView>(clickTarget).callOnClick()
	}

	/**
	 * The source is matched by identity with each looked-up view; views not listed are ignored.
	 */
	override fun onClick(view: View?) {
		when (view) {
			findViewById<ImageView>(R.id.iv_imageshare_toolbar_close) -> finish()
			findViewById<TextView>(R.id.btn_share_image) -> {
				val instance = ShareImageProvider.INSTANCE

				val shareView = findViewById<View>(R.id.toolbar_imageshare_preview)

				// The image is saved before the share intent is built and the chooser is launched.
				instance.saveImage(this, shareView)

				val shareIntent = instance.createShareIntent(
					this,
					null
				)
				startActivity(Intent.createChooser(shareIntent, "공유하기"))
			}
			findViewById<ImageButton>(R.id.btn_take_camera) -> {
				val chooser = Intent(Intent.ACTION_PICK)
				chooser.type = "image/*"
				// Request code 7891 returns to onActivityResult, which starts cropping with the
				// current aspect ratio.
				startActivityForResult(chooser, 7891)
			}
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg01) -> selectBackground(1)
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg02) -> selectBackground(2)
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg03) -> selectBackground(3)
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg04) -> selectBackground(4)
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg05) -> selectBackground(5)
			findViewById<ImageButton>(R.id.btn_take_imageshare_bg06) -> selectBackground(6)
			findViewById<ImageButton>(R.id.btn_imageshare_fontsize_minus) -> {
				// The limits 1 and 19 keep fontSizes[fontSizeIndex - 1] inside the 19-entry list.
				if (fontSizeIndex <= 1)
					return

				fontSizeIndex -= 1
				updatePreview()
			}
			findViewById<ImageButton>(R.id.btn_imageshare_fontsize_plus) -> {
				if (fontSizeIndex >= 19)
					return

				fontSizeIndex += 1
				updatePreview()
			}
		}
	}

	/**
	 * Sources other than the two checkboxes return before the rebuild.
	 */
	override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {

		when (view) {
			findViewById<CheckBox>(R.id.cb_imageshare_paragraph_linebreak) -> lineBreakEnabled =
				isChecked
			findViewById<CheckBox>(R.id.cb_imageshare_shadow_effect) -> shadowEnabled =
				isChecked
			else -> return
		}

		updatePreview()
	}

	override fun onButtonChecked(
		group: MaterialButtonToggleGroup,
		checkedId: Int,
		isChecked: Boolean
	) {
		// Only check events change state. An uncheck that leaves the group with nothing checked
		// (checkedButtonId -1) checks the same button again, so each group always keeps one
		// choice.
		if (isChecked) {
			var shouldUpdateImageScreen = false

			when (checkedId) {
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor01).id -> textColorIndex = 0
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor02).id -> textColorIndex = 1
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor03).id -> textColorIndex = 2
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor04).id -> textColorIndex = 3
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor05).id -> textColorIndex = 4
				findViewById<MaterialButton>(R.id.btn_imageshare_textcolor06).id -> textColorIndex = 5
				// Ratio changes resize the card in updateImageSize before updatePreview, so the
				// line-fitting pass measures the new size.
				findViewById<MaterialButton>(R.id.btn_imageshare_screen_suare).id -> {
					shouldUpdateImageScreen = true
					screenRatioIndex = 0
				}
				findViewById<MaterialButton>(R.id.btn_imageshare_screen_vertical).id -> {
					shouldUpdateImageScreen = true
					screenRatioIndex = 1
				}
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph01).id -> {
					paragraphAlignment = 0
				}
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph02).id -> {
					paragraphAlignment = 1
				}
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph03).id -> {
					paragraphAlignment = 2
				}
				findViewById<MaterialButton>(R.id.btn_imageshare_paragraph04).id -> {
					paragraphAlignment = 3
				}
				else -> {
					// Unknown ids return without a rebuild.
					return
				}
			}
			if (shouldUpdateImageScreen) {
				updateImageSize()
				updatePreview()
			} else {
				updatePreview()
			}
		} else {
			val selectedButtonId = group.checkedButtonId
			if (selectedButtonId == -1) {
				group.check(checkedId)
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return
		}
		// The stream opened for the crop result is closed in the finally block, including when
		// decoding throws.
		var inputStream: InputStream? = null

		try {
			var uri: Uri? = null
			when (requestCode) {
				// 203 is the crop request started below. The cropped image is decoded into
				// customBackground, and selectBackground(0) then shows it.
				203 -> {
					val result =
						data?.getParcelableExtra<CropImage.ActivityResult>(
							"CROP_IMAGE_EXTRA_RESULT"
						)
					uri = result!!.uri

					if (uri != null) {
						inputStream = contentResolver.openInputStream(uri)
						customBackground = Drawable.createFromStream(inputStream, uri.toString())
						selectBackground(0)
					}
				}
				7891 -> {
					if (data != null) {
						uri = data.data
					}

					if (uri != null) {
						// The crop ratio matches the card: 1:1 for square, 3:4 otherwise, the same
						// proportions updateImageSize uses.
						val ratio: Pair<Int, Int>
						if (this.screenRatioIndex == 0) {
							ratio = Pair(1, 1)
						} else {
							ratio = Pair(3, 4)
						}

						val options = CropImageOptions()
						options.aspectRatioX = ratio.first
						options.aspectRatioY = ratio.second
						options.fixAspectRatio = true
						options.guidelines = CropImageView.Guidelines.ON
						options.validate()
						options.validate()

						// CropImageActivity receives the source URI and options inside one bundle
						// extra and reports back under request code 203.
						val cropImg = Intent()
						cropImg.setClass(this, CropImageActivity::class.java)

						val cropOpts = Bundle()
						cropOpts.putParcelable(
							"CROP_IMAGE_EXTRA_SOURCE",
							uri
						)
						cropOpts.putParcelable(
							"CROP_IMAGE_EXTRA_OPTIONS",
							options
						)

						cropImg.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropOpts)

						startActivityForResult(cropImg, 203)
					}
				}
				1001 -> {
					if (data != null) {
						uri = data.data
					}

					if (uri != null) {
						// After import, the preview is rebuilt through the callback.
						getFontViewModel().importFont(uri, this) { updatePreview() }
					}
				}
			}
		} finally {
			inputStream?.close()
		}

	}

	/**
	 * Parses the wrapped paragraph HTML: on API 24+ with FROM_HTML_MODE_LEGACY, below that with
	 * the one-argument form.
	 */
	private fun toSpanned(
		String: String)
	: Spanned {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(String, Html.FROM_HTML_MODE_LEGACY)
		} else {
			Html.fromHtml(String)
		}
	}

	/**
	 * Registered on the body TextView in onCreate; it has no body, so layout changes cause no work
	 * here.
	 */
	override fun onLayoutChange(
		view: View?,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int
	) {
	}

	/**
	 * Recomputes the card from the new display height and orientation, then rebuilds the preview
	 * for it.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)

		updateImageSize()
		updatePreview()
	}

    /** The view with [id] in this screen, under the name the click dispatchers use. */
    fun findView(id: Int): View = findViewById(id)

    companion object {
        /** The starting value, as the font-list observer reads it (app.ebook.handlers.LiveDataObserver). */
        const val DEFAULT_INT = 0
    }
}
