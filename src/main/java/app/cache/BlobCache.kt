package app.cache

/** The engine's access to the app under the name these callers use; see manager.AdManager. */
typealias BlobCache = manager.AdManager
