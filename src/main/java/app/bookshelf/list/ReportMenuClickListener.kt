/*
 * Opens the report menu for one report summary row. It picks a dark or light popup style, shows
 * the menu at the row's ellipsis icon, and passes menu selections to a ReportMenuHandler built
 * from the same host, report, listener and book code.
 */
package app.bookshelf.list

import android.app.UiModeManager
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.click.BookActionListener
import app.data.AppTheme
import app.data.Prefs
import app.listeners.ReportMenuHandler
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.Evdator

class ReportMenuClickListener(
    val host: ReportSummaryHolder,
    val report: Report,
    val listener: BookActionListener,
    val bookcode: String,
) : View.OnClickListener {

    override fun onClick(it: View) {
        // Dark mode follows the system night mode only when KEY_USE_SYSTEM_MODE is set. Otherwise
        // it comes from the stored KEY_APP_THEME index, and an unset preference reads -1 and gives
        // LIGHT.
        val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val manager = Evdator.getInstance().getSystemService(
                "uimode"
            ) as UiModeManager
            manager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // A negative stored index falls back to the first theme
            val index = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            when (if (index >= 0) AppTheme.values()[index] else AppTheme.LIGHT) {
                AppTheme.LIGHT -> false
                AppTheme.DARK -> true
            }
        }
        val style = if (isDarkMode) R.style.popupStyle_dark else R.style.popupStyle

        // Wrapping the row's context in the chosen style makes only this popup take dark or light
        // colours. The host's own theme is left unchanged.
        val ctw = ContextThemeWrapper(host.rootView.context, style)
        val popup = PopupMenu(ctw, host.ellipsisIcon, 8388613)
        popup.inflate(R.menu.report_menu)
        popup.show()
        popup.setOnMenuItemClickListener(
            ReportMenuHandler(
                host,
                report,
                listener,
                bookcode,
            )
        )
    }
}
