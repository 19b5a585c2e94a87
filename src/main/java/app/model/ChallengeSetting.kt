package app.model

/**
 * The goal being set in the challenge dialog (ChallengeViewModel): a number of pages or of minutes.
 * The goal fields and the +/- buttons change goal; it starts from the last saved challenge.
 */
sealed class ChallengeSetting(@JvmField var goal: Int) {
    /** [goal] under the names the click dispatchers step it by (count, value). */
    var count: Int
        get() = goal
        set(v) {
            goal = v
        }

    var value: Int
        get() = goal
        set(v) {
            goal = v
        }

    class PageSetting(goal: Int) : ChallengeSetting(goal)
    class TimeSetting(goal: Int) : ChallengeSetting(goal)
}
