package config

/**
 * The engine's access to the app's data source (EngineConfig.listener), under the name the font
 * view model uses; see manager.AdManager.
 */
typealias EngineConfig = manager.AdManager
