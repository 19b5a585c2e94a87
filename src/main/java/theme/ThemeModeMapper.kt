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
}
