/*
 * Handles clicks for one bold-related control of the book report editor, with the behavior picked
 * by the action fixed at construction. Action 0 flips the bold button's selected state, sets an
 * icon for that new state, and queues a bold edit command to the report WebView. Actions 1 and 2
 * queue a fixed background or text color script and record the same color on the activity. Any
 * other action leaves the background color bar and shows the main toolbar again.
 */
package bookreport

import android.app.UiModeManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import app.data.Prefs
import app.epub.task.WebViewScriptTask
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity
import theme.ThemeModeMapper
import theme.ThemeSwitchMap

// action 0: bold toggle, 1: background color, 2: text color, otherwise: close the background color bar
class BoldToolListener(
    val activity: BookReportWirteActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The state is flipped before anything else, so the icon chosen below reflects the
                // state after this tap.
                activity.findViewById<ImageButton>(R.id.btn_change_bold).isSelected =
                    !activity.findViewById<ImageButton>(R.id.btn_change_bold).isSelected
                if (activity.findViewById<ImageButton>(R.id.btn_change_bold).isSelected) {
                    Log.e("color", "color : ${activity.userId}")
                    // activity.userId is compared with six hex color strings, and each one picks
                    // its tinted selected icon; any other value gets the untinted selected icon.
                    when (activity.userId) {
                        "#F23E4F" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_red)
                        "#FCBE07" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_ye)
                        "#18B542" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_gr)
                        "#2D80D3" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_bl)
                        "#C2845E" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_br)
                        "#875FD3" -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s_pu)
                        else -> activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_s)
                    }
                } else {
                    // The deselected icon depends on the theme: the _wh_d variant when isDarkTheme
                    // returns true, otherwise _d.
                    if (isDarkTheme())
                        activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_wh_d)
                    else
                        activity.findViewById<ImageButton>(R.id.btn_change_bold).setImageResource(R.drawable.icon_tool_bold_d)
                }
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The same script is queued whatever state the button is now in, and it is posted
                // through mainHandler rather than run here, so the page toggles bold only after
                // this handler returns.
                contentView.mainHandler.post(
                    WebViewScriptTask(
                        contentView,
                        "setEditCommand('bold');",
                        2
                    )
                )
            }

            1 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // bgColor is assigned at once while the script waits in the queue, so the
                // activity's record changes before the page applies the color;
                // updateBgColorSelection runs after the assignment so it can read the new value.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setBackColor('#ed702d');", 2))
                activity.bgColor = "#ed702d"
                activity.updateBgColorSelection()
            }
            2 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setColor('#ffffff');", 2))
                activity.textColor = "#ffffff"
                activity.updateTextColorSelection()
            }
            else -> {
                // Both visibility changes are made together, so the main toolbar takes the place
                // of the background color strip.
                activity.findViewById<LinearLayout>(R.id.ll_bottom_toolbar_main).visibility = View.VISIBLE
                activity.findViewById<HorizontalScrollView>(R.id.scrollview_bottom_bgcolor).visibility = View.GONE
            }
        }
    }

    /**
     * With the system-mode preference on, the result is true only when UiModeManager reports
     * MODE_NIGHT_YES. Otherwise the stored theme index (default -1) must select an entry of
     * ThemeSwitchMap.cases(), or 1 is used when it is negative. ThemeModeMapper must then return 0
     * (false) or 1 (true), and any other mode throws NoWhenBranchMatchedException.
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
