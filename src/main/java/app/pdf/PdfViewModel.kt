package app.pdf

/** The PDF viewer's view model under the name these callers import; see viewmodel.PdfViewModel. */
typealias PdfViewModel = viewmodel.PdfViewModel
