/*
 * Each property looks up one view of the TTS setting layout by id, on every read and with no
 * caching, so each access walks the fragment's view tree again. Every getter goes through
 * requireView, so reading one before the fragment has a view, or after that view is destroyed,
 * throws IllegalStateException.
 */
package app.tts2

import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.evdator.ebook.R

// The views of tts_setting_dialog, looked up in TtsSettingFragment's view: what the Kotlin
// synthetic import kotlinx.android.synthetic.main.tts_setting_dialog.* stood for.

val TtsSettingFragment.iv_toolbar_back: ImageView get() = requireView().findViewById(R.id.iv_toolbar_back)
val TtsSettingFragment.ib_speed_minus: ImageButton get() = requireView().findViewById(R.id.ib_speed_minus)
val TtsSettingFragment.ib_line_space_plus: ImageButton get() = requireView().findViewById(R.id.ib_line_space_plus)
val TtsSettingFragment.ib_pitch_minus: ImageButton get() = requireView().findViewById(R.id.ib_pitch_minus)
val TtsSettingFragment.ib_pitch_plus: ImageButton get() = requireView().findViewById(R.id.ib_pitch_plus)
/**
 * findViewById is generic, so the declared property type picks the view class; a view of another
 * class under that id fails with ClassCastException when read.
 */
val TtsSettingFragment.tv_tts_current_speed: TextView get() = requireView().findViewById(R.id.tv_tts_current_speed)
val TtsSettingFragment.tv_tts_current_pitch: TextView get() = requireView().findViewById(R.id.tv_tts_current_pitch)
val TtsSettingFragment.cb_parentheses: CheckBox get() = requireView().findViewById(R.id.cb_parentheses)
val TtsSettingFragment.cb_chinese_character: CheckBox get() = requireView().findViewById(R.id.cb_chinese_character)
val TtsSettingFragment.cb_tts_unicode: CheckBox get() = requireView().findViewById(R.id.cb_tts_unicode)
val TtsSettingFragment.cb_tts_external_media: CheckBox get() = requireView().findViewById(R.id.cb_tts_external_media)
