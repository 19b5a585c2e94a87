/*
 * Formats a date with a SimpleDateFormat built from the pattern on each call, in the default
 * locale, and throws with the caller's message if the text is null.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    public static final String formatDate(String pattern, Date date, String message) {
        String formatted = new SimpleDateFormat(pattern).format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }

    /** formatDate, under the name most callers use. */
    public static final String format(String pattern, Date date, String message) {
        return formatDate(pattern, date, message);
    }
}
