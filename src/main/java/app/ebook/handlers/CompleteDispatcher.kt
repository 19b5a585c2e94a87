package app.ebook.handlers

/** The step run once the audio book's notes are uploaded (sync the position); see BookDeleteAction.run. */
typealias CompleteDispatcher = BookDeleteAction
