/*
 * Collects display helpers that read stored preferences and application resources on every call:
 * the day/night decision, status-bar colouring, the main accent colour, touch-area labels, DRM
 * error texts and a word filter. The theme path goes from the KEY_APP_THEME ordinal to an AppTheme
 * entry, then through ThemeModeMapper.toModeIndex, and ends as 0/1 or a ThemeMode object. The
 * colour path runs from applyStatusBarColor through getMainColorInt to getMainColorHex, which uses
 * KEY_SAVE_MAIN_COLOR or falls back to the resolved colorPrimary. Prefs and the Evdator
 * application instance must be ready before any member is used, including first access to
 * StatusBarColor.
 */
package app.util

import android.app.Activity
import android.app.UiModeManager
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.data.AppTheme
import app.data.Prefs
import app.sync.ReadBookManager
import theme.ThemeModeMapper
import com.evdator.ebook.Evdator
import com.evdator.ebook.R

/**
 * Keeps no fields of its own, so each result reflects the preferences at the time of the call; the
 * one fixed value is MAIN_STATUS_BAR's colour, captured when the enum first loads.
 */
object ThemeUtils {
    // A word is rejected when it contains any non-blank entry of the list.
    @JvmStatic
    fun isWordAllowed(word: String): Boolean {
        // A null list returns true without scanning, and an empty list also ends as true.
        val list = ReadBookManager.pendingBookCodes ?: return true
        var allowed = true
        // The loop does not stop at the first hit. For example, with entries ["AB", " "], the word
        // "xABy" is rejected and "xAy" is allowed.
        for (i in list) {
            // Blank entries are skipped because contains("") is true for every word, so an empty
            // entry would otherwise reject everything.
            if (!i.isBlank()) {
                if (word.contains(i)) {
                    allowed = false
                }
            }
        }
        return allowed
    }

    /** Day or night colours of the app's own theme (KEY_APP_THEME), whatever the system mode. */
    sealed class ThemeMode

    /**
     * Both cases are singletons, so callers can compare them by identity with the value themeMode
     * returns.
     */
    object MODE_WHITE : ThemeMode()

    object MODE_NIGHT : ThemeMode()

    /** The mode of the stored app theme; no stored theme counts as LIGHT (day). */
    val themeMode: ThemeMode
        get() {
            // Unlike isNightMode, this getter ignores KEY_USE_SYSTEM_MODE. A stored ordinal at or
            // beyond AppTheme.values().size throws ArrayIndexOutOfBoundsException.
            val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            val modeIndex = ThemeModeMapper.toModeIndex(
                if (theme >= 0) AppTheme.values()[theme] else AppTheme.LIGHT
            )
            // Any mapper result other than 1, including unexpected ones, gives MODE_WHITE, whereas
            // isNightMode throws on such values.
            return if (modeIndex == 1) MODE_NIGHT else MODE_WHITE
        }

    /**
     * Answers from one of two sources: the system UiModeManager when KEY_USE_SYSTEM_MODE is true,
     * otherwise the stored app theme mapped to 0 (day) or 1 (night).
     */
    @JvmStatic
    fun isNightMode(): Boolean {
        if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val obj = Evdator.getInstance().getSystemService("uimode")
            // Only MODE_NIGHT_YES counts as night, so MODE_NIGHT_AUTO and MODE_NIGHT_NO both
            // return false.
            return ((obj as UiModeManager)).nightMode == UiModeManager.MODE_NIGHT_YES
        }
        // The default of -1 means no stored theme; in that case 1 is passed to the mapper instead.
        // A stored index beyond the bounds of ThemeSwitchMap.cases() throws.
        val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
        // The mapper receives the stored AppTheme entry, or AppTheme.LIGHT whenever the stored
        // value is negative.
        val modeIndex = ThemeModeMapper.toModeIndex(
            if (theme >= 0) AppTheme.values()[theme] else AppTheme.LIGHT
        )
        // The mapping is strict: 0 means day and 1 means night, and any other index throws instead
        // of defaulting.
        return when (modeIndex) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * For every entry except MAIN_STATUS_BAR, colorResId is a colour resource id that must be
     * resolved with ContextCompat.getColor.
     */
    enum class StatusBarColor(val colorResId: Int) {
        BLACK_STATUS_BAR(R.color.black),
        WHITE_STATUS_BAR(R.color.white),
        BASE_STATUS_BAR(R.color.evdator_color1),
        /**
         * Evaluated once, when the enum class initialises, so a later change to
         * KEY_SAVE_MAIN_COLOR is not reflected in this field. applyStatusBarColor calls
         * getMainColorInt again rather than reading it.
         */
        MAIN_STATUS_BAR(getMainColorInt()),
        TREANSPARENT_STATUS_BAR(R.color.transparent),
        THEME02_STATUS_BAR(R.color.theme02),
        THEME03_STATUS_BAR(R.color.theme03),
        THEME04_STATUS_BAR(R.color.theme04),
        THEME05_STATUS_BAR(R.color.theme05),
        THEME06_STATUS_BAR(R.color.theme06),
        THEME07_STATUS_BAR(R.color.theme07),
        THEME08_STATUS_BAR(R.color.theme08);
    }

