package app.dispatch;

/**
 * The download queue (BookDownloadQueue) as the download snackbar reads it: how many downloads
 * have started against the total, and whether nothing is running.
 */
public final class DownloadQueue {
    public static final DownloadQueue INSTANCE = new DownloadQueue();

    private DownloadQueue() {
    }

    /** Downloads started so far (at least 1), shown against the total (BookDownloadQueue.pendingCount). */
    public int getProgressCount() {
        return BookDownloadQueue.instance.getDownloadedCount();
    }

    /** True while no download is running. */
    public boolean isIdle() {
        return BookDownloadQueue.instance.isIdle();
    }
}
