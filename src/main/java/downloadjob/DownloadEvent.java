package downloadjob;

/** What the download queue announces (download.DownloadEvent), under the name the snackbar callback uses. */
public interface DownloadEvent {
}
