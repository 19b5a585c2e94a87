/*
 * Handles clicks for one control tied to strikethrough in the book report editor, chosen by the
 * constructor's action. Action 0 toggles the strikethrough button and updates its icon for the new
 * state. It then queues a strikethrough edit command to the report WebView. Actions 1 and 2 queue
 * a fixed background or text color script and store that color on the activity. Any other action
 * hides private_popup_area and changes no toolbar.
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

// action 0: strikethrough toggle, 1: background color, 2: text color, otherwise: hide the private popup
class StrikeToolListener(
    val activity: BookReportWirteActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Flipping the state first makes the icon branch below match the state after this
                // tap.
                activity.findViewById<ImageButton>(R.id.btn_change_linethrough).isSelected =
                    !activity.findViewById<ImageButton>(R.id.btn_change_linethrough).isSelected
                if (activity.findViewById<ImageButton>(R.id.btn_change_linethrough).isSelected) {
                    // activity.userId is compared with six hex color strings, and each one chooses
                    // a tinted selected icon; an unmatched value gets icon_tool_linethrough_s.
                    when (activity.userId) {
                        "#F23E4F" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_red)
                        "#FCBE07" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_ye)
                        "#18B542" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_gr)
                        "#2D80D3" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_bl)
                        "#C2845E" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_br)
                        "#875FD3" -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s_pu)
                        else -> activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_s)
                    }
                } else {
                    // A deselected button uses the _wh_d icon under a dark theme and the _d icon
                    // otherwise.
                    if (isDarkTheme())
                        activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_wh_d)
                    else
                        activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(R.drawable.icon_tool_linethrough_d)
                }
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The command is the same in both states and is queued on mainHandler, so the page
                // applies it after this handler finishes.
                contentView.mainHandler.post(
                    WebViewScriptTask(
                        contentView,
                        "setEditCommand('strikethrough');",
                        2
                    )
                )
            }
            1 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The color is recorded on the activity at once and before updateBgColorSelection,
                // while the page gets its script only when the handler runs it.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setBackColor('#ed7098');", 2))
                activity.bgColor = "#ed7098"
                activity.updateBgColorSelection()
            }
            2 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // textColor is set before updateTextColorSelection so that call can see it; the
                // page gets the matching setColor script through the queue.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setColor('#bb261a');", 2))
                activity.textColor = "#bb261a"
                activity.updateTextColorSelection()
            }
            else -> activity.findViewById<View>(R.id.private_popup_area).visibility = View.GONE
        }
    }

    /**
     * When the system-mode preference is on, the result follows UiModeManager night mode.
     * Otherwise the stored index, or 1 when the index is negative, is mapped by ThemeModeMapper. A
     * mode of 0 gives false, 1 gives true, and any other mode throws NoWhenBranchMatchedException.
     */
    private fun isDarkTheme(): Boolean = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
        val uiModeManager =
            Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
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
