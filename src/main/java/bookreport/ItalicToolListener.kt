/*
 * Handles clicks for one italic-related control of the book report editor, chosen by the
 * constructor's action. Action 0 toggles the italic button's selected state, picks an icon for the
 * new state, and queues an italic edit command for the report WebView. Actions 1 and 2 queue a
 * fixed background or text color script and also store that color on the activity. Any other
 * action closes the text color strip and brings back the main toolbar.
 */
package bookreport

import android.app.UiModeManager
import android.content.Context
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

// action 0: italic toggle, 1: background color, 2: text color, otherwise: close the text color bar
class ItalicToolListener(
    val activity: BookReportWirteActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The toggle comes first, so the icon branch below reads the post-tap selection.
                activity.findViewById<ImageButton>(R.id.btn_change_italic).isSelected =
                    !activity.findViewById<ImageButton>(R.id.btn_change_italic).isSelected
                if (activity.findViewById<ImageButton>(R.id.btn_change_italic).isSelected) {
                    // Six hex strings in activity.userId each select their own tinted selected
                    // icon; any other value uses the untinted icon_tool_italic_s.
                    when (activity.userId) {
                        "#F23E4F" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_red)
                        "#FCBE07" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_ye)
                        "#18B542" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_gr)
                        "#2D80D3" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_bl)
                        "#C2845E" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_br)
                        "#875FD3" -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s_pu)
                        else -> activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_s)
                    }
                } else {
                    // When the button is deselected, isDarkTheme chooses between the _wh_d icon
                    // for a dark theme and the _d icon otherwise.
                    if (isDarkTheme())
                        activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_wh_d)
                    else
                        activity.findViewById<ImageButton>(R.id.btn_change_italic).setImageResource(R.drawable.icon_tool_italic_d)
                }
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The italic command is the same for selecting and deselecting. It is posted to
                // mainHandler, so it reaches the page after this click returns.
                contentView.mainHandler.post(
                    WebViewScriptTask(
                        contentView,
                        "setEditCommand('italic');",
                        2
                    )
                )
            }
            1 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The script is queued, but bgColor changes immediately and is set before
                // updateBgColorSelection so that call can read the new color.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setBackColor('#bb261a');", 2))
                activity.bgColor = "#bb261a"
                activity.updateBgColorSelection()
            }
            2 -> {
                val contentView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // As with the background branch, textColor is stored before
                // updateTextColorSelection is called, and the page receives its script later
                // through the handler.
                contentView.mainHandler.post(WebViewScriptTask(contentView, "setColor('#f7ce45');", 2))
                activity.textColor = "#f7ce45"
                activity.updateTextColorSelection()
            }
            else -> {
                activity.findViewById<LinearLayout>(R.id.ll_bottom_toolbar_main).visibility = View.VISIBLE
                // The main toolbar is shown and the text color strip is hidden, swapping one bar
                // for the other.
                activity.findViewById<HorizontalScrollView>(R.id.scrollview_bottom_textcolor).visibility = View.GONE
            }
        }
    }

    /**
     * The system night mode decides when KEY_USE_SYSTEM_MODE is true. Otherwise a stored index of
     * 0 or more must address ThemeSwitchMap.cases(), and 1 is used when it is negative. A mapped
     * mode other than 0 or 1 throws NoWhenBranchMatchedException.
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