    @JvmStatic
    fun applyStatusBarColor(activity: Activity, colorType: StatusBarColor) {
        val window = activity.getWindow()
        val color = if ("standard" == "eink") {
            ContextCompat.getColor(activity, R.color.main_color)
        } else {
            when (colorType) {
                // MAIN_STATUS_BAR holds a color value rather than a resource id
                StatusBarColor.MAIN_STATUS_BAR -> getMainColorInt()
                else -> ContextCompat.getColor(activity, colorType.colorResId)
            }
        }
        // The colour applies to the activity's current window straight away, so callers repeat the
        // call after changing the main colour.
        window.statusBarColor = color
    }

    /**
     * Resolves R.color.colorPrimary against the application instance, so the result follows app
     * resources rather than an activity theme.
     */
    fun getPrimaryColorHex(): String {
        val closestColor = Evdator.instance
        val closestColorFound = ContextCompat.getColor(closestColor, R.color.colorPrimary)
        // Masking with 16777215 keeps the low 24 bits and drops alpha. For example, 0xFF0A1B2C
        // becomes "a1b2c", then "A1B2C" after uppercasing, and "0A1B2C" after padding.
        val mainColor = java.lang.Integer.toHexString(
            closestColorFound and 16777215
        ).uppercase()
            .padStart(6, '0')
        // Integer.toHexString output never contains '#', so in practice the prefix is always added
        // here.
        return if (mainColor.contains("#")) mainColor else "#$mainColor"
    }

    @JvmStatic
    fun getMainColorInt(): Int {
        // Color.parseColor throws IllegalArgumentException for a malformed value. For example, a
        // stored "12345" becomes "#12345", which has five digits and fails.
        return Color.parseColor(getMainColorHex())
    }

    @JvmStatic
    fun getMainColorHex(): String {
        if ("standard" == "eink") {
            return getPrimaryColorHex()
        }
        // A missing or whitespace-only stored value falls back to colorPrimary as "#RRGGBB".
        val mainColor = Prefs.getStringOrNull("KEY_SAVE_MAIN_COLOR")
        return if (mainColor == null || mainColor.isBlank()) {
            getPrimaryColorHex()
        } else {
            // The test is contains rather than startsWith, so "FF8800" becomes "#FF8800" while
            // "FF#880" is returned unchanged.
            if (mainColor.contains("#")) mainColor else "#$mainColor"
        }
    }

    /** [getTouchAreaLabel] under the name the PDF settings screen calls it. */
    @JvmStatic
    fun getTouchAreaText(key: String): String = getTouchAreaLabel(key)

    @JvmStatic
    fun getTouchAreaLabel(key: String): String {
        // The default 0 and any unlisted value, such as 7, both give the touch_area_ltor label.
        return when (Prefs.getInt(key, 0)) {
            1 -> Evdator.instance.getString(R.string.touch_area_rtol)
            2 -> Evdator.instance.getString(R.string.touch_area_next_only)
            3 -> Evdator.instance.getString(R.string.touch_area_ttob)
            4 -> Evdator.instance.getString(R.string.touch_area_btot)
            else -> Evdator.instance.getString(R.string.touch_area_ltor)
        }
    }

    /** [getErrorMessage] (the DRM library's error code as a message) under the name the viewer's error observer calls. */
    @JvmStatic
    fun getUndrmErrormessage(errorCode: Long): String = getErrorMessage(errorCode)

