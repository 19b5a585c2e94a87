package downloadjob;

/**
 * A download job of the queue (download.DownloadItem and its kinds), under the name the merged
 * download callbacks cast to.
 */
public abstract class DownloadJob extends BaseJob {
    protected DownloadJob(String key) {
        super(key);
    }
}
