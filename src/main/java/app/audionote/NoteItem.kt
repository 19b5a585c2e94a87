package app.audionote

/** A reading note under the name these callers import; see app.task.NoteItem. */
typealias NoteItem = app.task.NoteItem
