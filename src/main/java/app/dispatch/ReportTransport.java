/*
 * Returns the length of a report's userid minus n, which is negative when n is larger; a null
 * userid throws.
 */
package app.dispatch;

import com.evdator.ebook.db.data.Report;

import kotlin.jvm.internal.Intrinsics;

public final class ReportTransport {

    public static final int useridLengthOffset(Report report, int n) {
        String userid = report.getUserid();
        Intrinsics.checkNotNull(userid);
        return userid.length() - n;
    }
}
