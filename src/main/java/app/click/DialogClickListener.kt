package app.click

import android.content.DialogInterface
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

/**
 * Dialog button listener; [kind] selects what a press does on [target], so a target that does not
 * match its kind throws ClassCastException.
 */
class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                // Cancel of the book edit screen's delete question: nothing is deleted, the
                // dialog closes and the selection stays as it was.
                val activity = target as BookEditActivity
                dialog?.dismiss()
                ActivityHelper.resetFocus(activity)
            }
        }
    }
}
