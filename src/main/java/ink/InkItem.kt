package ink

import android.graphics.PointF
import ink.HighlightTool

/**
 * One ink stroke on a PDF page: the tool, its colour and thickness and the points drawn. Strokes
 * drawn in one gesture share a groupId, so that they are undone together.
 */
class InkItem(
    @JvmField val groupId: Int,
    @JvmField val page: Int,
    @JvmField val tool: HighlightTool,
    @JvmField val color: Int,
    @JvmField val thickness: Float
) {
    @JvmField
    val points: MutableList<PointF> = ArrayList()
}
