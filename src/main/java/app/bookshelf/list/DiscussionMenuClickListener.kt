/*
 * Opens the overflow popup for a discussion row. It picks a dark or light popup style from the
 * saved theme settings and anchors the menu to the row's ellipsis icon. Item clicks go to
 * DiscussionMenuItemListener with the same holder, listener, report and book code. The current
 * user's own report gets a different menu resource.
 */
package app.bookshelf.list

import android.app.UiModeManager
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.click.BookActionListener
import app.epub.task.DiscussionMenuItemListener
import app.data.Prefs
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.Evdator

class DiscussionMenuClickListener(private val holder:BookReportViewHolder,
                                  private val myID: String,
                                  private val report: Report,
                                  private val listener: BookActionListener,
                                  private val bookcode:String) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When KEY_USE_SYSTEM_MODE is on, darkness comes from the UiModeManager night mode.
        // Otherwise the stored KEY_APP_THEME index is mapped onto ThemeMode, and the default -1
        // (no saved theme) means LIGHT.
        val isDark = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val manager = Evdator.getInstance().getSystemService(
                Context.UI_MODE_SERVICE
            ) as UiModeManager
            manager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            when (if (theme >= 0) ThemeMode.values()[theme] else ThemeMode.LIGHT) {
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
            }
        }

        val ctw = if (isDark)
            ContextThemeWrapper(holder.itemView.context, R.style.popupStyle_dark)
        else ContextThemeWrapper(holder.itemView.context, R.style.popupStyle)
        val pop = PopupMenu(ctw, holder.ellipsisIcon, Gravity.END)
        // Both IDs are trimmed before comparing, so "abc " and "abc" count as the same author and
        // get discussion_menu_mine.
        val menuRes = if (myID.trim() == report.userid!!.trim()) R.menu.discussion_menu_mine else R.menu.discussion_menu
        pop.inflate(menuRes)
        pop.show()
        pop.setOnMenuItemClickListener(
            DiscussionMenuItemListener(
                holder,
                listener,
                report,
                bookcode
            )
        )
    }
}
