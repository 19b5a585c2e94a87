package handlers

/**
 * Reports a failed font download to its callback and clears the view model's downloading flag,
 * under the name the font view model uses; see app.callback.DispatchAction (its accept, mode 1).
 */
typealias CallbackErrorConsumer = app.callback.DispatchAction
