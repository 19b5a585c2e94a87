package challengemode

/**
 * Where the reading challenge of the open book stands: none running or over (Finished), or a
 * page or time challenge with its goal (total: pages, or seconds) and how far the reader has got
 * (elapsed: pages read, or seconds read). The end dialog shows what is left from these.
 */
sealed class ChallengeState(@JvmField val total: Int, @JvmField val elapsed: Int) {
    /** No challenge runs: none was started, or it ended (reached or given up). */
    class Finished : ChallengeState(0, 0)

    class PageChallenge(total: Int, elapsed: Int) : ChallengeState(total, elapsed)

    class TimeChallenge(total: Int, elapsed: Int) : ChallengeState(total, elapsed)
}
