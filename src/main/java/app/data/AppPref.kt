package app.data

/** The app's preferences under the name these callers use; see Prefs. */
typealias AppPref = Prefs
