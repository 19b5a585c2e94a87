package theme

import app.data.AppTheme

/**
 * Maps the stored theme to its mode index: 0 for the day theme, 1 for the night theme.
 */
object ThemeModeMapper {
    @JvmStatic
    fun toModeIndex(theme: AppTheme): Int = theme.ordinal

    @JvmStatic
    fun ordinal(theme: AppTheme): Int = theme.ordinal

    /**
     * Mode of a theme switch-map case number (ThemeSwitchMap.cases()): case 1 (LIGHT) gives
     * 0, case 2 (DARK) gives 1, any other number -1.
     */
    @JvmStatic
    fun toMode(case: Int): Int = if (case == 1 || case == 2) case - 1 else -1

    @JvmStatic
    fun ordinal(case: Int): Int = toMode(case)

    @JvmStatic
    fun ordinalOf(case: Int): Int = toMode(case)

    /**
     * The switch-map case of a download state (the book list's download icon): 1 downloading,
     * 2 waiting, 3 done, 4 not downloading.
     */
    @JvmStatic
    fun ordinalOf(state: download.DownloadState): Int = state.ordinal + 1

    /**
     * The switch map of the stored theme ordinal to its case number (ThemeSwitchMap.cases():
     * 1 for LIGHT, 2 for DARK). Table 1, the theme table, is the only one there is.
     */
    @JvmStatic
    fun valuesFor(table: Int): IntArray = ThemeSwitchMap.cases()

    /** The codes of an int-coded enum of count constants: 1 to count (ReaderUtilsKt's match types). */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** Hash of an int-coded value (the int itself), as the filter and sort classes fold it in. */
    @JvmStatic
    fun hashOf(value: Int): Int = value.hashCode()

    /**
     * Case number of a download's status (download.DownloadItem.status) in the shelf's click
     * handlers: 2 running gives 1, 3 waiting 2, 4 saved 3, 5 failed 4; any other status (0, not
     * started) gives 0.
     */
    @JvmStatic
    fun mapState(status: Int): Int = if (status in 2..5) status - 1 else 0
}
