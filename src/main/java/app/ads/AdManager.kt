package app.ads

/** The engine's access to the app under the name these callers import; see manager.AdManager. */
typealias AdManager = manager.AdManager
