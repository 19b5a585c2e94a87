package app.epub.task

import io.reactivex.functions.Consumer

/**
 * Sending the memo update of note noteId failed; the note was kept locally by
 * NoteUpdateErrorConsumer, so the memo screen is closed as after a success (onComplete).
 */
class ScrollListener(
    val viewModel: AnnotationViewModel,
    val noteId: String,
    val chapterKey: String,
    val bookKey: String,
    val onComplete: () -> Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        onComplete()
    }
}
