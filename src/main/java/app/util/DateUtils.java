/*
 * Date helpers built on SimpleDateFormat, with "yyyy-MM-dd HH:mm:ss" as the shared default
 * pattern. The static methods delegate to the defaultFormatter instance, which parses, reformats
 * and compares date text. Failures do not throw: reformatDate returns its input, convertDateFormat
 * logs and returns "", and isInFuture returns null.
 */
package app.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.text.StringsKt;

import app.dispatch.DateFormatter;

public final class DateUtils {
    public static final DateUtils defaultFormatter = new DateUtils();

    /**
     * str is unused and the current time is always formatted. Bit 0 of i picks the default pattern
     * explicitly, but a null pattern falls back to the same one in formatDate, so i=0 and i=1 give
     * the same text.
     */
    public static String formatDefault(DateUtils utils, String str, int i) {
        String pattern;
        if ((i & 1) != 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        } else {
            pattern = null;
        }

        return utils.formatDate(new Date(), pattern);
    }

    /** The date text in another pattern (convertDateFormat of the default formatter). */
    public static String convert(String date, String oriFormat, String newFormat) {
        return defaultFormatter.convertDateFormat(date, oriFormat, newFormat);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return formatDefault(defaultFormatter, null, 1);
    }

    /** formatDefault under the name the compiled Kotlin default-argument call gives it. */
    public static String formatDefault$default(DateUtils utils, String str, int i) {
        return formatDefault(utils, str, i);
    }

    /** reformatDate under the name the report detail uses. */
    public static String format(String date, String newFormat) {
        return reformatDate(date, newFormat);
    }

    public static final String reformatDate(String date, String newFormat) {
        try {
            // The input must match the default pattern. For example, newFormat "HH:mm" keeps only
            // the time part. On any parse or pattern error the input is returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = sdf.parse(date);
            String result = new SimpleDateFormat(newFormat).format(parsed);
            return result;
        } catch (Exception e) {
            return date;
        }
    }

    public static boolean isMainThread() {
        // True only on the thread running the main Looper; a thread with no Looper gets null here
        // and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns null for null, blank or unparsable text, and otherwise whether the date is later
     * than now; a date equal to now gives false.
     */
    public Boolean isInFuture(String date) {
        if (date == null || StringsKt.isBlank(date)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = null;
        try {
            parsed = sdf.parse(date);
        } catch (Exception e) {
            // An unparsable date is reported as null below
        }
        if (parsed == null) {
            return null;
        }

        Calendar now = Calendar.getInstance();
        Date nowDate = new Date();
        now.setTime(nowDate);
        long diff = parsed.getTime() - now.getTime().getTime();
        return diff > 0L;
    }

    public String convertDateFormat(String date, String OriFormat, String newFormat) {
        String result;
        try {
            SimpleDateFormat oldSdf = new SimpleDateFormat(OriFormat);
            Date parsed = oldSdf.parse(date);
            SimpleDateFormat newSdf = new SimpleDateFormat(newFormat);
            result = newSdf.format(parsed);
        } catch (Exception e) {
            Log.e("Sample Reader", "toDateFormat", e);
            // Unlike reformatDate, a failure here yields an empty string, not the input.
            result = "";
        }
        return result;
    }

    public String formatDate(Date date, String pattern) {
        // A null or "" pattern falls back to the default pattern.
        String actualPattern = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
        String formatted = DateFormatter.formatDate(actualPattern, date, "sdf.format(date)");
        return formatted;
    }
}
