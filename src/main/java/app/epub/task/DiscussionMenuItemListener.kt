package app.epub.task

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.bookshelf.list.BookReportViewHolder
import app.click.BookActionListener
import app.click.ViewerEvent
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report

/**
 * Items of a lounge discussion's popup menu, as the report rows handle theirs: modify hides the
 * row's menu area and posts ReportShareEvent (the edit event of the report rows), delete posts
 * ReportEvent and share posts ReportDetailEvent. No click is reported as consumed.
 */
class DiscussionMenuItemListener(
    private val holder: BookReportViewHolder,
    private val listener: BookActionListener,
    private val report: Report,
    private val bookcode: String
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val event: ViewerEvent = when (item.itemId) {
            R.id.action_report_modify -> {
                holder.ellipsisArea.visibility = View.INVISIBLE
                ViewerEvent.ReportShareEvent(report)
            }
            R.id.action_report_delete -> ViewerEvent.ReportEvent(report)
            R.id.action_report_share -> ViewerEvent.ReportDetailEvent(report)
            else -> return false
        }
        listener.onHomeEvent(event)
        return false
    }
}
