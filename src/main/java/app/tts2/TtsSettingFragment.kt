/*
 * A bottom sheet that edits a TtsSetting taken from its arguments, holding speed and pitch as
 * integer levels and four checkboxes as boolean fields. onViewCreated turns the stored speed and
 * pitch into levels and fills in the checkboxes. updateSpeed and updatePitch write a level back
 * into the setting, show it with one decimal and change the minus/plus drawables at the ends of
 * the range. When the view is destroyed, the levels and checkbox states are copied into the
 * setting, saved through AdManager.bdbListener and emitted on settingSubject, which onCreate
 * routes to ApiFilter.ttsSettingHandler on the main thread.
 */
package app.tts2

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickDispatcher
import app.click.ClickHandler
import app.click.OnClickDispatcher
import app.click.ViewClickDispatcher
import app.data.ApiFilter
import app.data.Prefs
import app.tts.TtsSetting
import app.ui.reader.FullScreenBottomSheet
import app.util.ThemeUtils
import app.viewer.style.StyleSwitchCheckedListener
import com.evdator.ebook.R
import manager.AdManager
import kotlin.math.roundToInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo

class TtsSettingFragment : FullScreenBottomSheet() {

    /**
     * Speed level; the default 5 gives 5 × 0.2 = 1.0 through scaleSetting. It is a public field,
     * so code outside the fragment can read and set it.
     */
    @JvmField var speedLevel: Int = 5
    /**
     * Pitch level; the default 10 gives 10 × 0.1 = 1.0 through scaleSetting.
     */
    @JvmField var pitchLevel: Int = 10
    /**
     * Set only in onCreate from the arguments; when arguments are null the fragment dismisses and
     * this stays unset, so any later access throws.
     */
    private lateinit var ttsSetting : TtsSetting
    private lateinit var disposeBag : CompositeDisposable

    /** The settings this screen edits; its switch listeners write into them. */
    fun getViewModel(): TtsSetting = ttsSetting

