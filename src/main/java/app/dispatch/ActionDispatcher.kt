package app.dispatch

import android.app.Activity
import app.click.ActivityHelper
import app.lounge.LoungeDiscussionFragment
import app.sync.ReadBookManager
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.functions.Consumer

/**
 * Shared request callback; [kind] selects which screen's handler runs on [target], so a target
 * that does not match its kind fails at the cast.
 */
class ActionDispatcher(val target: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            19 -> {
                // The isopen update of a discussion failed: the progress overlay goes and the
                // error message is shown.
                val activity = target as Activity
                ActivityHelper.hideProgress(activity)
                ReadBookManager.handleError(activity, value as Throwable)
            }
            20 -> {
                // The discussion book list arrived for the fragment's keyword.
                val fragment = target as LoungeDiscussionFragment
                fragment.showDiscussionBooks(value as HomeAPI.ReadingNoteBookList)
            }
        }
    }
}
