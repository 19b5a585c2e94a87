package app.epub

import java.util.Locale

/** Formats a duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
object TimeFormatter {
    /** The formatter under the name the audio screens' observers read it. */
    @JvmField
    val instance: TimeFormatter = this

    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = if (millis > 0) millis / 1000 else 0
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }
    }

    /** Formats a length the audio player gives in whole seconds (the driving screen's duration). */
    @JvmStatic
    fun format(seconds: Int): String = format(seconds * 1000L)
}