    // Returns "[0x<CODE>L]" followed by the localized message; unknown codes come back as "<code>L".
    @JvmStatic
    fun getErrorMessage(errorCode: Long): String {
        // Long.toString(16) yields lowercase digits with no leading zeros. A negative errorCode
        // prints with a leading '-' and therefore matches none of the codes below.
        val hexString = errorCode.toString(16)
        var result = hexString + "L"
        // The when is evaluated before the assignment, so its conditions and its else branch still
        // see "<hex>L". For example, 0xC1120001 gives "c1120001L" and the result "[0xC1120001L]"
        // followed by the message, with no space between them.
        result = String.format(
            "[0x%s]",
            result.uppercase()
        ) + when {
            // Every comparison ignores case, which lets the lowercase hex text match these
            // uppercase literals; the C1120C00 to C1120C0A group shares one message.
            result.equals("C1120C00L", true) ||
            result.equals("01120C00L", true) ||
            result.equals("1120C00L", true) ||
            result.equals("C1120C01L", true) ||
            result.equals("C1120C02L", true) ||
            result.equals("C1120C03L", true) ||
            result.equals("C1120C04L", true) ||
            result.equals("C1120C05L", true) ||
            result.equals("C1120C06L", true) ||
            result.equals("C1120C07L", true) ||
            result.equals("C1120C08L", true) ||
            result.equals("C1120C09L", true) ||
            result.equals("C1120C0AL", true) ->
                Evdator.instance.getString(R.string.Error_drm_message03)
            // Integer.toHexString of 1 to 4 is the single digit, so errorCode values 1, 2, 3 and 4
            // all produce st_alert_013, while 0 falls through and returns "0L".
            result.equals(java.lang.Integer.toHexString(4) + "L", true) ||
            result.equals(java.lang.Integer.toHexString(1) + "L", true) ||
            result.equals(java.lang.Integer.toHexString(2) + "L", true) ||
            result.equals(java.lang.Integer.toHexString(3) + "L", true) ->
                Evdator.instance.getString(R.string.st_alert_013)
            // From here on, each code maps to a string resource named after that same code text.
            result.equals("C1120001L", true) ->
                Evdator.instance.getString(R.string.C1120001L)
            result.equals("C1120002L", true) ->
                Evdator.instance.getString(R.string.C1120002L)
            result.equals("C1120003L", true) ->
                Evdator.instance.getString(R.string.C1120003L)
            result.equals("C1120004L", true) ->
                Evdator.instance.getString(R.string.C1120004L)
            result.equals("C1120005L", true) ->
                Evdator.instance.getString(R.string.C1120005L)
            result.equals("C1120006L", true) ->
                Evdator.instance.getString(R.string.C1120006L)
            result.equals("C1120007L", true) ->
                Evdator.instance.getString(R.string.C1120007L)
            result.equals("C1120008L", true) ->
                Evdator.instance.getString(R.string.C1120008L)
            result.equals("C1120009L", true) ->
                Evdator.instance.getString(R.string.C1120009L)
            result.equals("C112000AL", true) ->
                Evdator.instance.getString(R.string.C112000AL)
            result.equals("C112000BL", true) ->
                Evdator.instance.getString(R.string.C112000BL)
            result.equals("C112000CL", true) ->
                Evdator.instance.getString(R.string.C112000CL)
            result.equals("C112000DL", true) ->
                Evdator.instance.getString(R.string.C112000DL)
            result.equals("C112000EL", true) ->
                Evdator.instance.getString(R.string.C112000EL)
            result.equals("C112000FL", true) ->
                Evdator.instance.getString(R.string.C112000FL)
            result.equals("C1120010L", true) ->
                Evdator.instance.getString(R.string.C1120010L)
            result.equals("C1120011L", true) ->
                Evdator.instance.getString(R.string.C1120011L)
            result.equals("C1120012L", true) ->
                Evdator.instance.getString(R.string.C1120012L)
            result.equals("C1120013L", true) ->
                Evdator.instance.getString(R.string.C1120013L)
            result.equals("C1120014L", true) ->
                Evdator.instance.getString(R.string.C1120014L)
            result.equals("C1120015L", true) ->
                Evdator.instance.getString(R.string.C1120015L)
            result.equals("C1120016L", true) ->
                Evdator.instance.getString(R.string.C1120016L)
            result.equals("C1120017L", true) ->
                Evdator.instance.getString(R.string.C1120017L)
            result.equals("C1120018L", true) ->
                Evdator.instance.getString(R.string.C1120018L)
            result.equals("C1120019L", true) ->
                Evdator.instance.getString(R.string.C1120019L)
            result.equals("C112001AL", true) ->
                Evdator.instance.getString(R.string.C112001AL)
            result.equals("C112001BL", true) ->
                Evdator.instance.getString(R.string.C112001BL)
            result.equals("C112001CL", true) ->
                Evdator.instance.getString(R.string.C112001CL)
            result.equals("C112001DL", true) ->
                Evdator.instance.getString(R.string.C112001DL)
            result.equals("C112001EL", true) ->
                Evdator.instance.getString(R.string.C112001EL)
            result.equals("C112001FL", true) ->
                Evdator.instance.getString(R.string.C112001FL)
            result.equals("C1120020L", true) ->
                Evdator.instance.getString(R.string.C1120020L)
            result.equals("C1120021L", true) ->
                Evdator.instance.getString(R.string.C1120021L)
            result.equals("C1120022L", true) ->
                Evdator.instance.getString(R.string.C1120022L)
            result.equals("C1120023L", true) ->
                Evdator.instance.getString(R.string.C1120023L)
            result.equals("C1120024L", true) ->
                Evdator.instance.getString(R.string.C1120024L)
            result.equals("C1120026L", true) ->
                Evdator.instance.getString(R.string.C1120026L)
            result.equals("C1120400L", true) ->
                Evdator.instance.getString(R.string.C1120400L)
            result.equals("C1120401L", true) ->
                Evdator.instance.getString(R.string.C1120401L)
            result.equals("C1120402L", true) ->
                Evdator.instance.getString(R.string.C1120402L)
            result.equals("C1120403L", true) ->
                Evdator.instance.getString(R.string.C1120403L)
            result.equals("C1120404L", true) ->
                Evdator.instance.getString(R.string.C1120404L)
            result.equals("C1120405L", true) ->
                Evdator.instance.getString(R.string.C1120405L)
            result.equals("C1120406L", true) ->
                Evdator.instance.getString(R.string.C1120406L)
            result.equals("C1120407L", true) ->
                Evdator.instance.getString(R.string.C1120407L)
            result.equals("C1120408L", true) ->
                Evdator.instance.getString(R.string.C1120408L)
            result.equals("C1120409L", true) ->
                Evdator.instance.getString(R.string.C1120409L)
            result.equals("C112040AL", true) ->
                Evdator.instance.getString(R.string.C112040AL)
            result.equals("C112040BL", true) ->
                Evdator.instance.getString(R.string.C112040BL)
            result.equals("C112040CL", true) ->
                Evdator.instance.getString(R.string.C112040CL)
            result.equals("C1120800L", true) ->
                Evdator.instance.getString(R.string.C1120800L)
            result.equals("C1120801L", true) ->
                Evdator.instance.getString(R.string.C1120801L)
            result.equals("C1120802L", true) ->
                Evdator.instance.getString(R.string.C1120802L)
            result.equals("C1120803L", true) ->
                Evdator.instance.getString(R.string.C1120803L)
            result.equals("C1120808L", true) ->
                Evdator.instance.getString(R.string.C1120808L)
            // Matches only when errorCode.toString(16) is exactly these eight digits, which
            // requires a positive Long. This entry uses a resource whose name differs from the
            // code text.
            result.equals("fffffc18L", true) ->
                Evdator.instance.getString(R.string.M112000FL)
            else -> return result
        }
        // This line is reached only when a message was found, because the else branch has already
        // returned the bare "<hex>L" text.
        return result
    }

    /** Same as isNightMode; the image-share screen asks it as isDarkMode. */
    @JvmStatic
    fun isDarkMode(): Boolean = isNightMode()

    /** Same as applyStatusBarColor, under the name the image-share screen calls. */
    fun setStatusBarColor(activity: Activity, colorType: StatusBarColor) =
        applyStatusBarColor(activity, colorType)
}
