/*
 * Resolves a Typeface by file name, first from an in-memory LRU cache and otherwise by querying
 * FontProvider and building a typeface from the returned font infos, caching each success. Every
 * outcome is wrapped in a FontResult that carries either a typeface with status 0 or a nonzero
 * failure status. The class also holds shared static state: a one-thread executor, a lock object,
 * and a map of callback lists keyed by string that PendingCallbacks drains under that lock.
 * loadTypeface itself reads and writes only the cache.
 */
package font.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import app.collections.ArrayMap;
import app.collections.LruCache;
import util.Callback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader {

    /**
     * Keyed by the fileName passed to loadTypeface and constructed with a capacity of 16.
     */
    public static final LruCache<String, Typeface> memoryCache = new LruCache<>(16);
    public static final ExecutorService executor;
    public static final Object lock;
    /**
     * Each key maps to the callbacks waiting for the same result; reads and writes must hold lock.
     */
    public static final ArrayMap<String, ArrayList<Callback<FontResult>>> pendingRequests;

    /**
     * Status 0 means typeface is set; any other status means typeface is null.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int status;

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.status = 0;
        }

        public FontResult(int status) {
            this.typeface = null;
            this.status = status;
        }
    }

    static {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory("fonts-androidx", 10);
        // Core size 0 and maximum 1 give at most one worker thread. The unbounded deque queues
        // further tasks behind it, and an idle thread lives for 10000 ms.
        ThreadPoolExecutor pool =
                new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                        new LinkedBlockingDeque(), threadFactory);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        lock = new Object();
        pendingRequests = new ArrayMap<>();
    }

    /**
     * fileName is used only as the cache key, while request drives the provider query, so a cache
     * hit returns the stored typeface without looking at request. style is passed through to the
     * typeface builder.
     */
    public static FontResult loadTypeface(String fileName, Context context, ReadReportViewModel request, int style) {
        // 1. Check if we already have the Typeface in memory.
        Typeface cached = memoryCache.get(fileName);
        if (cached != null) {
            return new FontResult(cached);
        }

        // 2. Query the font provider for the font family.

        FontFamilyResult fontFamily;
        try {
            fontFamily = FontProvider.getFontFamilyResult(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider package becomes status -1 rather than an exception.
            return new FontResult(-1);
        }

        // 3. Derive a status from the query result and the status of each returned font.
        int resultCode = fontFamily.statusCode;
        int result;
        // Provider status 0 leads on to the per-font check, 1 maps to -2, and any other code maps
        // to -3. A null or empty font array gives 1. Otherwise the first font with a nonzero code
        // decides: for codes {0, 2, -5}, the loop stops at 2, so the result is 2, while a negative
        // code gives -3.
        if (resultCode == 0) {
            CoverViewHolder[] fonts = fontFamily.fonts;
            if (fonts == null || fonts.length == 0) {
                result = 1;
            } else {
                result = 0;
                int length = fonts.length;
                for (int i = 0; i < length; i++) {
                    CoverViewHolder font = fonts[i];
                    int resultCode2 = font.resultCode;
                    if (resultCode2 != 0) {
                        if (resultCode2 < 0) {
                            result = -3;
                        } else {
                            result = resultCode2;
                        }
                        break;
                    }
                }
            }
        } else if (resultCode == 1) {
            result = -2;
        } else {
            result = -3;
        }


        if (result != 0) {
            return new FontResult(result);
        }

        // 4. Build the Typeface from the returned fonts and cache it.

        CoverViewHolder[] fonts = fontFamily.fonts;

        // null is passed as the second argument, and the same font array that was checked above is
        // handed over.
        Typeface typeface = graphics.TypefaceFactory.typefaceBuilder.createFromFontInfo(context, null, fonts, style);

        // A null typeface is reported as -3 and is not cached, so the next call with the same name
        // queries again.
        if (typeface != null) {
            memoryCache.put(fileName, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(-3);
        }
    }

}
