package app.click

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evdator.ebook.ui.setting.SettingActivity

/**
 * Positive button of the settings confirm dialogs. Kind 1 (the logout confirm): the settings screen
 * sends the logout request with the dialog, which its result handlers close.
 * As a view's click listener, kind 27 is the PDF table of contents' back button: it leaves the screen.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener,
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            27 -> NavHostFragment.findNavController(target as Fragment).popBackStack()
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> (target as SettingActivity).subscribeAfterDelay(dialog)
        }
    }
}
