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
     * Mode of a theme switch-map case number (androidx.fragment.app.r_2.a()): case 1 (LIGHT) gives
     * 0, case 2 (DARK) gives 1, any other number -1.
     */
    @JvmStatic
    fun toMode(case: Int): Int = if (case == 1 || case == 2) case - 1 else -1

    @JvmStatic
    fun ordinal(case: Int): Int = toMode(case)

    @JvmStatic
    fun ordinalOf(case: Int): Int = toMode(case)
}
