package app.dispatch

import android.app.Activity
import app.click.ActivityHelper
import app.lounge.LoungeDiscussionFragment
import app.sync.ReadBookManager
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Shared request callback; [kind] selects which screen's handler runs on [target], so a target
 * that does not match its kind fails at the cast.
 */
class ActionDispatcher(val target: Any, val kind: Int) : Consumer<Any?>, Predicate<Any> {

    override fun accept(value: Any?) {
        when (kind) {
            9 -> {
                // The book detail's "add to my books" came back: handled as the reading-list
                // edit result (app.callback.ActionDispatcher kind 6).
                app.callback.ActionDispatcher(target, 6).accept(value)
            }
            17 -> {
                // The notes of the reading-note screen's book arrived.
                val activity = target as com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
                val result = value as com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
                activity.showNotes(result.notes)
            }
            19 -> {
                // The isopen update of a discussion failed: the progress overlay goes and the
                // error message is shown.
                val activity = target as Activity
                ActivityHelper.hideProgress(activity)
                ReadBookManager.handleError(activity, value as Throwable)
            }
            14 -> {
                // A download has been saved (the downloads list's filter lets only those through):
                // the list is built again from the reloaded downloads.
                (target as app.download.DownloadBookFragment).refreshBookInfo()
            }
            20 -> {
                // The discussion book list arrived for the fragment's keyword.
                val fragment = target as LoungeDiscussionFragment
                fragment.showDiscussionBooks(value as HomeAPI.ReadingNoteBookList)
            }
        }
    }

    /** Kind 12: whether a download queue event is about the book [target] (its key is the code). */
    override fun test(value: Any): Boolean {
        return when (kind) {
            12 -> (value as download.DownloadItem).key == (target as com.evdator.ebook.db.data.MyBook).bookcode
            else -> false
        }
    }
}
