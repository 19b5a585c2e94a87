package app.challenge

/**
 * Kind of reading challenge chosen in the challenge dialog: none, a page goal or a time goal.
 * Its ordinal is what KEY_CHALLENGE_TYPE stores.
 */
enum class ChallengeType {
    None,
    Page,
    Time
}
