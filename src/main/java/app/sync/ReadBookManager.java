/*
 * Holds app-wide session and library state in static fields and rebuilds the user's shelf from
 * synced reading records. reload clears the shelf and downloaded lists, fetches every ReadBook
 * from the sync manager and hands them to addReadBooks. addReadBooks looks each book up in the
 * book repository, groups the volumes of a series under one MyBook for the series, and keeps
 * downloadedBooks and downloadCount in step through updateDownloadList. The token is loaded from
 * the current user on first use and cached until resetAll clears it along with the stored
 * preferences. handleError shows server messages as toasts and restarts the app when a message
 * says the login no longer holds.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.filter.ContentsType;
import app.filter.DownloadType;
import app.filter.OrderType;
import app.filter.ViewType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.data.Prefs;
import app.registry.ServiceRegistry;
import kotlin.text.StringsKt;

public final class ReadBookManager {
    /**
     * Kept equal to downloadedBooks.size() by updateDownloadList and set to 0 by reload;
     * setDownloadCount can set it to any value without touching the list.
     */
    public static int downloadCount = 0;
    public static List<String> pendingBookCodes = null;
    /**
     * reload sets this to the number of read records fetched, and addReadBooks lowers it by one
     * for each record it cannot place (no book code, or no book in the repository), so after a
     * reload it counts the records that reached the shelf.
     */
    public static int pendingCount = 0;
    public static final Companion Companion = new Companion(null);
    /** The same object as Companion, under the names callers use. */
    public static final Companion companion = Companion;
    public static final Companion INSTANCE = Companion;
    /**
     * Read from the pref once, when the class is first loaded; setImageBaseUrl replaces only this
     * field, so the stored pref keeps its old value.
     */
    public static String imageBaseUrl = Prefs.INSTANCE.getString("KEY_IMAGEBASE_URL", com.evdator.ebook.api.ServerSetting.resolve("http://files.example"));
    /**
     * Cache for getToken; the empty string means not loaded yet, and resetAll puts it back to
     * empty.
     */
    public static String token = "";
    public static String cpCode = "";
    /**
     * The code of the logged-in user, set at login (app.data.ApiMapper) and read with the
     * KEY_LAST_LOGIN_USER_CODE pref as fallback (app.device.DeviceListMapper). Empty when unknown.
     */
    public static String userCode = "";
    public static final ArrayList<Category> recommendCategories = new ArrayList<>();
    public static final ArrayList<Category> updateCategories = new ArrayList<>();
    public static final ArrayList<Category> popularCategories = new ArrayList<>();
    public static final ArrayList<Category> generalCategories = new ArrayList<>();
    /**
     * Top-level shelf entries: one MyBook per standalone book and one group MyBook per series,
     * whose volumes sit in its series list. getShelfBooks hands out this same list, so callers see
     * reload's clear and refill.
     */
    public static final List<MyBook> shelfBooks = new ArrayList();
    /**
     * Entries whose read record has isdownload "Y", at most one per book code as
     * updateDownloadList adds them; series volumes are added here themselves, not their group
     * entry.
     */
    public static final List<MyBook> downloadedBooks = new ArrayList();

    /**
     * After a book's notes were sent to the server: the notes marked deleted ("D") are now deleted
     * there too, so their local rows are removed. Nothing happens when no realm can be opened.
     */
    public static void onNotesSynced(String bookCode) {
        io.realm.Realm realm = app.realm.listeners.AnalyticsHub.openRealmOrNull();
        if (realm == null) {
            return;
        }
        try {
            realm.executeTransaction(r -> r.where(com.evdator.ebook.db.data.Note.class)
                    .equalTo("bookcode", bookCode)
                    .equalTo("status", "D")
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            // Closed in finally so the realm is released even when the delete transaction throws.
            realm.close();
        }
    }

    /** Companion.getToken(), for callers that call it on the class. */
    public static String getToken() {
        return Companion.getToken();
    }

    /**
     * The signed-in user's key for requests (the token), under the name the lounge's report list
     * sends as its token; not the field userCode, the user code of the device list.
     */
    public static String userCode() {
        return Companion.getToken();
    }

    /** Companion.handleError(context, throwable), under the name the reading record tab calls. */
    public static void showError(Context context, Throwable throwable) {
        Companion.handleError(context, throwable);
    }

    /** Companion.handleError(context, throwable), for callers that call it on the class. */
    public static void handleError(Context context, Throwable throwable) {
        Companion.handleError(context, throwable);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /** getToken under the name the lounge and push tasks and the book edit listeners call. */
        public final String token() {
            return getToken();
        }

        // Loads the token of the stored user on first use and caches it.
        public final String getToken() {
            // An empty result is stored too, so when there is no current user or the user has no
            // token the field stays empty and the next call asks the tracker again.
            String result = "";
            if (Intrinsics.areEqual(ReadBookManager.token, "")) {
                ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                Objects.requireNonNull(serviceRegistry);
                User currentUser = ServiceRegistry.tracker.getCurrentUser();
                if (currentUser != null) {
                    String userToken = currentUser.getToken();
                    if (userToken != null) {
                        result = userToken;
                    }
                }
                ReadBookManager.token = result;
                return result;
            }
            return ReadBookManager.token;
        }

        /**
         * The signed-in user's key for requests (the token, as getToken gives it), or null when
         * nobody is signed in: the lounge's discussion and declaration requests send it as their
         * token.
         */
        public final String getUserId() {
            User currentUser = ServiceRegistry.tracker.getCurrentUser();
            return currentUser != null ? getToken() : null;
        }

        /** getToken under the name the login view model's logout uses. */
        public final String getUserToken() {
            return getToken();
        }

        /** resetAll under the name the login view model's logout uses. */
        public final void reset() {
            resetAll();
        }

        /** getToken under the name the report comment request of the click dispatcher uses (its user key). */
        public final String getUserKey() {
            return getToken();
        }

        /**
         * Places each read record on the shelf. A book with no series becomes its own entry; a
         * volume whose series book exists joins that series' group, which is created on the first
         * volume and merged into on later ones; a volume whose series book is missing is shelved
         * as a standalone book. Every placed record also goes through updateDownloadList.
         */
        public final void addReadBooks(List<? extends ReadBook> readBooks) {
            Object found;
            try {
                Iterator<? extends ReadBook> it = readBooks.iterator();
                while (it.hasNext()) {
                    Companion companion = ReadBookManager.Companion;
                    ReadBook readBook = it.next();
                    String bookcode = readBook.getBookcode();
                    if (bookcode != null) {
                        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                        Objects.requireNonNull(serviceRegistry);
                        Book findBook = ServiceRegistry.bookRepo.findBook(bookcode);
                        if (findBook != null) {
                            String series = findBook.getSeries();
                            boolean standalone = true;
                            // A null or blank series, such as "  ", counts as standalone.
                            if (series != null && !StringsKt.isBlank(series)) {
                                standalone = false;
                            }
                            if (standalone) {
                                MyBook createMyBook = companion.createMyBook(readBook, findBook);
                                companion.updateDownloadList(createMyBook, readBook.getBookcode());
                                ReadBookManager.shelfBooks.add(createMyBook);
                            } else {
                                Book findBook2 = ServiceRegistry.bookRepo.findBook(series);
                                if (findBook2 != null) {
                                    // The child entry is built from the volume itself, not from
                                    // the series book.
                                    MyBook createMyBook2 = companion.createMyBook(readBook, findBook);
                                    companion.updateDownloadList(createMyBook2, readBook.getBookcode());
                                    // Looks for an existing group by the series book's code; only
                                    // the first match is used.
                                    Iterator it2 = ReadBookManager.shelfBooks.iterator();
                                    while (true) {
                                        if (it2.hasNext()) {
                                            found = it2.next();
                                            if (Intrinsics.areEqual(((MyBook) found).getBookcode(), findBook2.getBookcode())) {
                                                break;
                                            }
                                        } else {
                                            found = null;
                                            break;
                                        }
                                    }
                                    MyBook myBook = (MyBook) found;
                                    if (myBook != null) {
                                        myBook.getSeriesList().add(createMyBook2);
                                        // childBook is the group's volume count, so adding the
                                        // second volume makes it 2.
                                        myBook.setChildBook(myBook.getSeriesList().size());
                                        String updateDate = myBook.get_updateDate();
                                        String childUpdateDate = createMyBook2.get_updateDate();
                                        if (updateDate != null && childUpdateDate != null) {
                                            // Take the child's date when it is the only one set or the newer one.
                                            boolean useChildDate = true;
                                            // Equal times, or a blank child date, keep the
                                            // parent's date. A date not in yyyy-MM-dd HH:mm:ss
                                            // form makes parse throw, which ends the whole loop
                                            // with the remaining records unplaced.
                                            if (!StringsKt.isBlank(updateDate) || StringsKt.isBlank(childUpdateDate)) {
                                                if (!StringsKt.isBlank(updateDate) && !StringsKt.isBlank(childUpdateDate)) {
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    Date date = format.parse(updateDate);
                                                    if (format.parse(childUpdateDate).getTime() - date.getTime() <= 0) {
                                                        useChildDate = false;
                                                    }
                                                } else {
                                                    useChildDate = false;
                                                }
                                            }
                                            if (useChildDate) {
                                                updateDate = childUpdateDate;
                                            }
                                        } else if (updateDate == null) {
                                            updateDate = childUpdateDate;
                                        }
                                        myBook.set_updateDate(updateDate);
                                        Integer filesize = myBook.getFilesize();
                                        // A missing size counts as 0, so a group of 300 plus a
                                        // volume with no size stays 300, and adding one of 200
                                        // makes it 500.
                                        int size = filesize != null ? filesize.intValue() : 0;
                                        Integer childFilesize = createMyBook2.getFilesize();
                                        int childSize = childFilesize != null ? childFilesize.intValue() : 0;
                                        myBook.setFilesize(size + childSize);
                                    } else {
                                        // First volume of a series: a new group takes the series
                                        // book's code and data, and takes its date, size and file
                                        // type from this volume, with a volume count of 1.
                                        MyBook myBook2 = new MyBook();
                                        myBook2.setBookcode(findBook2.getBookcode());
                                        myBook2.set_updateDate(createMyBook2.get_updateDate());
                                        myBook2.update(findBook2);
                                        myBook2.getSeriesList().add(createMyBook2);
                                        myBook2.setChildBook(myBook2.getSeriesList().size());
                                        myBook2.setFilesize(createMyBook2.getFilesize());
                                        myBook2.setFiletype(createMyBook2.getFiletype());
                                        ReadBookManager.shelfBooks.add(myBook2);
                                    }
                                } else {
                                    // Without the series book, the volume is shelved as its own
                                    // entry, like a standalone book.
                                    MyBook createMyBook3 = companion.createMyBook(readBook, findBook);
                                    companion.updateDownloadList(createMyBook3, readBook.getBookcode());
                                    ReadBookManager.shelfBooks.add(createMyBook3);
                                }
                            }
                            continue;
                        }
                    }
                    // Reached only when the record has no book code or the repository has no such
                    // book; placed records skip this through the continue above.
                    ReadBookManager.pendingCount--;
                }
            } catch (Throwable throwable) {
                // Rethrows the caught throwable unchanged, including the checked ParseException
                // from the date parsing, without declaring it.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Rebuilds the shelf from scratch. It is synchronized so two reloads do not interleave
         * their clear and refill; other methods that use the lists do not take this lock.
         */
        public final synchronized void reload() {
            ReadBookManager.pendingCount = 0;
            ReadBookManager.downloadCount = 0;
            ReadBookManager.shelfBooks.clear();
            ReadBookManager.downloadedBooks.clear();
            List<ReadBook> readBooks = ServiceRegistry.syncManager.getAllBooks();
            // With no records the shelf stays empty and both counts stay 0.
            if (readBooks == null || readBooks.isEmpty()) {
                return;
            }
            // Set before addReadBooks, which counts it down for each record it skips.
            ReadBookManager.pendingCount = readBooks.size();
            addReadBooks(readBooks);
        }

        /**
         * Signs the session out locally: empties the token and cp code, and sets the stored sync
         * dates, category caches, list filters, view modes and sort types back to their starting
         * values.
         */
        public final void resetAll() {
            // With the cache empty, the next getToken reads the token from whichever user is then
            // current.
            ReadBookManager.token = "";
            ReadBookManager.cpCode = "";
            Prefs.INSTANCE.putString("KEY_LAST_LOGIN_USER_CODE", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_LAST_SYNC_DATE", "");
            Prefs.INSTANCE.putString("KEY_READBOOK_LAST_SYNC_DATE", "");
            Prefs.INSTANCE.putString("KEY_CP_CODE", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_RECOMMEND", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_UPDATE", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_POPULA", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_CATE", "");
            Prefs.INSTANCE.putString("KEY_CATEGORY_BOOK", "");
            Prefs.INSTANCE.putEnum("KEY_ORDER_TYPE_FILTER", OrderType.ALL);
            Prefs.INSTANCE.putEnum("KEY_DOWNLOAD_TYPE_FILTER", DownloadType.ALL);
            Prefs.INSTANCE.putEnum("KEY_VIEW_TYPE_FILTER", ViewType.NORMAL);
            Prefs.INSTANCE.putEnum("KEY_CONTENTS_TYPE_FILTER", ContentsType.ALL);
            Prefs.INSTANCE.putInt("KEY_READING_VIEW_TYPE", 2);
            Prefs.INSTANCE.putInt("KEY_DOWNLAOD_VIEW_TYPE", 2);
            Prefs.INSTANCE.putInt("KEY_ALL_VIEW_TYPE", 2);
            Prefs.INSTANCE.putInt("KEY_READBOOK_VIEW_MODE", 0);
            Prefs.INSTANCE.putInt("KEY_READBOOK_SORT_TYPE", 0);
            Prefs.INSTANCE.putString("KEY_READBOOK_FILE_TYPE", "");
            Prefs.INSTANCE.putInt("KEY_SERISE_VIEW_MODE", 0);
            Prefs.INSTANCE.putInt("KEY_SERISE_SORT_TYPE", 0);
            Prefs.INSTANCE.putInt("KEY_DOWNLOAD_VIEW_MODE", 0);
            Prefs.INSTANCE.putInt("KEY_DOWNLOAD_SORT_TYPE", 0);
            Prefs.INSTANCE.putString("KEY_DOWNLOAD_FILE_TYPE", "");
            Prefs.INSTANCE.putBoolean("KEY_DATA_POPUP", true);
            Prefs.INSTANCE.getString("KEY_IMAGEBASE_URL", "");
            Prefs.INSTANCE.putString("KEY_SAVE_MAIN_COLOR", "");
            Prefs.INSTANCE.putString("KEY_SAVE_LOGO_URL", "");
            Prefs.INSTANCE.remove("KEY_HOME_INFO_DATE_STRING");
        }

        public final void setImageBaseUrl(String str) {
            ReadBookManager.imageBaseUrl = str;
        }

        public final String getImageBaseUrl() {
            return ReadBookManager.imageBaseUrl;
        }

        /**
         * Returns the live static list, not a copy.
         */
        public final List<MyBook> getShelfBooks() {
            return ReadBookManager.shelfBooks;
        }

        public final List<MyBook> getDownloadedBooks() {
            return ReadBookManager.downloadedBooks;
        }

        public final int getDownloadCount() {
            return ReadBookManager.downloadCount;
        }

        public final void setDownloadCount(int count) {
            ReadBookManager.downloadCount = count;
        }

        // Keeps the downloaded list in line with the book's download flag.
        public final void updateDownloadList(MyBook myBook, String bookcode) {
            ReadBook readBook = myBook.getReadBook();
            Object found = null;
            // Matching uses the bookcode argument. A download flag other than "Y", or a missing
            // read record, counts as not downloaded.
            if (Intrinsics.areEqual(readBook == null ? null : readBook.getIsdownload(), "Y")) {
                Iterator it = ReadBookManager.downloadedBooks.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((MyBook) next).getBookcode(), bookcode)) {
                            found = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // An entry already present for this code is left as it is, so a second record with
                // the same code adds no duplicate.
                if (found == null) {
                    ReadBookManager.downloadedBooks.add(myBook);
                }
            } else {
                Iterator it2 = ReadBookManager.downloadedBooks.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (Intrinsics.areEqual(((MyBook) next2).getBookcode(), bookcode)) {
                            found = next2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                MyBook myBook2 = (MyBook) found;
                if (myBook2 != null) {
                    // Only the first entry with this code is removed.
                    ReadBookManager.downloadedBooks.remove(myBook2);
                }
            }
            // Recomputed from the list after every add or remove, so the count follows the list
            // even when nothing changed.
            ReadBookManager.downloadCount = ReadBookManager.downloadedBooks.size();
        }

        /**
         * Builds a shelf entry from a read record: the record itself, its code, file size and
         * update date, and then the book's data applied through update.
         */
        public final MyBook createMyBook(ReadBook readBook, Book book) {
            MyBook myBook = new MyBook();
            myBook.setReadBook(readBook);
            myBook.setBookcode(readBook.getBookcode());
            myBook.setFilesize(readBook.getFilesize());
            myBook.set_updateDate(readBook.getUpdatedate());
            myBook.update(book);
            return myBook;
        }

        /** handleError, under the name some callers use. */
        public final void showError(Context context, Throwable throwable) {
            handleError(context, throwable);
        }

        /**
         * Shows a short toast with the error message unless the message is null, blank, or
         * contains HTTP or the API host name checked below. It then restarts the app when the
         * message carries one of the server's session-ending texts.
         */
        public final void handleError(Context context, Throwable throwable) {
            String message = throwable.getMessage();
            if (message == null || StringsKt.isBlank(message)) {
                return;
            }
            // Both checks are case-sensitive, so a message containing "http" in lower case is
            // still shown.
            if (!StringsKt.contains(message, "HTTP", false) && !StringsKt.contains(message, "api.example", false)) {
                Toast.makeText(context, message, 0).show();
            }
            // The four Korean texts say the authentication was revoked, the use was suspended,
            // there is no authentication information, and the validity period has passed. Any of
            // them restarts the app, after the toast if one was shown.
            if (StringsKt.contains(message, "인증 해지 되었습니다.", false) || StringsKt.contains(message, "이용이 정지 되었습니다.", false) || StringsKt.contains(message, "인증정보가 없습니다.", false) || StringsKt.contains(message, "유효 기간이 지났습니다.", false)) {
                restartApp(context);
            }
        }

        /**
         * Starts the app's launch activity as the root of a fresh task, then ends the process with
         * System.exit(0), so this never returns normally.
         */
        public final void restartApp(Context context) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            Intent intentRestartActivityTask = Intent.makeRestartActivityTask(launchIntent != null ? launchIntent.getComponent() : null);
            context.startActivity(intentRestartActivityTask);
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call, so the unchecked cast lets a checked
            // throwable pass without being declared. The RuntimeException return type lets callers
            // write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
