package settings

import android.content.DialogInterface
import com.evdator.ebook.ui.setting.SettingActivity

/**
 * Yes button of the settings screen's logout confirm: the logout request is sent with the dialog,
 * which the request's result handlers close.
 */
class SettingConfirmCallback(private val activity: SettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.subscribeAfterDelay(dialog)
    }
}
