package app.pdf.color

/** The ink colour picker under the name the ink bar imports; see ui.inkcolor.InkColorFragment. */
typealias InkColorFragment = ui.inkcolor.InkColorFragment
