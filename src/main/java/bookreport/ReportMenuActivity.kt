/*
 * Provides a base activity for book report screens, with two jobs. It rebuilds the screen's
 * settings from intent extras, and it shows the report popup menu styled for the current theme.
 * The popup's item clicks go to a ReportMenuListener that holds the view model, the report and
 * this activity.
 */
package bookreport

import android.app.UiModeManager
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import app.data.Prefs
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity
import theme.ThemeModeMapper
import theme.ThemeSwitchMap

/**
 * Open so that report screens can inherit readReportArgs and showReportMenu.
 */
open class ReportMenuActivity : EvdatorActivity() {

    /**
     * Each missing extra falls back to a default: string extras become "" and boolean extras
     * become false. The values are passed to NoteSettings by position, so the argument order must
     * match its constructor.
     */
    fun readReportArgs(): NoteSettings =
        NoteSettings(
            intent.getBooleanExtra("isReport", false),
            intent.getStringExtra("bookcode") ?: "",
            intent.getStringExtra("imageUrl") ?: "",
            intent.getStringExtra("title") ?: "",
            intent.getStringExtra("writer") ?: "",
            intent.getStringExtra("publisher") ?: "",
            intent.getBooleanExtra("isEdit", false),
            intent.getStringExtra("content") ?: "",
            intent.getBooleanExtra("isAdd", false),
            intent.getStringExtra("onlyuser") ?: "",
            intent.getBooleanExtra("hasreportdata", false),
            intent.getBooleanExtra("isshowimage", false)
        )

    // Follows the system night mode when enabled, otherwise the stored app theme (first theme when unset)
    private fun isDarkTheme() = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
        val uiModeManager =
            Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    } else {
        val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
        // A mapped mode of 0 means light and 1 means dark; any other value throws instead of
        // defaulting.
        when (ThemeModeMapper.toMode(if (themeIndex >= 0) ThemeSwitchMap.cases()[themeIndex] else 1)) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun showReportMenu(view: View, reportViewModel: ReportViewModel, report: Report) {
        // The popup's style comes from the theme: popupStyle_dark when isDarkTheme is true,
        // otherwise popupStyle.
        val contextThemeWrapper = if (isDarkTheme()) ContextThemeWrapper(
            this@ReportMenuActivity,
            R.style.popupStyle_dark
        )
        else ContextThemeWrapper(this@ReportMenuActivity, R.style.popupStyle)
        // The popup is anchored to the tapped view and aligned to its end edge.
        val popup = PopupMenu(contextThemeWrapper, view, Gravity.END)
        popup.inflate(R.menu.report_menu)
        popup.show()
        // The listener is attached after show(). Item taps arrive as later UI events, so it is
        // already in place by then.
        popup.setOnMenuItemClickListener(
            ReportMenuListener(
                reportViewModel,
                report,
                this@ReportMenuActivity
            )
        )
    }

    // runAction (run an action now, for the report menu's confirm dialogs) is EvdatorActivity's.
}
