package ui.util;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Helpers shared by the app's screens and jobs (R8 merged them into one holder).
 */
public final class DisposableUtils {

    /**
     * Book codes whose downloaded content is reset once (app.util.ResetContentCoroutine, flag
     * KEY_RESET_CONTENT_RESET_<code>). No book of this build needs it, so the list is empty.
     */
    public static final List<String> contentKeys = Collections.emptyList();

    /**
     * Start pages of the EPUB viewer's web look-up (EpubSearchFragment), by tab: 0 the Naver
     * dictionary, 1 ("what" = "n") Naver search, 2 ("w") the Korean Wikipedia.
     */
    public static final String[] urls = {
            "https://dict.naver.com/",
            "https://m.search.naver.com/",
            "https://ko.m.wikipedia.org/"
    };

    /** The same sites with the search text put in (String.format with one %s). */
    public static final String[] urlFormats = {
            "https://dict.naver.com/search.dict?query=%s",
            "https://m.search.naver.com/search.naver?query=%s",
            "https://ko.m.wikipedia.org/w/index.php?search=%s"
    };

    private DisposableUtils() {
    }

    /** A new scope on the given dispatcher or context, as kotlinx.coroutines.CoroutineScope(context). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
