package app.bdb

/** The engine's access to the app under the name these callers use; see manager.AdManager. */
typealias BdbManager = manager.AdManager
