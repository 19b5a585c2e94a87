/*
 * Chooses where books are stored and publishes the paths in static fields here and in
 * bdb.BdbPaths. "external" uses the app's external files directory, "secandary" uses a secondary
 * storage path when one exists, and anything else uses internal files. The first two get a
 * .evdator subfolder. Books go under base/books/, while the cache always goes under internal
 * files/books/cache. initBookDirs must run before bookPath, cachePath or BOOK_PATH_FILE are read,
 * since these start empty or null.
 */
package app.util;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BookDirectories {

    public static String bookPath = "";
    public static String cachePath = "";
    public static String externalPath = "";
    public static String secondaryPath;

    public static File filesDir;
    public static File booksDir;
    public static File externalDir;
    public static File secondaryDir;
    public static File BOOK_PATH_FILE;

    public static final void initBookDirs(Context context, String cycle) {
        context.getFilesDir().getAbsolutePath();
        File newFile;
        // With no external files directory (storage unavailable), books stay internal.
        if (Intrinsics.areEqual(cycle, "external") && context.getExternalFilesDir(null) == null) cycle = "internal";

        if(Intrinsics.areEqual(cycle,"external")) {
            newFile = context.getExternalFilesDir(null);
            Intrinsics.checkNotNull(newFile);
            String fullPath = newFile.toString() + "/.evdator";
            BOOK_PATH_FILE = new File(fullPath);
            BOOK_PATH_FILE.mkdirs();
        }

        // Matches only this exact string; with no secondary path, it falls back to the internal
        // files directory.
        if(Intrinsics.areEqual(cycle,"secandary")) {
            if(util.StorageUtils.getSecondaryStoragePath(context) != null) {
                String fullPath = util.StorageUtils.getSecondaryStoragePath(context) + "/.evdator";
                BOOK_PATH_FILE = new File(fullPath);
                BOOK_PATH_FILE.mkdirs();
            }
            else {
                BOOK_PATH_FILE = context.getFilesDir();
            }

        } else if(!Intrinsics.areEqual(cycle,"external")) {
            BOOK_PATH_FILE = context.getFilesDir();
        }

        cachePath = context.getFilesDir().toString() + "/books/cache";
        bookPath = new StringBuilder().append(BOOK_PATH_FILE).append("/books/").toString();
        // mkdir creates only the final level, so it relies on the base already existing, which the
        // earlier mkdirs or getFilesDir provide.
        new File(bookPath).mkdir();
        new File(cachePath).mkdirs();
        // The same directories under the names the download jobs and viewers read them
        // (bdb.BdbPaths, which Evdator fills at start), so a change of the save
        // path takes the later downloads along.
        bdb.BdbPaths.BOOK_PATH_FILE = BOOK_PATH_FILE;
        bdb.BdbPaths.BOOK_PATH = bookPath;
        bdb.BdbPaths.BOOK_CACHE_PATH = cachePath;
    }
}
