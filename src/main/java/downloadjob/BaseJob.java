package downloadjob;

/**
 * A queued job under its key (for a book download, the book code). download.DownloadItem is one.
 */
public abstract class BaseJob {
    public final String key;

    protected BaseJob(String key) {
        this.key = key;
    }
}
