package app.pdf.ink

/** The PDF ink tools under the name these callers import; see ink.HighlightTool. */
typealias HighlightTool = ink.HighlightTool
