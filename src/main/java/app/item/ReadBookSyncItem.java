package app.item;

/**
 * One reading session as the reading-time report sends it (HomeAPI.SetReadingTimeUpdate): the
 * book, whether the session starts (a start report, "S") or ends (an end report, "E"), when it
 * started, when it ended and how long it was read, in seconds.
 */
public class ReadBookSyncItem {
    public final String bookcode;
    public final boolean isStart;
    /** When the session started ("yyyy-MM-dd HH:mm:ss"). */
    public final String date;
    /** When the session ended; "" for a start report. */
    public final String endDate;
    /** Seconds read in the session; 0 for a start report. */
    public final int readTime;

    public ReadBookSyncItem(String bookcode, boolean isStart, String date, String endDate, int readTime) {
        this.bookcode = bookcode;
        this.isStart = isStart;
        this.date = date;
        this.endDate = endDate;
        this.readTime = readTime;
    }
}
