package app.notes2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity

/**
 * Posted on a view after a focus request, so it runs once the focus has moved.
 * [action] 1 ([app.click.ClickHandler2.DEFAULT_INDEX]): opens the soft keyboard on the purchase
 * search screen's search field.
 */
class DelayedAction(private val target: Any, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            1 -> {
                val activity = target as PurchaseSearchActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.searchEdit, 0)
            }
        }
    }
}
