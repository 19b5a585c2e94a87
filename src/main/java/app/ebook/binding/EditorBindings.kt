/*
 * Picks toolbar icon drawables, selection state, labels, images and scroll behavior for editor and
 * report views from plain values such as a hex color string, a flag or a position. The style-icon
 * methods share one night-mode test. When the stored system-mode preference is on, the platform UI
 * mode decides. Otherwise the stored app-theme index decides. Color-keyed methods match the exact
 * string, so case and format matter. Each method writes straight onto the given view and keeps no
 * state between calls. Four methods carry BindingAdapter names; the rest are plain @JvmStatic
 * methods.
 */
package app.ebook.binding

import android.app.UiModeManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import app.data.Prefs
import app.sync.ReadBookManager
import bookreport.ReportLoadCallback
import bookreport.ReportViewModel
import com.evdator.ebook.R
import com.bumptech.glide.Glide
import com.evdator.ebook.Evdator

object EditorBindings {

    /**
     * Sets the italic tool icon. With listColor true, type picks a tinted variant by exact,
     * case-sensitive match: "#875FD3" gives the _pu drawable, while "#875fd3" or any unlisted
     * string falls back to the plain _s icon, as "#000000" does. With listColor false, type is
     * ignored and only the theme chooses between the light and night drawables.
     */
    @JvmStatic
    fun setItalicIcon(view: ImageView, listColor: Boolean, type: String) {
        if(listColor){
            val fContentsType = when(type){
                "#000000"->R.drawable.icon_tool_italic_s
                "#875FD3"->R.drawable.icon_tool_italic_s_pu
                "#F23E4F"->R.drawable.icon_tool_italic_s_red
                "#2D80D3"->R.drawable.icon_tool_italic_s_bl
                "#18B542"->R.drawable.icon_tool_italic_s_gr
                "#FCBE07"->R.drawable.icon_tool_italic_s_ye
                "#C2845E"->R.drawable.icon_tool_italic_s_br
                else->R.drawable.icon_tool_italic_s
            }
            view.setImageResource(fContentsType)
        }else{
            // Night mode is read fresh on every call, so a theme change shows up on the next
            // rebind. Under the system setting only MODE_NIGHT_YES counts as night; auto, custom
            // or no setting all pick the light icon.
            val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                // A missing key returns -1, which maps to LIGHT. A stored value is taken as a
                // ThemeMode ordinal, so 0 and 1 select constants in declaration order.
                val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeMode = if (themeIndex >= 0) ThemeMode.values()[themeIndex] else ThemeMode.LIGHT
                // This when has no else, so ThemeMode has exactly these two constants. Adding a
                // constant will fail compilation here and in the four copies of this test below.
                when (themeMode) {
                    ThemeMode.DARK -> true
                    ThemeMode.LIGHT -> false
                }
            }
            // Night mode takes the _wh_d variant, otherwise the _d variant.
            val fContentsType = if(isNightMode) R.drawable.icon_tool_italic_wh_d else R.drawable.icon_tool_italic_d
            view.setImageResource(fContentsType)
        }
    }

    /**
     * Same flow as setItalicIcon for the strikethrough tool. When listColor is true, the same
     * seven hex keys pick tinted variants and unlisted strings fall back to the plain _s icon.
     * When it is false, the theme alone decides.
     */
    @JvmStatic
    fun setLineThroughIcon(view: ImageView, listColor: Boolean, type: String) {
        if(listColor){
            val fContentsType = when(type){
                "#000000"->R.drawable.icon_tool_linethrough_s
                "#875FD3"->R.drawable.icon_tool_linethrough_s_pu
                "#F23E4F"->R.drawable.icon_tool_linethrough_s_red
                "#2D80D3"->R.drawable.icon_tool_linethrough_s_bl
                "#18B542"->R.drawable.icon_tool_linethrough_s_gr
                "#FCBE07"->R.drawable.icon_tool_linethrough_s_ye
                "#C2845E"->R.drawable.icon_tool_linethrough_s_br
                else->R.drawable.icon_tool_linethrough_s
            }
            view.setImageResource(fContentsType)
        }else{
            val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeMode = if (themeIndex >= 0) ThemeMode.values()[themeIndex] else ThemeMode.LIGHT
                when (themeMode) {
                    ThemeMode.DARK -> true
                    ThemeMode.LIGHT -> false
                }
            }
            val lineThrough = if(isNightMode) R.drawable.icon_tool_linethrough_wh_d else R.drawable.icon_tool_linethrough_d
            view.setImageResource(lineThrough)
        }
    }

    /**
     * Same flow for the underline tool, with the same keys, fallback and theme rule.
     */
    @JvmStatic
    fun setUnderlineIcon(view: ImageView, listColor: Boolean, type: String) {
        if (listColor) {
            val fContentsType = when(type){
                "#000000"->R.drawable.icon_tool_underline_s
                "#875FD3"->R.drawable.icon_tool_underline_s_pu
                "#F23E4F"->R.drawable.icon_tool_underline_s_red
                "#2D80D3"->R.drawable.icon_tool_underline_s_bl
                "#18B542"->R.drawable.icon_tool_underline_s_gr
                "#FCBE07"->R.drawable.icon_tool_underline_s_ye
                "#C2845E"->R.drawable.icon_tool_underline_s_br
                else->R.drawable.icon_tool_underline_s
            }
            view.setImageResource(fContentsType)
        } else {
            val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                val themeMode = if (themeIndex >= 0) ThemeMode.values()[themeIndex] else ThemeMode.LIGHT
                when (themeMode) {
                    ThemeMode.DARK -> true
                    ThemeMode.LIGHT -> false
                }
            }
            val underline = if(isNightMode) R.drawable.icon_tool_underline_wh_d else R.drawable.icon_tool_underline_d
            view.setImageResource(underline)
        }
    }

    /**
     * Sets the text-color tool icon from the chosen color. Unlike the style icons, the theme
     * applies to every color here: each listed key has a light drawable and a _wh night drawable.
     * Keys are lowercase, so "#bb261a" matches but "#BB261A" does not.
     */
    @JvmStatic
    fun setTextColorIcon(view: ImageView, type: String) {
        val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            val themeMode = if (themeIndex >= 0) ThemeMode.values()[themeIndex] else ThemeMode.LIGHT
            when (themeMode) {
                ThemeMode.DARK -> true
                ThemeMode.LIGHT -> false
            }
        }

        // An unlisted color returns before setImageResource, so the view keeps whatever image it
        // already had rather than getting a default. For example "#123456" changes nothing, while
        // "#ffffff" in night mode gives the _wh_wh drawable.
        val fTextColor = when(type){
            "#000000"-> if(isNightMode) R.drawable.icon_tool_textcolor_wh else R.drawable.icon_tool_textcolor_bk
            "#969696"-> if(isNightMode) R.drawable.icon_tool_textcolor_g_wh else R.drawable.icon_tool_textcolor_g
            "#bb261a"-> if(isNightMode) R.drawable.icon_tool_textcolor_rd_wh else R.drawable.icon_tool_textcolor_rd
            "#ed702d"-> if(isNightMode) R.drawable.icon_tool_textcolor_or_wh else R.drawable.icon_tool_textcolor_or
            "#f7ce45"-> if(isNightMode) R.drawable.icon_tool_textcolor_yl_wh else R.drawable.icon_tool_textcolor_yl
            "#5cc971"-> if(isNightMode) R.drawable.icon_tool_textcolor_gr_wh else R.drawable.icon_tool_textcolor_gr
            "#75d3fe"-> if(isNightMode) R.drawable.icon_tool_textcolor_sb_wh else R.drawable.icon_tool_textcolor_sb
            "#8f5df6"-> if(isNightMode) R.drawable.icon_tool_textcolor_pp_wh else R.drawable.icon_tool_textcolor_pp
            "#ffffff"-> if(isNightMode) R.drawable.icon_tool_textcolor_wh_wh else R.drawable.icon_tool_textcolor_wh
            "#ed7098"-> if(isNightMode) R.drawable.icon_tool_textcolor_pk_wh else R.drawable.icon_tool_textcolor_pk
            "#74423e"-> if(isNightMode) R.drawable.icon_tool_textcolor_br_wh else R.drawable.icon_tool_textcolor_br
            else -> return
        }
        view.setImageResource(fTextColor)
    }

    /**
     * Same lookup as setTextColorIcon for the background-color tool, using the same eleven
     * lowercase keys, each with a light and a _wh night drawable.
     */
    @JvmStatic
    fun setBackgroundColorIcon(view: ImageView, type: String) {
        val isNightMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            val themeMode = if (themeIndex >= 0) ThemeMode.values()[themeIndex] else ThemeMode.LIGHT
            when (themeMode) {
                ThemeMode.DARK -> true
                ThemeMode.LIGHT -> false
            }
        }

        // As in setTextColorIcon, an unlisted color returns early and the view keeps its previous
        // image.
        val fTextColor = when(type){
            "#000000"-> if(isNightMode) R.drawable.icon_tool_bgcolor_wh else R.drawable.icon_tool_bgcolor_bk
            "#969696"-> if(isNightMode) R.drawable.icon_tool_bgcolor_g_wh else R.drawable.icon_tool_bgcolor_g
            "#bb261a"-> if(isNightMode) R.drawable.icon_tool_bgcolor_rd_wh else R.drawable.icon_tool_bgcolor_rd
            "#ed702d"-> if(isNightMode) R.drawable.icon_tool_bgcolor_or_wh else R.drawable.icon_tool_bgcolor_or
            "#f7ce45"-> if(isNightMode) R.drawable.icon_tool_bgcolor_yl_wh else R.drawable.icon_tool_bgcolor_yl
            "#5cc971"-> if(isNightMode) R.drawable.icon_tool_bgcolor_gr_wh else R.drawable.icon_tool_bgcolor_gr
            "#75d3fe"-> if(isNightMode) R.drawable.icon_tool_bgcolor_sb_wh else R.drawable.icon_tool_bgcolor_sb
            "#8f5df6"-> if(isNightMode) R.drawable.icon_tool_bgcolor_pp_wh else R.drawable.icon_tool_bgcolor_pp
            "#ffffff"-> if(isNightMode) R.drawable.icon_tool_bgcolor_wh_wh else R.drawable.icon_tool_bgcolor_wh
            "#ed7098"-> if(isNightMode) R.drawable.icon_tool_bgcolor_pk_wh else R.drawable.icon_tool_bgcolor_pk
            "#74423e"-> if(isNightMode) R.drawable.icon_tool_bgcolor_br_wh else R.drawable.icon_tool_bgcolor_br
            else -> return
        }
        view.setImageResource(fTextColor)
    }

    /**
     * Only ever clears selection. false leaves the current state alone, so this can reset a tool
     * without turning it on.
     */
    @JvmStatic
    fun deselectIfTrue(view: ImageView, deselect: Boolean) {
        if(deselect) view.isSelected = false
    }

    /**
     * Binding attribute "isSelected" sets selection both ways, unlike deselectIfTrue.
     */
    @JvmStatic
    @BindingAdapter(value = ["isSelected"])
    fun isSelected(view: ImageView, isSelectedValue: Boolean) {
        view.isSelected = isSelectedValue
    }

    /**
     * Only exactly "Y" gives the open background, the is_open_true color and the first label. Any
     * other value, including null, "y" or "N", gives the closed background, white text and the
     * second label.
     */
    @JvmStatic
    fun setPublicScopeText(view: TextView, flagPublic: String?) {
        if(flagPublic =="Y"){
            view.setBackgroundResource(R.drawable.public_open_background)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.is_open_true))
            view.text = "전체 기관 공개"
        }else{
            view.setBackgroundResource(R.drawable.public_close_background)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            view.text = "소속 기관 공개"
        }
    }

    /**
     * Any positive value shows the on icon; zero and negatives show the off icon. Loading through
     * Glide ties the request to the view, so a later load into the same view replaces it.
     */
    @JvmStatic
    fun setFavoriteIcon(view: ImageView, flagBookmark: Int) {

        Glide.with(view.context)
                .load(if(flagBookmark > 0) R.drawable.icon_favorite_on else R.drawable.icon_favorite_off)
                .into(view)
    }

    /**
     * Binding attribute "loadImage". url is a path appended to ReadBookManager.imageBaseUrl, not a
     * full address, so passing an absolute URL would put two hosts in the string. The placeholder
     * shows while the request is pending.
     */
    @BindingAdapter("loadImage")
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
                .load(ReadBookManager.imageBaseUrl + url)
                .placeholder(R.drawable.img_no_image)
                .into(imageView)
    }

    /**
     * Binding attribute "scrollListener" installs a new ReportLoadCallback for the given view
     * model on each bind. NestedScrollView holds a single scroll-change listener, so any listener
     * set earlier is replaced.
     */
    @JvmStatic
    @BindingAdapter("scrollListener")
    fun bindScrollListener(
            scrollView: NestedScrollView,
            reportVm: ReportViewModel
    ) {
        scrollView.setOnScrollChangeListener(ReportLoadCallback(reportVm, 0))
    }

    /**
     * Binding attribute "initScroll" jumps to the top only when position is 0. Any other value
     * leaves the scroll offset untouched, so rebinding with a nonzero position does not move the
     * view.
     */
    @JvmStatic
    @BindingAdapter("initScroll")
    fun scrollToTopIfZero(v: NestedScrollView, position: Int) {
        if (position == 0) v.scrollY = 0
    }
    /**
     * Attribute id arrays in styleable form. Code that reads them through a TypedArray gets each
     * value at the same index as its id here, so reordering shifts those indices. This array holds
     * the framework color and alpha plus the app's own alpha.
     */
    @JvmField
    val colorAttrs =
            intArrayOf(android.R.attr.color, android.R.attr.alpha, R.attr.alpha)
    /**
     * Font-provider attributes, all from the app's R.attr namespace.
     */
    @JvmField
    val fontProviderAttrs =
            intArrayOf(R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily)
    /**
     * Framework font attributes come first, then their app-namespace counterparts, so each setting
     * appears twice at different indices.
     */
    @JvmField
    val fontAttrs =
            intArrayOf(android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex)
    /**
     * Framework-only gradient attributes covering colors, type, center, radius, tile mode and
     * start and end points.
     */
    @JvmField
    val gradientAttrs =
            intArrayOf(android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY)
    /**
     * Per-stop color and offset, in that order.
     */
    @JvmField
    val gradientStopAttrs =
            intArrayOf(android.R.attr.color, android.R.attr.offset)
}
