package app.epub.task

import io.reactivex.functions.Consumer

/** The memo update of note noteId was sent: runs onComplete on the main thread. */
class SearchTextWatcher(
    val viewModel: AnnotationViewModel,
    val noteId: String,
    val chapterKey: String,
    val bookKey: String,
    val onComplete: () -> Unit
) : Consumer<Any> {
    override fun accept(result: Any) {
        onComplete()
    }
}
