package app.util

/** The app's day or night theme under the name these callers use; see app.data.AppTheme. */
typealias AppTheme = app.data.AppTheme
