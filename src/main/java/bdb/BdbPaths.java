package bdb;

import java.io.File;

/**
 * The BDB reading engine's holder of the app's storage paths. Evdator.onCreate fills it with the
 * same directories as storage.AppPaths; the viewers and the download jobs read it. Every field
 * stays null until then.
 */
public final class BdbPaths {
    /** Root under which books are stored (internal files directory, or the secondary storage's). */
    public static File BOOK_PATH_FILE;
    /** Books directory, "<BOOK_PATH_FILE>/books/". */
    public static String BOOK_PATH;
    /** Books cache directory, "<filesDir>/books/cache". */
    public static String BOOK_CACHE_PATH;
    /** User fonts directory, "<external storage>/EvdatorUserFonts/". */
    public static File USER_FONT_PATH_FILE;
    public static String USER_FONT_PATH;
    /** Thumbnails directory, "<filesDir>/thumbnail/". */
    public static File THUMBNAIL_PATH_FILE;
    public static String THUMBNAIL_PATH;
    /** Cache directory, "<filesDir>/cache/". */
    public static File CACHE_PATH_FILE;
    public static String CACHE_PATH;
    /** Fonts directory, "<filesDir>/fonts/". */
    public static File FONT_PATH_FILE;
    public static String FONT_PATH;

    private BdbPaths() {
    }
}
