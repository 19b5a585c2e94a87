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

    private DisposableUtils() {
    }

    /** A new scope on the given dispatcher or context, as kotlinx.coroutines.CoroutineScope(context). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
