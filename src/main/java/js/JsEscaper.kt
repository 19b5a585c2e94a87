package js

/**
 * Escapes text so that it can stand inside a quoted JavaScript string literal (single or double
 * quotes): backslashes, both quotes, line breaks and the line separators JS does not allow raw.
 */
object JsEscaper {
    @JvmStatic
    fun escape(text: String): String {
        val out = StringBuilder(text.length + 16)
        for (c in text) {
            when (c) {
                '\\' -> out.append("\\\\")
                '\'' -> out.append("\\'")
                '"' -> out.append("\\\"")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\t' -> out.append("\\t")
                '\u2028' -> out.append("\\u2028")
                '\u2029' -> out.append("\\u2029")
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
