package radio

import android.widget.RadioGroup
import com.evdator.ebook.R
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

/**
 * The view-mode radio group of the book edit screen's filter panel. Kind 1 records the choice in
 * BookEditActivity.viewMode: cb_list gives 1 (list) and cb_img gives 2 (grid); any other id leaves
 * it as it was. The choice is saved and applied when the panel is closed (ApplyClickListener 0).
 * Other kinds do nothing.
 */
class ViewModeChangeListener(val activity: BookEditActivity, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (kind != 1) return
        when (checkedId) {
            R.id.cb_list -> activity.viewMode = 1
            R.id.cb_img -> activity.viewMode = 2
        }
    }
}
