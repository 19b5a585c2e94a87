package app.click

import android.content.DialogInterface
import com.evdator.ebook.ui.setting.SettingActivity

/**
 * Positive button of the settings confirm dialogs. Kind 1 (the logout confirm): the settings screen
 * sends the logout request with the dialog, which its result handlers close.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> (target as SettingActivity).subscribeAfterDelay(dialog)
        }
    }
}
