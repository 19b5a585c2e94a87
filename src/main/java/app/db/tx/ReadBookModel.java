/*
 * Reads and writes the locally stored ReadBook rows and keeps ReadBookManager's in-memory shelf
 * and download lists in step with them. Every method first gets a realm from
 * AnalyticsHub.openRealmOrNull and returns null or does nothing when there is none. In deleteBook
 * the shelf lists are edited first, then deleteDownloadFile clears the row's download fields, and
 * only then does the row itself go. File removal is handed to a background IO coroutine only after
 * a database commit has returned. Some methods return detached copies and others live managed
 * objects.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

import ui.util.DateParser;
import app.realm.listeners.AnalyticsHub;
import app.ebook.handlers.BookDeleteAction;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.log.RealmLog;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;
import app.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import io.realm.Case;

public final class ReadBookModel {

    /**
     * Returns detached copies made by copyFromRealm, so callers can keep and edit them without a
     * transaction, and those edits never reach the database; getReadBooks returns live results
     * instead.
     */
    public final List<ReadBook> getAllBooks() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return null;
        }
        return realm.copyFromRealm(realm.where(ReadBook.class).findAll());
    }

    /**
     * Stores book: merged into the stored row with its book code, or added when there is none.
     * Nothing happens while no realm is open.
     */
    public final void update(ReadBook book) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm != null) {
            // executeTransaction runs the merge synchronously and rolls it back if it throws; the
            // exception then reaches the caller.
            realm.executeTransaction(new BookUpdateTransaction(this, book, false));
        }
    }

    /**
     * All stored read books as live results (not copies), or null when no realm is open.
     */
    public final List<ReadBook> getReadBooks() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return null;
        }
        return realm.where(ReadBook.class).findAll();
    }

    /**
     * delete downloaded file of book and remove it from downloaded list
     */
    public final void removeBookFromCollections(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        // The book comes from bookRepo rather than the stored ReadBook rows. Unlike deleteBook,
        // shelf and series entries are left in place; only the download is undone and the
        // downloadedBooks entry dropped.
        Book book = ServiceRegistry.bookRepo.findBook(bookCode);
        if (book != null) {
            String series = book.getSeries();
            boolean hasSeries = true;
            // A null or whitespace-only series, such as "  ", counts as no series.
            if (series == null || StringsKt.isBlank(series)) {
                hasSeries = false;
            }
            MyBook dnBook = null;
            if (hasSeries) {
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                // No break: when several entries match, the last one wins, and the same holds for
                // every search loop below.
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (Intrinsics.areEqual(item.getBookcode(), book.getSeries())) {
                        shelfBook = item;
                    }
                }
                // Series book: the shelf holds a group entry whose bookcode equals the series, and
                // the book is searched in that group's seriesList. Example: series S1 with a group
                // S1 holding B7 leads to deleteDownloadFile("B7").
                if (shelfBook != null) {
                    Iterator<MyBook> seriesIt = shelfBook.getSeriesList().iterator();
                    MyBook selBook = null;
                    while (seriesIt.hasNext()) {
                        MyBook item = seriesIt.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    // A book not found in the lists returns early, so neither its file nor its
                    // downloadedBooks entry is touched.
                    if (selBook == null) {
                        return;
                    }
                    String bookcode2 = selBook.getBookcode();
                    if (bookcode2 != null) {
                        // deleteDownloadFile runs before the downloadedBooks lookup, so a missing
                        // downloaded entry still leaves the file removed and the row cleared.
                        deleteDownloadFile(bookcode2);
                    }
                    for (MyBook item : ReadBookManager.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            dnBook = item;
                        }
                    }
                    if (dnBook == null) {
                        return;
                    }
                } else {
                    // There is no group entry for the series, so the book is looked for directly
                    // among the shelf books.
                    Iterator<MyBook> shelfIt = ReadBookManager.shelfBooks.iterator();
                    MyBook selBook = null;
                    while (shelfIt.hasNext()) {
                        MyBook item = shelfIt.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    if (selBook == null) {
                        return;
                    }
                    String bookcode2 = selBook.getBookcode();
                    if (bookcode2 != null) {
                        deleteDownloadFile(bookcode2);
                    }
                    for (MyBook item : ReadBookManager.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            dnBook = item;
                        }
                    }
                    if (dnBook == null) {
                        return;
                    }
                }
            } else {
                // No series: the book must itself be a shelf entry.
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook == null) {
                    return;
                }
                String bookcode2 = shelfBook.getBookcode();
                if (bookcode2 != null) {
                    deleteDownloadFile(bookcode2);
                }
                for (MyBook item : ReadBookManager.downloadedBooks) {
                    if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                        dnBook = item;
                    }
                }
                if (dnBook == null) {
                    return;
                }
            }
            // Reached only when both a shelf match and a downloadedBooks match were found.
            ReadBookManager.downloadedBooks.remove(dnBook);
        }
    }

    /**
     * remove book downloaded file and db info
     */
    public final void deleteDownloadFile(String bookCode) {
        // The writes below go to the managed row returned by findByBookcode, so they need the
        // transaction begun here.
        BaseRealm localRealm = AnalyticsHub.openRealmOrNull();
        if (localRealm == null) {
            return;
        }
        ReadBook book = findByBookcode(bookCode);
        if (book != null) {
            // The path is read before savepath is cleared, so the job gets the old location; a
            // null savepath becomes the path "null" through String.valueOf.
            File file = new File(String.valueOf(book.getSavepath()));
            try {
                localRealm.beginTransaction();
                try {
                    book.setIsdownload("N");
                    book.setDrm("N");
                    book.setDownload("");
                    book.setSavepath("");
                    localRealm.commitTransaction();
                    // Launched only after commit returns; a failed commit goes to the catch and no
                    // file is deleted. The coroutine is not awaited, so the file may still exist
                    // when this method returns.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDownloadFileJob(file, null));
                } catch (Throwable e) {
                    // Rolls back the partial writes if the transaction is still open, then
                    // rethrows to the outer handler.
                    if (localRealm.isInTransaction()) {
                        localRealm.cancelTransaction();
                    } else {
                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                    }
                    throw e;
                }
            } catch (Exception e) {
                // An Exception ends here as a warning and the method returns normally; an Error
                // rethrown above is not an Exception and propagates.
                RealmLog.warn(e, "Could not clear download info.");
            }
        }
    }

    /**
     * delete book from shelf lists, its downloaded file and its local db record
     */
    /** deleteBook under the name the shelf sync (MultiStepCallback) uses. */
    public final boolean delete(String bookCode) {
        return deleteBook(bookCode);
    }

    /** deleteBook under the name the reading list's delete step (LambdaCallbackDispatcher kind 13) uses. */
    public final boolean deleteByBookcode(String bookCode) {
        return deleteBook(bookCode);
    }

    /**
     * Removes the book everywhere: its shelf or series entry, its downloadedBooks entry, its
     * download through deleteDownloadFile and finally every stored row with that exact bookcode.
     * Returns true only when that last delete committed; an unknown bookcode, no open realm or a
     * failed delete gives false.
     */
    public final boolean deleteBook(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        // Looked up through syncManager; a bookcode without a row skips all list edits and returns
        // false.
        ReadBook book = ServiceRegistry.syncManager.findByBookcode(bookCode);
        boolean deleted = false;
        if (book != null) {
            String series = book.getSeries();
            boolean hasSeries = true;
            if (series == null || StringsKt.isBlank(series)) {
                hasSeries = false;
            }
            MyBook dnBook = null;
            if (hasSeries) {
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (Intrinsics.areEqual(item.getBookcode(), book.getSeries())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook != null) {
                    Iterator<MyBook> seriesIt = shelfBook.getSeriesList().iterator();
                    MyBook selBook = null;
                    while (seriesIt.hasNext()) {
                        MyBook item = seriesIt.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    // A book missing from its group leaves the lists and the file untouched but
                    // still reaches the empty-group check.
                    if (selBook != null) {
                        shelfBook.getSeriesList().remove(selBook);
                        for (MyBook item : ReadBookManager.downloadedBooks) {
                            if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                                dnBook = item;
                            }
                        }
                        if (dnBook != null) {
                            ReadBookManager.downloadedBooks.remove(dnBook);
                        }
                        // deleteDownloadFile must run before the row delete below: it finds the
                        // row by bookcode to read the save path, and after the delete it would
                        // find nothing and leave the file.
                        String bookcode2 = selBook.getBookcode();
                        if (bookcode2 != null) {
                            deleteDownloadFile(bookcode2);
                        }
                    }
                    // Checked even when the book was not found, so an already empty group also
                    // leaves the shelf. Example: group S1 holds only B7; deleting B7 empties it,
                    // and S1 is dropped.
                    if (shelfBook.getSeriesList().size() == 0) {
                        ReadBookManager.shelfBooks.remove(shelfBook);
                    }
                } else {
                    // The series is set but has no group entry, so the book is treated as a
                    // standalone shelf entry.
                    Iterator<MyBook> shelfIt = ReadBookManager.shelfBooks.iterator();
                    MyBook selBook = null;
                    while (shelfIt.hasNext()) {
                        MyBook item = shelfIt.next();
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    if (selBook != null) {
                        ReadBookManager.shelfBooks.remove(selBook);
                        for (MyBook item : ReadBookManager.downloadedBooks) {
                            if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                                dnBook = item;
                            }
                        }
                        if (dnBook != null) {
                            ReadBookManager.downloadedBooks.remove(dnBook);
                        }
                        String bookcode2 = selBook.getBookcode();
                        if (bookcode2 != null) {
                            deleteDownloadFile(bookcode2);
                        }
                    }
                }
            } else {
                // No series: plain shelf entry.
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook != null) {
                    ReadBookManager.shelfBooks.remove(shelfBook);
                    for (MyBook item : ReadBookManager.downloadedBooks) {
                        if (Intrinsics.areEqual(item.getBookcode(), book.getBookcode())) {
                            dnBook = item;
                        }
                    }
                    if (dnBook != null) {
                        ReadBookManager.downloadedBooks.remove(dnBook);
                    }
                    String bookcode2 = shelfBook.getBookcode();
                    if (bookcode2 != null) {
                        deleteDownloadFile(bookcode2);
                    }
                }
            }
            // The row delete runs whether or not a shelf entry matched. Unlike deleteDownloadFile,
            // a failure here is swallowed without a log, and the method just returns false.
            Realm realm = AnalyticsHub.openRealmOrNull();
            if (realm != null) {
                try {
                    realm.beginTransaction();
                    try {
                        RealmQuery query = realm.where(ReadBook.class);
                        // Case-sensitive match; all rows with the code go, not just the first.
                        query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                        query.findAll().deleteAllFromRealm();
                        realm.commitTransaction();
                        // Set only after the commit returns, so any exception leaves the result
                        // false.
                        deleted = true;
                    } catch (Throwable e) {
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        } else {
                            RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                        }
                        throw e;
                    }
                } catch (Exception e) {
                }
            }
        }
        return deleted;
    }

    /**
     * search books whose title, writer or publisher contains the keyword
     */
    public final List<ReadBook> searchBooks(String keyword) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return null;
        }
        // Returns null when no realm is open. The keyword is checked against the title, writer and
        // publisher fields.
        RealmQuery query = realm.where(ReadBook.class);
        // contains without a Case argument matches case-sensitively, and the two or() calls join
        // the three conditions, so a match in any one field is enough. Results are live, not
        // copies.
        query.contains("title", keyword);
        query.or();
        query.contains("writer", keyword);
        query.or();
        query.contains("publisher", keyword);
        return query.findAll();
    }

    /**
     * find all expired book & cleanup
     */
    public final List<ReadBook> getExpiredBooks() {
        Realm localRealm = AnalyticsHub.openRealmOrNull();
        if (localRealm == null) {
            return null;
        }
        // Holder that BookDeleteAction fills in; it stays null if the action never sets it.
        Ref.ObjectRef<List<ReadBook>> returnRef = new Ref.ObjectRef<>();
        RealmResults<ReadBook> results = localRealm.where(ReadBook.class).findAll();
        ArrayList<ReadBook> books = new ArrayList<>();
        for (ReadBook book : results) {
            // A book whose isdownload is exactly "N" skips the date test and is always added. Any
            // other value, null included, is added only when its rent has ended.
            if (!Intrinsics.areEqual(book.getIsdownload(), "N")) {
                String rentenddate = book.getRentenddate();
                boolean expired = false;
                // A null rent end, or one for which StringsKt.isBlank is true, keeps a downloaded book out
                // of the list.
                if (!(rentenddate == null || StringsKt.isBlank(rentenddate))) {
                    // The stored end is first normalized to the yyyy.MM.dd HH:mm pattern, then
                    // parsed with that same pattern.
                    Date date = DateParser.parse("yyyy.MM.dd HH:mm", DateUtils.reformatDate(rentenddate, "yyyy.MM.dd HH:mm"));
                    // Expired only when now is strictly after the end: an end one minute ago gives
                    // a difference of 60000 ms and counts, while an end equal to now to the
                    // millisecond does not.
                    if (new Date(System.currentTimeMillis()).getTime() - date.getTime() > 0L) {
                        expired = true;
                    }
                }
                if (!expired) {
                    continue;
                }
            }
            books.add(book);
        }
        // File deletes are launched once the records are deleted and are not awaited.
        ArrayList<File> files = new ArrayList<>();
        // Paths are taken before the transaction, so they do not depend on what BookDeleteAction
        // does to these rows.
        for (ReadBook book : books) {
            File file = new File(String.valueOf(book.getSavepath()));
            files.add(file);
        }
        try {
            // The result is whatever BookDeleteAction leaves in returnRef. An exception here is
            // logged, and returnRef's value is still returned.
            localRealm.executeTransaction(new BookDeleteAction(books, returnRef, results, 3));
            // Reached only if executeTransaction returned normally. One coroutine is started per
            // collected path, including "null" paths from missing savepaths.
            for (File file : files) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetAllCleanupJob(file, null));
            }
        } catch (Exception e) {
            RealmLog.warn(e, "Could not delete expired books.");
        }
        return returnRef.element;
    }

    /**
     * delete downloaded file and clear download and rent info of book
     */
    public final void cancelDownload(ReadBook book) {
        // Unlike deleteDownloadFile, this leaves isdownload as it is and also clears orderno and
        // the rent start and end. Failures are logged the same way.
        BaseRealm localRealm = AnalyticsHub.openRealmOrNull();
        if (localRealm == null) {
            return;
        }
        // The path is captured before savepath is cleared below, so ReplaceDownloadFileJob
        // receives the old location.
        File file = new File(String.valueOf(book.getSavepath()));
        try {
            localRealm.beginTransaction();
            try {
                // The writes persist only if book is a managed object of this realm; a detached
                // copy is changed in memory only.
                book.setDrm("N");
                book.setDownload("");
                book.setSavepath("");
                book.setOrderno("");
                book.setRentstartdate("");
                book.setRentenddate("");
                localRealm.commitTransaction();
                // Started only after commit; a failure skips the file delete and is logged below.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceDownloadFileJob(file, null));
            } catch (Throwable e) {
                if (localRealm.isInTransaction()) {
                    localRealm.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }
                throw e;
            }
        } catch (Exception e) {
            RealmLog.warn(e, "Could not clear download and rent info.");
        }
    }

    /**
     * cancelDownload under the name the shelf's click handlers use when a rental has ended: the
     * downloaded file goes and the book's download and rent info are cleared.
     */
    public final void syncBook(ReadBook book) {
        cancelDownload(book);
    }

    /**
     * find managed book by bookcode
     */
    public final ReadBook findByBookcode(String bookcode) {
        Intrinsics.checkNotNullParameter(bookcode, "bookcode");
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return null;
        }
        // Returns the live managed row of the first exact match. deleteDownloadFile writes to this
        // row inside its transaction, and the row is usable only while the realm stays open on
        // this thread.
        RealmQuery query = realm.where(ReadBook.class);
        return (ReadBook) query.equalTo("bookcode", bookcode, Case.SENSITIVE).findFirst();
    }

    /** The stored book of bookCode (a copy, see findBookCopy), under the name the reading-note screen calls. */
    public final ReadBook getReadBook(String bookCode) {
        return findBookCopy(bookCode);
    }

    /**
     * find book copy : realm beginTransaction not include
     */
    public final ReadBook findBookCopy(String bookCode) {
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return null;
        }
        RealmQuery query = realm.where(ReadBook.class);
        ReadBook readBook = (ReadBook) query.equalTo("bookcode", bookCode, Case.SENSITIVE).findFirst();
        // copyFromRealm detaches the result, so edits to it need no transaction and are not saved;
        // null when no row matches.
        return readBook != null ? realm.copyFromRealm(readBook) : null;
    }

    /**
     * Merges each book of a fresh server list into the stored rows (download state and sync
     * fields kept as BookUpdateTransaction merges them; last-read fields left as stored). Runs
     * inside the caller's transaction.
     */
    public final void setCacheVerify(List<ReadBook> books) {
        BaseRealm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return;
        }
        for (ReadBook book : books) {
            // execute is called directly instead of through executeTransaction, so no transaction
            // is opened here. Books are merged one by one in list order, and an empty list changes
            // nothing.
            new app.db.tx.BookUpdateTransaction(this, book, false).execute((Realm) realm);
        }
    }
}
