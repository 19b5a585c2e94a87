package app.epub

/** The EPUB viewer's view model under the name these callers use; see app.epub.task.AnnotationViewModel. */
typealias EpubViewModel = app.epub.task.AnnotationViewModel
