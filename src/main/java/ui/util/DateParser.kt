package ui.util

import java.text.SimpleDateFormat
import java.util.Date

/** Reads date texts of the server and the local records, such as "2021-03-04 10:30:00". */
object DateParser {
    /**
     * The date that text gives in the pattern, in the default time zone. A text that does not
     * match the pattern throws ParseException.
     */
    @JvmStatic
    fun parse(pattern: String, text: String): Date = SimpleDateFormat(pattern).parse(text)!!
}