    /**
     * With a non-null container, the two-argument inflate attaches the layout to container and
     * returns container rather than the layout root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tts_setting_dialog, container)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
        // Arguments must hold a TtsSetting under KEY_TTS_SETTING; a missing entry makes the !!
        // throw.
        arguments?.run {
            ttsSetting = getParcelable<TtsSetting>("KEY_TTS_SETTING")!!
        } ?: run {
            dismiss()
        }

        // The subscription result goes into disposeBag, and disposeBag.dispose() runs at the end of
        // onDestroyView.
        settingSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiFilter.ttsSettingHandler)
            .addTo(disposeBag)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Levels and checkbox states are copied into ttsSetting first, so the saved preferences
        // and the emitted object carry the final values.
        ttsSetting.apply {
            speed = scaleSetting(speedLevel, 0)
            pitch = scaleSetting(pitchLevel, 1)
            bracket = cb_parentheses.isChecked
            chineseCharacterExclude = cb_chinese_character.isChecked
            unicode = cb_tts_unicode.isChecked
            // This screen does not edit moveType: it is read from Prefs under KEY_TTS_MOVE_TYPE
            // (default 0) and saved again under PREF_KEY_MOVE_TYPE.
            moveType = Prefs.getInt("KEY_TTS_MOVE_TYPE", 0)
            // The checkbox is stored inverted, so a checked box means useFocus = false.
            useFocus = !cb_tts_external_media.isChecked
        }

        ttsSetting.run {
            AdManager.bdbListener.setPrefBoolean("KEY_TTS_BRACKET", bracket)
            // autoChange is saved exactly as received, since nothing on this screen changes it.
            AdManager.bdbListener.setPrefBoolean("KEY_TTS_AUTO_CHANGE", autoChange)
            AdManager.bdbListener.setFloatPref("tts_speed", speed)
            AdManager.bdbListener.setFloatPref("tts_pitch", pitch)
            AdManager.bdbListener.setPrefBoolean("KEY_CHINESE_CHARACTER_EXCLUDE", chineseCharacterExclude)
            AdManager.bdbListener.setPrefBoolean("PREF_KEY_UNICODE", unicode)
            AdManager.bdbListener.setPrefInt("PREF_KEY_MOVE_TYPE", moveType)
            AdManager.bdbListener.setPrefBoolean("PREF_KEY_USE_FOCUS", useFocus)
        }

        ttsSetting.run {
            // Emitted after the preferences are written and before disposeBag is disposed; a
            // PublishSubject passes it only to observers subscribed at this moment and replays
            // nothing.
            settingSubject.onNext(this)
        }

        disposeBag.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iv_toolbar_back.setOnClickListener(OnClickDispatcher(this,26))
        ib_line_space_plus.setOnClickListener(ClickDispatcher(this,26))
        ib_speed_minus.setOnClickListener(ClickHandler(this,24))
        ib_pitch_plus.setOnClickListener(ViewClickDispatcher(this,23))
        ib_pitch_minus.setOnClickListener(app.scroll.tasks.ClickDispatcher(this, 18))

        // Listeners are attached before the checkboxes are set below, so setting a box that
        // changes state also fires its listener.
        cb_parentheses.setOnCheckedChangeListener(FlagCheckListener(this))
        cb_chinese_character.setOnCheckedChangeListener(OptionCheckListener(this))
        cb_tts_unicode.setOnCheckedChangeListener(StyleSwitchCheckedListener(this, 1))
        cb_tts_external_media.setOnCheckedChangeListener(InverseCheckListener(this))

        // The levels are the inverse of scaleSetting: speed 1.4 gives 1.4 / 0.2 = 7 and pitch 0.8
        // gives 8, with roundToInt absorbing float error in the division.
        speedLevel = (ttsSetting.speed/0.2).roundToInt()
        pitchLevel = (ttsSetting.pitch/0.1).roundToInt()

        cb_parentheses.isChecked = ttsSetting.bracket
        cb_chinese_character.isChecked = ttsSetting.chineseCharacterExclude
        cb_tts_unicode.isChecked = ttsSetting.unicode
        cb_tts_external_media.isChecked = !ttsSetting.useFocus

        // These write the level-derived values back into ttsSetting and set the labels and button
        // drawables for the starting state.
        updateSpeed(speedLevel)
        updatePitch(pitchLevel)
    }

    /**
     * Writes level × 0.2 into ttsSetting.speed, but the drawable choice below tests the speedLevel
     * field, not level, so the drawables follow speedLevel only.
     */
    fun updateSpeed(level: Int) {
        ttsSetting.speed = scaleSetting(level, 0)
        tv_tts_current_speed.run {
            text = String.format("%.1f", ttsSetting.speed)
        }

        when {
            // At level 1 or below (speed ≤ 0.2) the minus button gets its _d drawable, and the
            // plus button keeps whatever drawable it had.
            speedLevel <= 1 -> {
                // With KEY_USE_SYSTEM_MODE set, night means the system UiModeManager reports
                // MODE_NIGHT_YES; otherwise ThemeUtils.themeMode decides.
                val nightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                    when (uiModeManager.nightMode) {
                        UiModeManager.MODE_NIGHT_YES -> true
                        else -> false
                    }
                } else {
                    when(ThemeUtils.themeMode) {
                        ThemeUtils.MODE_WHITE -> false
                        ThemeUtils.MODE_NIGHT -> true
                    }
                }

                if (nightMode) ib_speed_minus.setBackgroundResource(R.drawable.icon_minus_wh_d)
                else ib_speed_minus.setBackgroundResource(R.drawable.icon_minus_bk_d)
            }
            // At level 25 or above (speed ≥ 5.0) the plus button, ib_line_space_plus, gets its _d
            // drawable, and the minus button is left as it was.
            speedLevel >= 25 -> {
                val nightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                    when (uiModeManager.nightMode) {
                        // 暗
                        UiModeManager.MODE_NIGHT_YES -> true
                        else -> false
                    }
                } else {
                    when(ThemeUtils.themeMode) {
                        ThemeUtils.MODE_WHITE -> false
                        ThemeUtils.MODE_NIGHT -> true
                    }
                }

                if (nightMode) ib_line_space_plus.setBackgroundResource(R.drawable.icon_plus_wh_d)
                else ib_line_space_plus.setBackgroundResource(R.drawable.icon_plus_bk_d)
            }
            else -> {
                // Inside the range both buttons go back to their normal drawables, chosen by
                // ThemeUtils.isNightMode() without the system-mode check.
                if (ThemeUtils.isNightMode()) ib_speed_minus.setBackgroundResource(R.drawable.icon_minus_wh)
                else ib_speed_minus.setBackgroundResource(R.drawable.icon_minus_bk)

                if (ThemeUtils.isNightMode()) ib_line_space_plus.setBackgroundResource(R.drawable.icon_plus_wh)
                else ib_line_space_plus.setBackgroundResource(R.drawable.icon_plus_bk)
            }
        }
    }

    /**
     * Same flow as updateSpeed: level × 0.1 goes into ttsSetting.pitch, and the drawables follow
     * pitchLevel.
     */
    fun updatePitch(level: Int) {
        ttsSetting.pitch = scaleSetting(level, 1)
        tv_tts_current_pitch.run {
            text = String.format("%.1f", ttsSetting.pitch)
        }

        when {
            // Level 2 or below (pitch ≤ 0.2) marks the minus button, and level 20 or above (pitch
            // ≥ 2.0) marks the plus button.
            pitchLevel <= 2 -> {
                val nightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                    when (uiModeManager.nightMode) {
                        UiModeManager.MODE_NIGHT_YES -> true
                        else -> false
                    }
                } else {
                    when(ThemeUtils.themeMode) {
                        ThemeUtils.MODE_WHITE -> false
                        ThemeUtils.MODE_NIGHT -> true
                    }
                }

                if (nightMode) ib_pitch_minus.setBackgroundResource(R.drawable.icon_minus_wh_d)
                else ib_pitch_minus.setBackgroundResource(R.drawable.icon_minus_bk_d)
            }
            pitchLevel >= 20 -> {
                val nightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                    when (uiModeManager.nightMode) {
                        // 暗
                        UiModeManager.MODE_NIGHT_YES -> true
                        else -> false
                    }
                } else {
                    when(ThemeUtils.themeMode) {
                        ThemeUtils.MODE_WHITE -> false
                        ThemeUtils.MODE_NIGHT -> true
                    }
                }

                if (nightMode) ib_pitch_plus.setBackgroundResource(R.drawable.icon_plus_wh_d)
                else ib_pitch_plus.setBackgroundResource(R.drawable.icon_plus_bk_d)
            }
            else -> {
                if (ThemeUtils.isNightMode()) ib_pitch_minus.setBackgroundResource(R.drawable.icon_minus_wh)
                else ib_pitch_minus.setBackgroundResource(R.drawable.icon_minus_bk)

                if (ThemeUtils.isNightMode()) ib_pitch_plus.setBackgroundResource(R.drawable.icon_plus_wh)
                else ib_pitch_plus.setBackgroundResource(R.drawable.icon_plus_bk)
            }
        }
    }

    /**
     * Returns the same object as getViewModel.
     */
    fun getTtsSetting(): TtsSetting = ttsSetting

    // type 0 scales a speed level, any other type scales a pitch level
    fun scaleSetting(levelFromSeekbar: Int, type: Int): Float {
        // For example, level 7 gives 1.4 as a speed and 0.7 as a pitch.
        return when (type) {
            0 -> levelFromSeekbar * 0.2f
            else -> levelFromSeekbar * 0.1f
        }
    }


    companion object {
        /**
         * Held in the companion object, so one subject is shared by every instance of this
         * fragment and outlives each of them.
         */
        val settingSubject = PublishSubject.create<TtsSetting>()
    }
}
