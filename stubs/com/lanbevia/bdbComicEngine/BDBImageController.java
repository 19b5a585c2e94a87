/*
 * Stand-in for com.lanbevia.bdbComicEngine.BDBImageController, the comic engine's page loader,
 * which cannot be had here. It shows the book's images in order: the image files of a directory
 * (SUPPORT_MODE.DIRECTORY), or, when the path is a file, the image entries of that zip archive,
 * sorted by name. Pages are decoded off the main thread into a memory cache and the listener is
 * told on the main thread when a page is ready. Only the members the app calls are here.
 */
package com.lanbevia.bdbComicEngine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BDBImageController {

    /** Where the pages come from. */
    public enum SUPPORT_MODE {
        DIRECTORY
    }

    /** How pages are shown: one at a time, or two joined side by side (landscape). */
    public enum DISPLAY_MODE {
        TWO_PAGE,
        JOIN_PAGE
    }

    /** Reading direction: normal, or inverse (right to left). */
    public enum ORIENT_MODE {
        NORMAL,
        INVERSE
    }

    /** Told when a page's image is in the cache. */
    public interface onImageLoadListener {
        void onLoadFinish(int pageIndex);
    }

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final String path;
    private final List<String> pages = new ArrayList<>();
    private final onImageLoadListener listener;
    private final LruCache<Integer, Bitmap> cache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Integer> loading = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Set<Integer> deferred = new LinkedHashSet<>();
    private ZipFile zip;
    private int currentIndex;
    private DISPLAY_MODE displayMode;
    private ORIENT_MODE orientMode = ORIENT_MODE.NORMAL;
    private boolean scrollMode;
    private boolean dualPageCorrection = true;
    private boolean dismissed;

    /**
     * path: the book's directory or archive; password: unused (no encrypted archives here);
     * startIndex: the first page shown; cacheSize: how many pages are kept in memory.
     */
    public BDBImageController(String path, String password, SUPPORT_MODE supportMode, DISPLAY_MODE displayMode,
                              int startIndex, int cacheSize, onImageLoadListener listener) {
        this.path = path;
        this.displayMode = displayMode;
        this.listener = listener;
        this.cache = new LruCache<>(Math.max(cacheSize, 2));
        listPages();
        this.currentIndex = pages.isEmpty() ? 0 : Math.max(0, Math.min(startIndex, pages.size() - 1));
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : IMAGE_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    private void listPages() {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile() && isImage(f.getName())) {
                        pages.add(f.getAbsolutePath());
                    }
                }
            }
        } else if (file.isFile()) {
            try {
                zip = new ZipFile(file);
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.isDirectory() && isImage(entry.getName())) {
                        pages.add(entry.getName());
                    }
                }
            } catch (Exception e) {
                zip = null;
            }
        }
        Collections.sort(pages);
    }

    /**
     * The pages' image files in reading order, for thumbnails: the files of a directory book; the
     * pages of an archive are written once into a folder beside it ("<archive>.pages").
     */
    public List<File> getMSortThumbFileList() {
        List<File> files = new ArrayList<>();
        File dir = new File(path + ".pages");
        for (int i = 0; i < pages.size(); i++) {
            String page = pages.get(i);
            if (zip == null) {
                files.add(new File(page));
                continue;
            }
            File out = new File(dir, String.format(Locale.ROOT, "%04d_%s", i, new File(page).getName()));
            if (!out.isFile()) {
                try (InputStream in = zip.getInputStream(zip.getEntry(page))) {
                    dir.mkdirs();
                    java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }
            files.add(out);
        }
        return files;
    }

    /** Number of pages. */
    public int getTotal() {
        return pages.size();
    }

    /** Index of the page shown. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Shows page index (kept within the book) and loads it. */
    public void setIndex(int index) {
        if (pages.isEmpty()) {
            return;
        }
        currentIndex = Math.max(0, Math.min(index, pages.size() - 1));
        if (!scrollMode) {
            loadBitmap(currentIndex, false);
            if (displayMode == DISPLAY_MODE.JOIN_PAGE && currentIndex + 1 < pages.size()) {
                loadBitmap(currentIndex + 1, false);
            }
        }
    }

    public void setScrollMode(boolean scrollMode) {
        this.scrollMode = scrollMode;
    }

    /**
     * Whether the two pages of a joined spread are brought to one height. Kept for the joined
     * display; the pages are decoded the same either way here.
     */
    public void setMDualPageCorrection(boolean dualPageCorrection) {
        this.dualPageCorrection = dualPageCorrection;
    }

    public boolean getMDualPageCorrection() {
        return dualPageCorrection;
    }

    public void SetOption(DISPLAY_MODE displayMode, ORIENT_MODE orientMode) {
        this.displayMode = displayMode;
        this.orientMode = orientMode;
    }

    public DISPLAY_MODE getDisplayMode() {
        return displayMode;
    }

    public ORIENT_MODE getOrientMode() {
        return orientMode;
    }

    /** The page's image when it is in memory, else null. */
    public Bitmap getBitmapFromMemCache(int index) {
        return cache.get(index);
    }

    /**
     * Loads the shown page again, reading inverse (right to left) or not; force drops the cached
     * image first.
     */
    public void loadBitmap(boolean inverse, boolean force) {
        orientMode = inverse ? ORIENT_MODE.INVERSE : ORIENT_MODE.NORMAL;
        if (force) {
            cache.remove(currentIndex);
        }
        loadBitmap(currentIndex, false);
    }

    /** Loads page index into memory; while scrolling fast (deferred) the load waits for loadBitmapMore. */
    public void loadBitmap(int index, boolean deferred) {
        if (index < 0 || index >= pages.size() || dismissed) {
            return;
        }
        if (deferred) {
            synchronized (this.deferred) {
                this.deferred.add(index);
            }
            return;
        }
        if (cache.get(index) != null) {
            mainHandler.post(() -> notifyLoaded(index));
            return;
        }
        if (!loading.add(index)) {
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = decode(index);
            loading.remove(index);
            if (bitmap != null) {
                cache.put(index, bitmap);
                mainHandler.post(() -> notifyLoaded(index));
            }
        });
    }

    /** Loads the pages put off while scrolling. */
    public void loadBitmapMore() {
        List<Integer> waiting;
        synchronized (deferred) {
            waiting = new ArrayList<>(deferred);
            deferred.clear();
        }
        for (int index : waiting) {
            loadBitmap(index, false);
        }
    }

    private void notifyLoaded(int index) {
        if (!dismissed && listener != null) {
            listener.onLoadFinish(index);
        }
    }

    private Bitmap decode(int index) {
        String page = pages.get(index);
        try {
            if (zip != null) {
                ZipEntry entry = zip.getEntry(page);
                try (InputStream in = zip.getInputStream(entry)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(page);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops loading and frees the pages. */
    public void dismiss() {
        dismissed = true;
        executor.shutdownNow();
        cache.evictAll();
        if (zip != null) {
            try {
                zip.close();
            } catch (Exception ignored) {
            }
            zip = null;
        }
    }
}
