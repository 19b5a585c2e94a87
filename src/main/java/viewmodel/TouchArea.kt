package viewmodel

import app.data.Prefs

/**
 * Which parts of the PDF page turn it (KEY_PDF_TOUCH_AREA holds the ordinal of [direction]): the
 * page is cut in thirds across the direction's axis; the first third goes back and the last
 * forward (the reverse for RTOL and BTOT), the middle shows the menu; NEXT_ONLY turns forward
 * everywhere but the centre.
 */
class TouchArea {
    enum class Direction { LTOR, RTOL, NEXT_ONLY, TTOB, BTOT }

    @JvmField
    var direction: Direction =
        Direction.values().getOrElse(Prefs.getInt("KEY_PDF_TOUCH_AREA", 0)) { Direction.LTOR }

    /** Where a tap at (x, y) on a page of width by height goes: 1 forward, -1 back, 0 the menu. */
    fun hit(x: Float, y: Float, width: Int, height: Int): Int {
        if (direction == Direction.NEXT_ONLY) {
            val centre = x > width / 3f && x < width * 2 / 3f && y > height / 3f && y < height * 2 / 3f
            return if (centre) 0 else 1
        }
        val vertical = direction == Direction.TTOB || direction == Direction.BTOT
        val pos = if (vertical) y else x
        val size = (if (vertical) height else width).toFloat()
        if (pos > size / 3f && pos < size * 2 / 3f) return 0
        val firstPart = pos <= size / 3f
        val firstIsBack = direction == Direction.LTOR || direction == Direction.TTOB
        return if (firstPart == firstIsBack) -1 else 1
    }
}
