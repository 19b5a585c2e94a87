/*
 * Three unrelated UI actions share this one Runnable. The kind value picks both the action and the
 * type that target is cast to, so a target that does not match its kind throws ClassCastException
 * only when run() executes.
 */
package app.epub.task

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import app.epub.search.EpubSearchFragment2
import com.lanbevia.runaengine.BDBePubView
import com.evdator.ebook.R
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity

// Runs one of several UI callbacks on target, selected by kind.
class UiRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 re-applies the TTS highlight at the model's stored ttsIndex and ttsPosition;
            // when epubView is null it does nothing.
            0 -> { val viewModel = target as AnnotationViewModel
                val view: BDBePubView? = viewModel.epubView
                if (view != null) {
                    view.AVDTTSHightlightWithIndex(null, viewModel.ttsIndex, viewModel.ttsPosition, false)
                    return
                }
            }
            1 -> { val activity = target as LoungeBookDiscussionListActivity
            // Focus in touch mode must be enabled before requestFocus, or the request can be
            // refused while the device is in touch mode.
            val edittext: EditText = activity.findViewById<EditText>(R.id.et_discussion_text)
                    edittext.setFocusableInTouchMode(true)
                    activity.findViewById<EditText>(R.id.et_discussion_text).requestFocus()
                    // The keyboard is requested only after focus is set, with flags 0.
                    val objInput = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (objInput as InputMethodManager).showSoftInput(
                        activity.findViewById<EditText>(R.id.et_discussion_text),
                        0
                    )
                    activity.findViewById<LinearLayout>(R.id.ll_discussion_info_area).setVisibility(View.VISIBLE)
                    return
            }
            else -> { val fragment = target as EpubSearchFragment2
                fragment.searchAdapter.notifyDataSetChanged()
                return
            }
        }
    }
}
