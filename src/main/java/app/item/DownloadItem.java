package app.item;

/**
 * One entry of the download queue (download.DownloadItem) under the name the book list's download
 * callback imports: what it reads is the state the list shows.
 */
public interface DownloadItem {
    /** The state the book list shows: running, waiting, done or none. */
    download.DownloadState currentState();
}
