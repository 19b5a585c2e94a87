package storage;

import android.content.Context;

import java.io.File;

import app.util.BookDirectories;

/**
 * The app's storage paths. Evdator.onCreate fills them at start: initSavePath sets the books and
 * books-cache directories (through app.util.BookDirectories, which the save-path setting also
 * uses), and Evdator then sets the thumbnail, font, cache and user-font directories itself.
 */
public final class AppPaths {
    /** Root under which books are stored: the internal files directory or the secondary storage's. */
    public static File BOOK_PATH_FILE;
    /** Books directory, "<BOOK_PATH_FILE>/books/". */
    public static String BOOK_PATH = "";
    /** Books cache directory, "<filesDir>/books/cache". */
    public static String CACHE_PATH = "";
    public static String THUMBNAIL_PATH;
    public static File THUMBNAIL_PATH_FILE;
    public static File FONT_PATH_FILE;
    public static File CACHE_PATH_FILE;
    public static String USER_FONT_PATH;
    public static File USER_FONT_PATH_FILE;

    private AppPaths() {
    }

    /**
     * Sets the books directories for the chosen storage: "external", "secandary" or "internal"
     * (see BookDirectories.initBookDirs), and creates them.
     */
    public static void initSavePath(Context context, String where) {
        BookDirectories.initBookDirs(context, where);
        BOOK_PATH_FILE = BookDirectories.BOOK_PATH_FILE;
        BOOK_PATH = BookDirectories.bookPath;
        CACHE_PATH = BookDirectories.cachePath;
    }
}
