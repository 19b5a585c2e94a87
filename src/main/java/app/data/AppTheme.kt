package app.data

/**
 * The app's day or night theme. The setting stores its ordinal under KEY_APP_THEME; no stored
 * value means LIGHT.
 */
enum class AppTheme {
    LIGHT,
    DARK
}
