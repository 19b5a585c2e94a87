package fontdata

/** A viewer font under the name these callers import; see app.task.FontItem. */
typealias FontItem = app.task.FontItem
