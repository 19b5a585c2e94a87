package app.item;

/** The download of one book (download.BookDownloadItem) under the name the book list's callback imports. */
public interface BookDownloadItem extends DownloadItem {
}
