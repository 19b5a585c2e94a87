/*
 * Runs one deferred action, picked by the action code given at construction, against a target
 * whose expected type depends on that code. Each branch casts mTarget directly, so pairing a code
 * with the wrong target throws ClassCastException when run() executes. Codes with no branch of
 * their own, WAKE_LOCK_FINISHER among them, reach the else branch, which logs a warning and calls
 * finish on the target.
 */
package app.click

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ComicViewerViewModel
import com.evdator.ebook.R
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment
import android.content.Intent

class ActionRunnable(private val mTarget: Any, private val mAction: Int) :
    Runnable {

    override fun run() {
        when (mAction) {
            // Hides the keyboard using the discussion field's window token, collapses the info
            // area, empties the field and drops its focus. The whole edit area is also hidden when
            // onlyUser is "Y".
            CHAT_SCROLL -> {
                val activity = mTarget as LoungeBookDiscussionListActivity
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.findViewById<EditText>(R.id.et_discussion_text).windowToken, 0)
                activity.findViewById<LinearLayout>(R.id.ll_discussion_info_area).visibility = View.GONE
                activity.findViewById<EditText>(R.id.et_discussion_text).setText("")
                if (activity.onlyUser == "Y") {
                    activity.findViewById<ConstraintLayout>(R.id.cl_edit_text_area).visibility = View.GONE
                }
                activity.findViewById<EditText>(R.id.et_discussion_text).clearFocus()
            }

            COMIC_RECYCLE -> {
                val fragment = mTarget as ComicMainFragment
                fragment.updateDisplayMode()
                val viewModel =
                    fragment.viewModel

                // A null isScrollMode counts as paged mode. In scroll mode the adapter is
                // refreshed and the list jumps to the image controller's currentIndex, and a null
                // binding skips the jump. Progress is updated in both modes.
                if (viewModel.isScrollMode.value == true) {
                    fragment.pageAdapter.notifyDataSetChanged()
                    fragment.binding?.listView?.setSelection(
                        fragment.viewModel.imageController.currentIndex
                    )
                } else {
                    fragment.showPageTransition()
                }

                fragment.updateProgress()
            }

            DIALOG_DISMISS -> {
                val dialog = mTarget as DeviceNameDialog
                dialog.dialog?.dismiss()
            }

            else -> {
                val request = mTarget // Firebase's WithinAppServiceConnection.BindRequest, package-private there: read by reflection
                // getDeclaredField and getDeclaredMethod search only the target's own class, so
                // intent and finish must be declared there or reflection throws.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + (request.javaClass.getDeclaredField("intent").apply { isAccessible = true }.get(request) as Intent).action + " Releasing WakeLock."
                )
                request.javaClass.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(request)
            }
        }
    }

    companion object {
        const val DIALOG_DISMISS: Int = 0
        const val CHAT_SCROLL: Int = 1
        const val COMIC_RECYCLE: Int = 2
        const val WAKE_LOCK_FINISHER: Int = 3
    }
}
