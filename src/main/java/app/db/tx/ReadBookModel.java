package app.db.tx;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

import ui.util.DateParser;
import app.data.RealmQueryHelper;
import database.RealmProvider;
import app.dispatch.RealmQueryRunner;
import app.filter.ReadingTypeKt;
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

import ud.j0_2;

/**
 * Reads and changes ReadBook records in the realm from RealmProvider and keeps
 * ReadBookManager.shelfBooks and downloadedBooks in step with them. Methods that open a realm
 * return null or do nothing when none is available.
 */
public final class ReadBookModel {

    /**
     * Returns null, not an empty list, when no realm is open.
     */
    public final List<ReadBook> getAllBooks() {
        Realm realm = RealmProvider.getRealm();
        if (realm == null) {
            return null;
        }
        return RealmQueryHelper.copyAll(realm, realm, ReadBook.class);
    }

    /**
     * delete downloaded file of book and remove it from downloaded list
     */
    public final void removeBookFromCollections(String bookCode) {
        // A book with a series is looked for inside the shelf entry whose bookcode equals that
        // series. Otherwise it is looked for directly on the shelf. Shelf entries are never
        // removed here; only the downloadedBooks entry goes.
        r5.c_2.h(bookCode, "bookCode");
        Book book = ServiceRegistry.bookRepo.findBook(bookCode);
        if (book != null) {
            String series = book.getSeries();
            boolean hasSeries = true;
            if (series == null || td.h_2.u(series)) {
                hasSeries = false;
            }
            MyBook dnBook = null;
            if (hasSeries) {
                // Each search loop keeps the last match, so with duplicate bookcodes the later
                // entry wins.
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (r5.c_2.c(item.getBookcode(), book.getSeries())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook != null) {
                    Iterator<MyBook> seriesIt = shelfBook.getSeriesList().iterator();
                    MyBook selBook = null;
                    while (seriesIt.hasNext()) {
                        MyBook item = seriesIt.next();
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    // If the book is not in its group, nothing is touched: the file, the record
                    // and the download list stay as they are.
                    if (selBook == null) {
                        return;
                    }
                    String bookcode2 = selBook.getBookcode();
                    // The file and record are cleared before downloadedBooks is searched, so they
                    // are cleared even when the book has no downloaded entry.
                    if (bookcode2 != null) {
                        deleteDownloadFile(bookcode2);
                    }
                    for (MyBook item : ReadBookManager.downloadedBooks) {
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                            dnBook = item;
                        }
                    }
                    if (dnBook == null) {
                        return;
                    }
                } else {
                    // If the series group is not on the shelf, the book is treated as a standalone
                    // shelf entry.
                    Iterator<MyBook> shelfIt = ReadBookManager.shelfBooks.iterator();
                    MyBook selBook = null;
                    while (shelfIt.hasNext()) {
                        MyBook item = shelfIt.next();
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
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
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                            dnBook = item;
                        }
                    }
                    if (dnBook == null) {
                        return;
                    }
                }
            } else {
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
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
                    if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                        dnBook = item;
                    }
                }
                if (dnBook == null) {
                    return;
                }
            }
            // Only reached when a downloaded entry matched.
            ReadBookManager.downloadedBooks.remove(dnBook);
        }
    }

    /**
     * remove book downloaded file and db info
     */
    public final void deleteDownloadFile(String bookCode) {
        BaseRealm localRealm = RealmProvider.getRealm();
        if (localRealm == null) {
            return;
        }
        ReadBook book = findByBookcode(bookCode);
        if (book != null) {
            // String.valueOf turns a null savepath into the relative path "null".
            File file = new File(String.valueOf(book.getSavepath()));
            // The delete job runs in the background and is not awaited, so the file may still
            // exist after the record below is updated.
            c.b_2.o(c.j_2.b(j0_2.b), null, 0, new DeleteDownloadFileJob(file, null), 3, null);
            try {
                // Marks the record as not downloaded with "N", the value getExpiredBooks tests,
                // and clears DRM, download and savepath.
                localRealm.b();
                localRealm.i_4.beginTransaction();
                try {
                    book.setIsdownload("N");
                    book.setDrm("N");
                    book.setDownload("");
                    book.setSavepath("");
                    localRealm.b();
                    localRealm.i_4.commitTransaction();
                } catch (Throwable e) {
                    if (localRealm.m()) {
                        localRealm.a();
                    } else {
                        RealmLog.c("Could not cancel transaction, not currently in a transaction.");
                    }
                    throw e;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * delete book from shelf lists, its downloaded file and its local db record
     */
    public final boolean deleteBook(String bookCode) {
        // Unlike removeBookFromCollections, this gets the book from syncManager and also removes
        // shelf entries. Returns true only when the realm delete commits. Shelf, list and file
        // changes made before a failed delete stay in place.
        r5.c_2.h(bookCode, "bookCode");
        ReadBook book = ServiceRegistry.syncManager.findByBookcode(bookCode);
        boolean deleted = false;
        if (book != null) {
            String series = book.getSeries();
            boolean hasSeries = true;
            if (series == null || td.h_2.u(series)) {
                hasSeries = false;
            }
            MyBook dnBook = null;
            if (hasSeries) {
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (r5.c_2.c(item.getBookcode(), book.getSeries())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook != null) {
                    Iterator<MyBook> seriesIt = shelfBook.getSeriesList().iterator();
                    MyBook selBook = null;
                    while (seriesIt.hasNext()) {
                        MyBook item = seriesIt.next();
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    if (selBook != null) {
                        // The book leaves its series group, and the group leaves the shelf once it
                        // is empty.
                        shelfBook.getSeriesList().remove(selBook);
                        for (MyBook item : ReadBookManager.downloadedBooks) {
                            if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                                dnBook = item;
                            }
                        }
                        // Removal happens after the loop, because removing inside a for-each over
                        // a standard Java list would throw ConcurrentModificationException.
                        if (dnBook != null) {
                            ReadBookManager.downloadedBooks.remove(dnBook);
                        }
                        String bookcode2 = selBook.getBookcode();
                        if (bookcode2 != null) {
                            deleteDownloadFile(bookcode2);
                        }
                    }
                    // This also runs when the book was not in the group, so an already empty group
                    // is dropped as well.
                    if (shelfBook.getSeriesList().size() == 0) {
                        ReadBookManager.shelfBooks.remove(shelfBook);
                    }
                } else {
                    Iterator<MyBook> shelfIt = ReadBookManager.shelfBooks.iterator();
                    MyBook selBook = null;
                    while (shelfIt.hasNext()) {
                        MyBook item = shelfIt.next();
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                            selBook = item;
                        }
                    }
                    if (selBook != null) {
                        ReadBookManager.shelfBooks.remove(selBook);
                        for (MyBook item : ReadBookManager.downloadedBooks) {
                            if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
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
                Iterator<MyBook> it = ReadBookManager.shelfBooks.iterator();
                MyBook shelfBook = null;
                while (it.hasNext()) {
                    MyBook item = it.next();
                    if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
                        shelfBook = item;
                    }
                }
                if (shelfBook != null) {
                    ReadBookManager.shelfBooks.remove(shelfBook);
                    for (MyBook item : ReadBookManager.downloadedBooks) {
                        if (r5.c_2.c(item.getBookcode(), book.getBookcode())) {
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
            Realm realm = RealmProvider.getRealm();
            if (realm != null) {
                try {
                    realm.b();
                    realm.i_4.beginTransaction();
                    try {
                        realm.b();
                        // The record is matched on the bookCode argument, not a shelf entry's
                        // code, so it is deleted even when no shelf entry matched.
                        RealmQuery query = new RealmQuery<>(realm, ReadBook.class);
                        query.a.b();
                        query.c("bookcode", bookCode, 1);
                        query.d().c();
                        realm.b();
                        realm.i_4.commitTransaction();
                        deleted = true;
                    } catch (Throwable e) {
                        if (realm.m()) {
                            realm.a();
                        } else {
                            RealmLog.c("Could not cancel transaction, not currently in a transaction.");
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
        Realm realm = RealmProvider.getRealm();
        if (realm == null) {
            return null;
        }
        // Returns null when no realm is open. The keyword is checked against the title, writer and
        // publish fields.
        realm.b();
        RealmQuery query = new RealmQuery<>(realm, ReadBook.class);
        query.a("title", keyword);
        query.h();
        query.a("writer", keyword);
        query.h();
        query.a("publish", keyword);
        return query.d();
    }

    /**
     * find all expired book & cleanup
     */
    public final List<ReadBook> getExpiredBooks() {
        // Collects every record whose isdownload is "N", plus downloaded records whose rent has
        // ended. Their files and records are then deleted.
        Realm localRealm = RealmProvider.getRealm();
        if (localRealm == null) {
            return null;
        }
        md.l_2<List<ReadBook>> returnRef = new md.l_2<>();
        localRealm.b();
        RealmResults<ReadBook> results = new RealmQuery<>(localRealm, ReadBook.class).d();
        ArrayList<ReadBook> books = new ArrayList<>();
        for (ReadBook book : results) {
            if (!r5.c_2.c(book.getIsdownload(), "N")) {
                String rentenddate = book.getRentenddate();
                boolean expired = false;
                // A null rent end, or one for which td.h_2.u is true, keeps a downloaded book out
                // of the list.
                if (!(rentenddate == null || td.h_2.u(rentenddate))) {
                    // The end time is normalised to minute precision, so an end of 10:30 counts as
                    // expired from 10:30:00.001.
                    Date date = DateParser.parse("yyyy.MM.dd HH:mm", DateUtils.reformatDate(rentenddate, "yyyy.MM.dd HH:mm"));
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
        // File deletes are launched before the records are deleted and are not awaited.
        for (ReadBook book : books) {
            File file = new File(String.valueOf(book.getSavepath()));
            c.b_2.o(c.j_2.b(j0_2.b), null, 0, new GetAllCleanupJob(file, null), 3, null);
        }
        try {
            // The result is whatever BookDeleteAction leaves in returnRef. An exception here is
            // dropped, and returnRef's value is still returned.
            localRealm.x(new BookDeleteAction(books, returnRef, results, 3));
        } catch (Exception e) {
        }
        return returnRef.f;
    }

    /**
     * delete downloaded file and clear download and rent info of book
     */
    public final void cancelDownload(ReadBook book) {
        // Unlike deleteDownloadFile, this leaves isdownload as it is and also clears orderno and
        // the rent start and end. Failures end the same quiet way.
        BaseRealm localRealm = RealmProvider.getRealm();
        if (localRealm == null) {
            return;
        }
        File file = new File(String.valueOf(book.getSavepath()));
        c.b_2.o(c.j_2.b(j0_2.b), null, 0, new ReplaceDownloadFileJob(file, null), 3, null);
        try {
            localRealm.b();
            localRealm.i_4.beginTransaction();
            try {
                book.setDrm("N");
                book.setDownload("");
                book.setSavepath("");
                book.setOrderno("");
                book.setRentstartdate("");
                book.setRentenddate("");
                localRealm.b();
                localRealm.i_4.commitTransaction();
            } catch (Throwable e) {
                if (localRealm.m()) {
                    localRealm.a();
                } else {
                    RealmLog.c("Could not cancel transaction, not currently in a transaction.");
                }
                throw e;
            }
        } catch (Exception e) {
        }
    }

    /**
     * find managed book by bookcode
     */
    public final ReadBook findByBookcode(String bookcode) {
        r5.c_2.h(bookcode, "bookcode");
        Realm realm = RealmProvider.getRealm();
        if (realm == null) {
            return null;
        }
        RealmQuery query = ReadingTypeKt.createQuery(realm, realm, ReadBook.class);
        return (ReadBook) RealmQueryRunner.queryFirstInTransaction(query.a, query, "bookcode", bookcode, 1);
    }

    /**
     * find book copy : realm beginTransaction not include
     */
    public final ReadBook findBookCopy(String bookCode) {
        r5.c_2.h(bookCode, "bookCode");
        Realm realm = RealmProvider.getRealm();
        if (realm == null) {
            return null;
        }
        RealmQuery query = ReadingTypeKt.createQuery(realm, realm, ReadBook.class);
        // Same lookup as findByBookcode; only the return step differs.
        ReadBook readBook = (ReadBook) RealmQueryRunner.queryFirstInTransaction(query.a, query, "bookcode", bookCode, 1);
        return readBook != null ? realm.r(readBook) : null;
    }
}
