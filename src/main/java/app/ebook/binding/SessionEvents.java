package app.ebook.binding;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.ReadBook;

import app.realm.listeners.AnalyticsHub;

import io.realm.Realm;

import java.util.List;

/**
 * The stored Book records (ServiceRegistry.bookRepo): book metadata from the server, kept by
 * bookcode. Series are Book records too, keyed by their series code. Methods that need a realm do
 * nothing, or return null, when none can be opened.
 */
public final class SessionEvents {

    /** The stored book with that code, or null. */
    public final Book findBook(String bookcode) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || bookcode == null) {
            return null;
        }
        return realm.where(Book.class).equalTo("bookcode", bookcode).findFirst();
    }

    /**
     * Stores a book. A book already stored under its code takes the new values that are set
     * (Book.update); otherwise the book is stored as it is.
     */
    public final void saveBook(Book book) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || book == null || book.getBookcode() == null) {
            return;
        }
        realm.executeTransaction(r -> store(r, book));
    }

    /** Stores each book of the list in one transaction, as saveBook does. */
    public final void saveBooks(List<Book> books) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || books == null) {
            return;
        }
        realm.executeTransaction(r -> {
            for (Book book : books) {
                if (book != null && book.getBookcode() != null) {
                    store(r, book);
                }
            }
        });
    }

    /** The app books of the server (ResGetAppBook), stored as saveBooks does. */
    public final void saveBookList(List<Book> books) {
        saveBooks(books);
    }

    /** Removes the stored book with that code, if any. */
    public final void deleteByCode(String bookcode) {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null || bookcode == null) {
            return;
        }
        realm.executeTransaction(r -> r.where(Book.class).equalTo("bookcode", bookcode).findAll().deleteAllFromRealm());
    }

    private static void store(Realm realm, Book book) {
        Book stored = realm.where(Book.class).equalTo("bookcode", book.getBookcode()).findFirst();
        if (stored != null) {
            stored.update(book);
        } else {
            realm.insertOrUpdate(book);
        }
    }

    /** Every stored ReadBook (the books of the library), live; null without an open Realm. */
    public final List<ReadBook> findAll() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return null;
        return realm.where(ReadBook.class).findAll();
    }

    /**
     * The server ended the session of user ucode (result -1004) and it was logged out: the cached
     * token goes too, so the next start asks for a login (as session.SessionExpiry does).
     */
    public final void notifyLogout(String ucode) {
        app.sync.ReadBookManager.token = "";
    }
}
