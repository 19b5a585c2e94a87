package app.challenge.callback

import app.challenge.model.ChallengeGoal
import app.listeners.BaseViewerViewModel
import io.reactivex.functions.Consumer

/**
 * The start of a reading challenge failed (no network, or the server refused it): no challenge
 * runs. kind is the number of the callback in the caller's wiring (2: the start dialog).
 */
class ErrorCallback(
    private val viewModel: BaseViewerViewModel,
    private val goal: ChallengeGoal,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.resetChallenge()
    }
}
