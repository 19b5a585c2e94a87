package databinding

/** The comic note list's binding under the name these callers import; see app.binding.ComicAnnotationBinding. */
typealias ComicAnnotationBinding = app.binding.ComicAnnotationBinding
