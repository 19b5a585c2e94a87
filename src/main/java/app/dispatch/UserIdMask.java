package app.dispatch;

import com.evdator.ebook.db.data.Report;

/**
 * How many characters of a report author's id are masked with "*" when shown to other readers:
 * all after the first shown characters. A null id throws NullPointerException.
 */
public final class UserIdMask {
    private UserIdMask() {
    }

    public static int maskedLength(Report report, int shown) {
        return report.getUserid().length() - shown;
    }
}
