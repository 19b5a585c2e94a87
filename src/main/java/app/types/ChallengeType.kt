package app.types

/** The kind of reading challenge under the name these callers import; see app.challenge.ChallengeType. */
typealias ChallengeType = app.challenge.ChallengeType
