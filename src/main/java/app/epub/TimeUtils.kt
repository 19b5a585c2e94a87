package app.epub

import java.util.Locale

/** Play times of the audio player as the player shows them: "mm:ss", or "h:mm:ss" from an hour. */
object TimeUtils {
    /** [seconds] as a clock; a negative time shows as 00:00. */
    fun format(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val rest = total % 60
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, rest)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, rest)
        }
    }
}
