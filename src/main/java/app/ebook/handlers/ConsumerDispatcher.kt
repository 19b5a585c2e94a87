package app.ebook.handlers

/** The step run when the audio book's note upload fails (sync the position anyway); see ReaderTask kind 0. */
typealias ConsumerDispatcher = ReaderTask
