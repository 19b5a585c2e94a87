package app.extensions

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This date text, written in the app's stored form "yyyy-MM-dd HH:mm:ss", rewritten in [pattern]
 * (for example "yyyy.MM.dd"). Text that cannot be read in the stored form comes back unchanged.
 */
fun String.toDateFormat(pattern: String): String {
    val parsed = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    } ?: return this
    return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
}
