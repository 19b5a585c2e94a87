package engine

/** The engine's access to the app under the name the PDF viewer imports; see manager.AdManager. */
typealias EngineContext = manager.AdManager
