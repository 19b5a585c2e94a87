package app.util;

import com.evdator.ebook.db.data.Font;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds the font list shared by the reset tasks and a scope whose context includes dbContext, so
 * cancelling dbContext cancels the scope's work.
 */
public final class FontResetStore {
    public static final FontResetStore INSTANCE;
    public static final CompletableJob dbContext;
    public static final CoroutineScope scope;

    static {
        FontResetStore fontResetStore = new FontResetStore();
        INSTANCE = fontResetStore;

        dbContext = JobKt.Job(null);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(dbContext));
        resetList = new ArrayList<>();
    }

    public static final List<Font> resetList;

    /**
     * Collects into resetList the downloaded fonts whose files are gone (LoadDownloadFontsContinuation).
     */
    public static void loadDownloadFonts() {
        new LoadDownloadFontsContinuation(null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** Resets the fonts in resetList in one transaction; false when no Realm opens or it fails. */
    public static boolean resetFont() {
        return (Boolean) new ResetFontContinuation(null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** Resets one downloaded book: its file, its download state and its config files. */
    public static void epubResetContent(android.content.Context context, String bookCode) {
        new EpubResetContentContinuation(context, bookCode, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
