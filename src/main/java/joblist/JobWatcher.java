package joblist;

/**
 * A view that follows one download job (a book row of the shelf, app.bookshelf.list.BookItemHolder):
 * its job key is the book code it shows.
 */
public interface JobWatcher {
    String getJobKey();
}
