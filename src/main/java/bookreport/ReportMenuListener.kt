/*
 * Acts on a report's popup menu in three ways. Share hands the report's code and visibility to the
 * view model and raises finishEvent. Modify leaves the report on AppConfig and opens the write
 * screen in edit mode. Delete picks a light or dark alert theme and gives the dialog action to the
 * host.
 */
package bookreport

import android.app.UiModeManager
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import app.data.AppTheme
import app.data.Prefs
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.Evdator

// Handles the actions of a report's popup menu
internal class ReportMenuListener(
    private val viewModel: ReportViewModel,
    private val report: Report,
    private val host: ReportMenuActivity
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_report_share -> {
                // The !! throws if the report has no code; ReportViewModel.updateIsopen later
                // sends this code together with isOpen.
                viewModel.reportCode = report.code!!
                viewModel.isOpen.postValue(report.isopen)
                viewModel.finishEvent.postValue(true)
            }
            R.id.action_report_modify -> {
                // ReportViewModel in mode 3 with isEdit reads this report back from the shared
                // AppConfig.
                viewModel.allListManager.report = report
                val intent = Intent(host, BookReportWriteActivityV2::class.java)
                intent.putExtra("bookcode", report.book?.bookcode)
                // Calling toString on a null value gives the text "null", so a missing book field
                // arrives as that text rather than as null; bookcode above is passed without this
                // conversion.
                intent.putExtra("imageUrl", report.book?.coverurl.toString())
                intent.putExtra("title", report.book?.title.toString())
                intent.putExtra("writer", report.book?.writer.toString())
                intent.putExtra("publisher", report.book?.publisher.toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", report.content.toString())
                host.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            R.id.action_report_delete -> {
                // When the system mode setting is on, dark mode follows the platform's night mode;
                // otherwise the saved app theme decides.
                val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = Evdator.getInstance().getSystemService(
                        "uimode"
                    ) as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    // The default of -1 means no theme is saved, and any negative index falls back
                    // to the first theme; for example, index 1 gives ordinal 1 and dark mode.
                    val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    val theme = if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.values()[0]
                    // Ordinal 0 is light and ordinal 1 is dark; any other ordinal throws.
                    when (theme.ordinal) {
                        0 -> false
                        1 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                val dialogTheme = if (isDarkMode) {
                    R.style.Theme_AppCompat_Dialog_Alert
                } else {
                    R.style.Theme_AppCompat_Light_Dialog_Alert
                }

                host.runAction(ReportDialogShowAction(host, dialogTheme, viewModel, report))
            }
        }
        // Returning false reports the click as not consumed, whichever item was picked.
        return false
    }
}
