/*
 * Handles clicks for one underline-related control of the book report editor, chosen by the
 * constructor's action. Action 0 toggles the underline button, sets an icon for the new state, and
 * queues an underline edit command to the report WebView. Action 1 queues a fixed background
 * color. Every other action value, not only 2, queues a fixed text color. In both color cases the
 * same color is also recorded on the activity.
 */
package bookreport

import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.widget.ImageButton
import app.data.Prefs
import app.epub.task.WebViewScriptTask
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity
import theme.ThemeModeMapper
import theme.ThemeSwitchMap

// action 0: underline toggle, 1: background color, otherwise: text color
class UnderlineToolListener(
    val activity: BookReportWirteActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The state flips first, so the icon branch below reflects the state after this
                // tap.
                activity.findViewById<ImageButton>(R.id.btn_change_underline).isSelected =
                    !activity.findViewById<ImageButton>(R.id.btn_change_underline).isSelected
                if (activity.findViewById<ImageButton>(R.id.btn_change_underline).isSelected) {
                    // Six hex strings in activity.userId map to tinted selected icons; anything
                    // else shows the untinted one.
                    when (activity.userId) {
                        "#F23E4F" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_red)
                        "#FCBE07" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_ye)
                        "#18B542" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_gr)
                        "#2D80D3" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_bl)
                        "#C2845E" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_br)
                        "#875FD3" -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s_pu)
                        else -> activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_s)
                    }
                } else {
                    // A deselected button gets the _wh_d icon when isDarkTheme is true, otherwise
                    // the _d icon.
                    if (isDarkTheme())
                        activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_wh_d)
                    else
                        activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(R.drawable.icon_tool_underline_d)
                }
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The same underline command is queued for both states and reaches the page only
                // after this click handler returns.
                contentView.mainHandler.post(
                    WebViewScriptTask(
                        contentView,
                        "setEditCommand('underline');",
                        2
                    )
                )
            }

            1 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // bgColor is updated immediately and before updateBgColorSelection, ahead of the
                // queued script reaching the page.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setBackColor('#74423e');", 2))
                activity.bgColor = "#74423e"
                activity.updateBgColorSelection()
            }
            else -> {
                // This branch catches every action except 0 and 1. For example, an action of 2 or
                // 7 both set the text color to the same value.
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setColor('#ed702d');", 2))
                activity.textColor = "#ed702d"
                activity.updateTextColorSelection()
            }
        }
    }

    /**
     * Night mode comes from UiModeManager when the system-mode preference is on. Otherwise a
     * stored index of 0 or more must address ThemeSwitchMap.cases(), and 1 stands in when the
     * index is negative. ThemeModeMapper must yield 0 or 1, or NoWhenBranchMatchedException is
     * thrown.
     */
    private fun isDarkTheme(): Boolean = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
        val uiModeManager = Evdator.getInstance()
            .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    } else {
        val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
        when (ThemeModeMapper.toMode(if (themeIndex >= 0) ThemeSwitchMap.cases()[themeIndex] else 1)) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
