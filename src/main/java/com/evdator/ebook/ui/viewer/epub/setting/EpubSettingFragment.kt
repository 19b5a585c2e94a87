/*
 * Shows the EPUB reader's settings screen: it loads stored preferences into two spinners and eight
 * checkboxes, and hands the results to the reader when the view is torn down. Spinner choices are
 * written to Prefs as soon as they are picked. Checkbox values are only applied and saved in
 * onDestroyView, through the activity-scoped AnnotationViewModel and its epubView. The touch-area
 * button label follows PageTouchActivity.touchAreaSubject while the view exists. onCreate forces
 * orientation lock, and onViewCreated switches the volume stream; onDestroyView applies the chosen
 * lock and full-screen state and restores the saved stream.
 */
package com.evdator.ebook.ui.viewer.epub.setting

import android.app.UiModeManager
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import com.evdator.ebook.R
import com.evdator.ebook.ui.PageTouchActivity
import com.evdator.ebook.Evdator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.data.Prefs
import app.util.ViewUtils
import app.epub.task.AnnotationViewModel

class EpubSettingFragment: Fragment() {
    /**
     * Created in onCreate and cleared in onDestroyView; it holds the touch-area subscription made
     * in onViewCreated.
     */
    lateinit var disposeBag: CompositeDisposable
    /**
     * Scoped to the host activity, so the flags and epubView calls made in onDestroyView reach the
     * reader screen that opened these settings.
     */
    val viewModel by activityViewModels<AnnotationViewModel>()

    lateinit var toolbarTitle: TextView
    lateinit var toolbarClose: ImageView

    lateinit var pageTouchButton: Button

    // bottom_info
    lateinit var bottomInfoArea: LinearLayout
    lateinit var bottomInfoSpinner: Spinner

    /** The bottom-info spinner under its view id (sp_bottom_info), as the click dispatchers read it. */
    val sp_bottom_info: Spinner get() = bottomInfoSpinner

    // page effect
    lateinit var pageEffectArea: LinearLayout
    lateinit var pageEffectSpinner: Spinner

    lateinit var doublePageCheckBox: CheckBox
    lateinit var volumeKeyPageCheckBox: CheckBox
    lateinit var gestureBrightnessCheckBox: CheckBox
    lateinit var rotateLockCheckBox: CheckBox
    lateinit var keepScreenOnCheckBox: CheckBox
    lateinit var fullScreenCheckBox: CheckBox
    lateinit var epubScrollModeCheckBox: CheckBox
    lateinit var pinchZoomTextSizeCheckBox: CheckBox

    /**
     * Holds the activity's volume stream from onViewCreated until onDestroyView puts it back;
     * USE_DEFAULT_STREAM_TYPE is only the value before onViewCreated runs.
     */
    private var previousVolumeStream = AudioManager.USE_DEFAULT_STREAM_TYPE

