package app.ebook.binding

import app.data.AppTheme

/** The app's day or night theme under the name these callers use; see AppTheme. */
typealias ThemeMode = AppTheme
