package app.dispatch

/** The kind-switched callback under the name CallbackDispatcher uses; see EventHandler. */
typealias ConsumerDispatcher = EventHandler