    companion object {
        const val defaultBottomInfoHeight = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While the screen is open, orientation is always locked and immersive mode follows the
        // stored full-screen flag; onDestroyView later applies the checkbox choices instead.
        ViewUtils.setImmersive(requireActivity(), Prefs.getBoolean("KEY_FULL_SCREEN", false))
        ViewUtils.lockOrientation(requireActivity(), true)

        disposeBag = CompositeDisposable()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.epub_setting_fragment, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarTitle = view.findViewById(R.id.tv_toolbar_title)
        toolbarClose = view.findViewById(R.id.iv_toolbar_close)

        pageTouchButton = view.findViewById(R.id.btn_page_touch)

        bottomInfoArea = view.findViewById(R.id.ll_spiner_bottom_info_area)
        bottomInfoSpinner = view.findViewById(R.id.sp_bottom_info)

        pageEffectArea = view.findViewById(R.id.ll_epub_spinner_page_effect_area)
        pageEffectSpinner = view.findViewById(R.id.sp_epub_page_effect)

        doublePageCheckBox = view.findViewById(R.id.cb_double_page)
        volumeKeyPageCheckBox = view.findViewById(R.id.cb_use_volumeKey_move_page)
        gestureBrightnessCheckBox = view.findViewById(R.id.cb_gesture_brightness)
        rotateLockCheckBox = view.findViewById(R.id.cb_rotate_lock)
        keepScreenOnCheckBox = view.findViewById(R.id.cb_keep_screen_on)
        fullScreenCheckBox = view.findViewById(R.id.cb_full_screen)
        epubScrollModeCheckBox = view.findViewById(R.id.cb_epub_scroll_mode)
        pinchZoomTextSizeCheckBox = view.findViewById(R.id.cb_use_pinch_zoom_text_size)

        toolbarTitle.text = getString(R.string.screen_setting)

        toolbarClose.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val bottomInfoAdapter = createSpinnerAdapter(
            R.array.bottom_info
        )
        bottomInfoSpinner.adapter = bottomInfoAdapter

        val pageEffectAdapter = createSpinnerAdapter(
            R.array.page_effect_epub
        )
        pageEffectSpinner.adapter = pageEffectAdapter

        val prefs = Prefs.INSTANCE
        // Stored style and spinner position are swapped for 1 and 2: style 0 → position 0, style 2
        // → position 1, style 1 → position 2. Any other stored value leaves the spinner on its
        // default first item.
        val bottomInfoPref = Prefs.getInt("KEY_EPUB_BOTTOM_STYLE", 0)
        if (bottomInfoPref == 0) {
            bottomInfoSpinner.setSelection(0)
        } else if (bottomInfoPref == 2) {
            bottomInfoSpinner.setSelection(1)
        } else if (bottomInfoPref == 1) {
            bottomInfoSpinner.setSelection(2)
        }

        // The effect is stored as an enum ordinal, with -1 meaning unset and read as NONE. Only
        // NONE and CURL have a spinner row; any other effect leaves the selection as it is.
        val pageEffectTypeOrdinal = Prefs.preferences.getInt("KEY_EPUB_PAGE_EFFECT_TYPE", -1)
        val pageEffect = when {
            pageEffectTypeOrdinal >= 0 -> BDB_PAGE_EFFECT.values()[pageEffectTypeOrdinal]
            else -> BDB_PAGE_EFFECT.NONE
        }
        when (pageEffect) {
            BDB_PAGE_EFFECT.NONE -> pageEffectSpinner.setSelection(0)
            BDB_PAGE_EFFECT.CURL -> pageEffectSpinner.setSelection(1)
            else -> {}
        }
        // A spinner can report its current selection to a newly set listener on the next layout,
        // so this may run once with the restored position and write back the same style. Example:
        // position 1 stores style 2.
        bottomInfoSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (bottomInfoArea.visibility == View.VISIBLE) {
                    // spinner positions 1 and 2 are stored as styles 2 and 1
                    val bottomStyle = when (position) {
                        1 -> 2
                        2 -> 1
                        else -> 0
                    }
                    Prefs.putInt("KEY_EPUB_BOTTOM_STYLE", bottomStyle)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Returning false leaves the touch unconsumed, so the spinner still gets its normal touch
        // handling.
        bottomInfoSpinner.setOnTouchListener { _, _ -> false }

        pageEffectSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // When the row is hidden, nothing is stored and the saved effect stays as it was.
                if (pageEffectArea.visibility != View.VISIBLE) return
                val bdb_page_effect = when (position) {
                    1 -> BDB_PAGE_EFFECT.CURL
                    else -> BDB_PAGE_EFFECT.NONE
                }
                // Saved as an ordinal so that the lookup near the top of onViewCreated can index
                // BDB_PAGE_EFFECT.values() with it.
                Prefs.putInt("KEY_EPUB_PAGE_EFFECT_TYPE", bdb_page_effect.ordinal)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        pageEffectSpinner.setOnTouchListener { _, _ -> false }

        // Sets the label from the stored code first; later changes arrive through touchAreaSubject
        // below.
        updateTouchAreaButton(Prefs.getInt("key_touch_area", 0))

        // updateTouchAreaButton changes views, so events are moved to the main thread. The
        // subscription ends when onDestroyView clears disposeBag.
        PageTouchActivity.touchAreaSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateTouchAreaButton(it.code) }
            .addTo(disposeBag)

        doublePageCheckBox.isChecked = Prefs.getBoolean("KEY_EPUB_HORIZONTAL_2PAGE", false)
        volumeKeyPageCheckBox.isChecked = Prefs.getBoolean("KEY_VOLUM_MOVE", false)
        gestureBrightnessCheckBox.isChecked = Prefs.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", true)
        rotateLockCheckBox.isChecked = Prefs.getBoolean("KEY_USE_LOCK_ROATE", false)
        keepScreenOnCheckBox.isChecked = Prefs.getBoolean("KEY_KEEP_SCREEN_ON", false)
        fullScreenCheckBox.isChecked = Prefs.getBoolean("KEY_FULL_SCREEN", false)
        epubScrollModeCheckBox.isChecked = Prefs.getBoolean("KEY_EPUB_SCROLL_MODE", false)
        pinchZoomTextSizeCheckBox.isChecked = Prefs.getBoolean("KEY_EPUB_USE_PINCH_ZOOM", false)

        // The dialog runs as a child fragment; any new choice it makes comes back through
        // touchAreaSubject rather than a result callback.
        pageTouchButton.setOnClickListener {
            PageTouchContainerDialog().show(childFragmentManager, "")
        }
        // A tap anywhere in the row opens the spinner's dropdown, as if the spinner itself had
        // been tapped.
        bottomInfoArea.setOnClickListener {
            bottomInfoSpinner.performClick()
        }
        pageEffectArea.setOnClickListener {
            pageEffectSpinner.performClick()
        }

        // The current stream is saved before the switch so that onDestroyView can restore it.
        // STREAM_MUSIC makes the volume keys change media volume while settings are shown.
        previousVolumeStream = requireActivity().volumeControlStream
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * Codes 0 to 4 pick a label; any other code keeps the current text but still resets the colour
     * and font. The colour is white-ish when dark mode is in effect and black-ish otherwise, and
     * needs an attached context because of context!!.
     */
    fun updateTouchAreaButton(touchArea: Int) {
        if (touchArea == 0) {
            pageTouchButton.text = getString(R.string.touch_area_ltor)
        } else if (touchArea == 1) {
            pageTouchButton.text = getString(R.string.touch_area_rtol)
        } else if (touchArea == 2) {
            pageTouchButton.text = getString(R.string.touch_area_next_only)
        } else if (touchArea == 3) {
            pageTouchButton.text = getString(R.string.touch_area_ttob)
        } else if (touchArea == 4) {
            pageTouchButton.text = getString(R.string.touch_area_btot)
        }

        val prefs = Prefs.INSTANCE
        // Dark mode comes from the system night mode when KEY_USE_SYSTEM_MODE is set. Otherwise it
        // comes from the stored AppTheme ordinal, which defaults to LIGHT when unset (-1).
        val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            // "uimode" is the name of the Android UI mode service, so the cast to UiModeManager
            // matches what getSystemService returns.
            val uiModeManager = Evdator.getInstance().getSystemService("uimode") as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val pref = Prefs.preferences
            val themeModeOrdinal = pref.getInt("KEY_APP_THEME", -1)
            val themeMode = when {
                themeModeOrdinal >= 0 -> {
                    app.data.AppTheme.values()[themeModeOrdinal]
                }
                else -> app.data.AppTheme.LIGHT
            }
            // This when has no else branch, so the compiler requires LIGHT and DARK to cover every
            // AppTheme value.
            when (themeMode) {
                app.data.AppTheme.LIGHT -> false
                app.data.AppTheme.DARK -> true
            }
        }
        val buttonTextColor = if (isDarkMode) R.color.white_apha60 else R.color.black_apha60
        pageTouchButton.setTextColor(ContextCompat.getColor(context!!, buttonTextColor))
        pageTouchButton.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)
    }

    /**
     * Builds an adapter over a string-array resource, using one layout for the closed spinner and
     * another for dropdown rows. Every dropdown row that is built turns off the list's vertical
     * scrollbar.
     */
    fun createSpinnerAdapter(arrayResourceId: Int): ArrayAdapter<String> {
        val contentArray = resources.getStringArray(arrayResourceId)

        val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(requireContext(), R.layout.spinner_list_setting_item, contentArray) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                parent.isVerticalScrollBarEnabled = false
                val view = super.getDropDownView(position, convertView, parent)

                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting_item)

        return adapter
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the checkboxes still hold the user's final state.
        // The epubView calls are skipped when no view is attached.
        viewModel.gestureBrightness.value = gestureBrightnessCheckBox.isChecked
        viewModel.lockRotation.value = rotateLockCheckBox.isChecked
        viewModel.keepScreenOn.value = keepScreenOnCheckBox.isChecked
        viewModel.epubView?.setBright(gestureBrightnessCheckBox.isChecked)
        viewModel.epubView?.setUsePinchZoom(pinchZoomTextSizeCheckBox.isChecked)

        val bottomInfoIndex = bottomInfoSpinner.selectedItemPosition
        val fullScreen = fullScreenCheckBox.isChecked
        val doublePage = doublePageCheckBox.isChecked
        val scrollMode = epubScrollModeCheckBox.isChecked
        // Position 0 means no bottom info and gives height 0. Positions 1 and 2 both use the view
        // model's height; for example, position 2 (stored style 1) takes
        // viewModel.bottomInfoHeight.
        val bottomInfoHeight = if (bottomInfoIndex != 0) viewModel.bottomInfoHeight else 0
        // In scroll mode, double page is forced off and its change does not trigger a reload. A
        // reload is requested only if the bottom height or full-screen flag changed; a null
        // epubView counts as unchanged. An engine still in HSCROLL is switched with
        // changeScrollMode(true).
        if (scrollMode) {
            val heightChanged = viewModel.epubView?.setBottomInfoHeight(bottomInfoHeight) ?: false
            val fullScreenChanged = viewModel.epubView?.setIsFullScreen(fullScreen) ?: false
            // double page is turned off while scrolling
            viewModel.setDoublePage(false)
            if (heightChanged || fullScreenChanged) {
                viewModel.reloadRequired.value = true
            }
            if (viewModel.epubView?.getmConfig()?.scrollMode == BDB_SCROLL_MODE.HSCROLL) {
                viewModel.changeScrollMode(true)
            }
        } else {
            // In paged mode, the double-page checkbox is applied and also counts toward a reload.
            // An engine still in VSCROLL is switched back with changeScrollMode(false).
            val heightChanged = viewModel.epubView?.setBottomInfoHeight(bottomInfoHeight) ?: false
            val fullScreenChanged = viewModel.epubView?.setIsFullScreen(fullScreen) ?: false
            val doublePageChanged = viewModel.setDoublePage(doublePage)
            if (heightChanged || fullScreenChanged || doublePageChanged) {
                viewModel.reloadRequired.value = true
            }
            if (viewModel.epubView?.getmConfig()?.scrollMode == BDB_SCROLL_MODE.VSCROLL) {
                viewModel.changeScrollMode(false)
            }
        }
        // The animation layer type follows the scroll-mode checkbox in both branches above.
        viewModel.epubView?.setAnimationLayerType(epubScrollModeCheckBox.isChecked)

        super.onDestroyView()
        // Replaces the forced lock and stored full-screen state from onCreate with the values the
        // user left checked.
        ViewUtils.setImmersive(requireActivity(), fullScreenCheckBox.isChecked)
        ViewUtils.lockOrientation(requireActivity(), rotateLockCheckBox.isChecked)
        // Restores the stream saved in onViewCreated, so volume keys go back to their earlier
        // behaviour.
        requireActivity().volumeControlStream = previousVolumeStream

        // clear() disposes the touch-area subscription but leaves the bag usable for the next
        // onViewCreated.
        disposeBag.clear()

        val prefs = Prefs.INSTANCE
        // Persists every checkbox so the next onViewCreated restores it. Spinner choices do not
        // need saving here because their listeners already wrote them.
        Prefs.putBoolean("KEY_EPUB_HORIZONTAL_2PAGE", doublePageCheckBox.isChecked)
        Prefs.putBoolean("KEY_USE_GESTURE_BRIGHTNESS", gestureBrightnessCheckBox.isChecked)
        Prefs.putBoolean("KEY_USE_LOCK_ROATE", rotateLockCheckBox.isChecked)
        Prefs.putBoolean("KEY_KEEP_SCREEN_ON", keepScreenOnCheckBox.isChecked)
        Prefs.putBoolean("KEY_FULL_SCREEN", fullScreenCheckBox.isChecked)
        Prefs.putBoolean("KEY_VOLUM_MOVE", volumeKeyPageCheckBox.isChecked)
        Prefs.putBoolean("KEY_EPUB_SCROLL_MODE", epubScrollModeCheckBox.isChecked)
        Prefs.putBoolean("KEY_EPUB_USE_PINCH_ZOOM", pinchZoomTextSizeCheckBox.isChecked)
    }
}
