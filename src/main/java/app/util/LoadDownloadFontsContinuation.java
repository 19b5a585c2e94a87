/*
 * Builds the list of downloaded fonts to reset. It reads fonts of fontPosType 2 with a non-empty
 * path from Realm, deletes their files, and appends each font whose file is now gone to
 * FontResetStore.resetList for ResetFontContinuation to process. The work runs synchronously;
 * invoke and create only wrap a new instance.
 */
package app.util;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import app.realm.listeners.AnalyticsHub;
import kotlin.io.FilesKt;

@DebugMetadata(c = "com.evdator.ebook.util.EpubResetHelper$getDownloadFonts$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class LoadDownloadFontsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public LoadDownloadFontsContinuation(Continuation<? super LoadDownloadFontsContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        LoadDownloadFontsContinuation task = new LoadDownloadFontsContinuation(continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDownloadFontsContinuation(continuation);
    }

    // Collects the fonts of fontPosType 2 matching the path query whose file is missing or for
    // which FilesKt.deleteRecursively returns false.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Realm realm = AnalyticsHub.openRealmOrNull();
        Iterable fonts;
        if (realm == null) {
            // With no Realm, nothing is collected.
            fonts = EmptyList.INSTANCE;
        } else {
            RealmQuery query = realm.where(Font.class);
            query.equalTo("fontPosType", 2);
            query.notEqualTo("path", "");
            // copyFromRealm detaches the results so they stay usable after the realm is closed on
            // the next line.
            fonts = realm.copyFromRealm(query.findAll());
            realm.close();
        }
        for (Font font : (Iterable<Font>) fonts) {
            File file = new File(font.getPath());
            // A font is skipped only when its file exists and deleteRecursively fails; a missing
            // file or a successful delete adds it.
            if (file.exists() && !FilesKt.deleteRecursively(file)) {
                continue;
            }
            // resetList is shared and never cleared here, so running this twice appends the same
            // fonts again.
            FontResetStore.resetList.add(font);
        }

        return Unit.INSTANCE;
    }
}
