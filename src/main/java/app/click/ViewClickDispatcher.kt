package app.click

import android.view.View
import app.tts2.TtsSettingFragment

/**
 * Click listener whose kind picks what a click does on target; a target that does not match
 * kind throws ClassCastException.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            23 -> {
                val fragment = target as TtsSettingFragment
                // Raises the pitch by one with a ceiling of 20 (a pitch of 2.0).
                if (fragment.pitchLevel < 20) {
                    fragment.pitchLevel += 1
                } else {
                    fragment.pitchLevel = 20
                }
                fragment.updatePitch(fragment.pitchLevel)
            }
        }
    }
}
