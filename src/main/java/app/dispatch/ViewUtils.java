package app.dispatch;

import java.util.Date;

import common.DateUtils;

/** The current time helper (common.DateUtils.dateFor) under the name the download handlers call. */
final class ViewUtils {
    private ViewUtils() {
    }

    /** Now, at the precision of pattern ("yyyy-MM-dd HH:mm:ss" drops the milliseconds). */
    static Date currentDate(String pattern) {
        return DateUtils.dateFor(pattern);
    }
}
