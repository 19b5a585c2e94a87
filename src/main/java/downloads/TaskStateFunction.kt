package downloads

/**
 * Marks a download job done (4) or failed (5) from the save result, under the name the font view
 * model uses; see app.dispatch.CallbackDispatcher (its apply, kind 0).
 */
typealias TaskStateFunction = app.dispatch.CallbackDispatcher
