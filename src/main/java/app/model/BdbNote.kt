package app.model

/** A reading note under the name these callers import; see app.task.NoteItem. */
typealias BdbNote = app.task.NoteItem
