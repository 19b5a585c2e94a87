package app.challenge.model

/**
 * The goal of a reading challenge being started: a number of pages or of minutes (reward, sent to
 * the server as the promised count).
 */
sealed class ChallengeGoal(@JvmField val reward: Int) {
    class Page(reward: Int) : ChallengeGoal(reward)
    class Time(reward: Int) : ChallengeGoal(reward)
}
