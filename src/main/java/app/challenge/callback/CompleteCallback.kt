package app.challenge.callback

import app.challenge.model.ChallengeGoal
import app.listeners.BaseViewerViewModel
import challengemode.ChallengeState
import io.reactivex.functions.Action

/**
 * The server accepted the start of a reading challenge: the viewer's challenge now runs with the
 * goal's count (pages, or minutes kept as seconds) and nothing read yet. kind is the number of the
 * callback in the caller's wiring (1: the start dialog).
 */
class CompleteCallback(
    private val viewModel: BaseViewerViewModel,
    private val goal: ChallengeGoal,
    private val kind: Int
) : Action {
    override fun run() {
        val state = when (goal) {
            is ChallengeGoal.Page -> ChallengeState.PageChallenge(goal.reward, 0)
            is ChallengeGoal.Time -> ChallengeState.TimeChallenge(goal.reward * 60, 0)
        }
        viewModel.challengeState.postValue(state)
    }
}
