package app.pdf.ink

/** The shape a pen draws. */
enum class PenShape {
    /** Lines following the finger. */
    LINE
}
