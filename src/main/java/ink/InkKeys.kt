package ink

/** The preference keys of the PDF ink tools' settings. */
object InkKeys {
    /** Key of the line width of the tool type. */
    @JvmStatic
    fun keyOf(type: HighlightTool): String = "KEY_PDF_INK_WIDTH_${type.name}"

    /** Key of the colour of the tool type. */
    @JvmStatic
    fun colorKeyOf(type: HighlightTool): String = "KEY_PDF_INK_COLOR_${type.name}"
}
