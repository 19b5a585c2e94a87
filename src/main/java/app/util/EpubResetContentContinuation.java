/*
 * Resets one downloaded book: it deletes the book's saved file, clears its download fields in
 * Realm, and deletes its .cfg and _anchors.cfg files under the app's evdator/.config directory.
 * The work runs synchronously inside invokeSuspend with no suspension point, so invoke and create
 * only build a fresh instance for the given continuation. The config files are deleted even when
 * no Realm opens or the database update fails with an Exception.
 */
package app.util;

import android.content.Context;

import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import app.registry.ServiceRegistry;

import app.realm.listeners.AnalyticsHub;
import io.realm.Case;

@DebugMetadata(c = "com.evdator.ebook.util.EpubResetHelper$_resetContent$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class EpubResetContentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // Matched case-sensitively against ReadBook.bookcode and used as the config file name.
    public final String bookCode;

    public EpubResetContentContinuation(Context context, String bookCode, Continuation<? super EpubResetContentContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.bookCode = bookCode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        EpubResetContentContinuation task = new EpubResetContentContinuation(context, bookCode, continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpubResetContentContinuation(context, bookCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result.
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir());
        sb.append(File.separator);
        sb.append("evdator");
        sb.append(File.separator);
        sb.append(".config");
        sb.append(File.separator);
        sb.append(bookCode);
        // Example: for bookCode B1 the files are <filesDir>/evdator/.config/B1.cfg and
        // <filesDir>/evdator/.config/B1_anchors.cfg.
        String basePath = sb.toString();
        String cfgPath = basePath + ".cfg";
        String anchorsPath = basePath + "_anchors.cfg";
        // The saved path comes from syncManager's record and is read before the Realm update below
        // clears savepath.
        ReadBook readBook = ServiceRegistry.syncManager.findByBookcode(bookCode);
        String savepath = readBook == null ? null : readBook.getSavepath();
        if (savepath != null) {
            File file = new File(savepath);
            // delete's result is not checked, so a file that cannot be removed is left in place.
            if (file.exists()) {
                file.delete();
            }
        }

        String str = bookCode;
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm != null) {
            try {
                realm.beginTransaction();

                try {
                    RealmQuery query = realm.where(ReadBook.class);
                    // Only the first matching record is changed; with no match, an empty
                    // transaction is still committed.
                    query.equalTo("bookcode", str, Case.SENSITIVE);
                    ReadBook it = (ReadBook) query.findFirst();
                    if (it != null) {
                        it.setIsdownload("N");
                        it.setDrm("N");
                        it.setDownload("");
                        it.setSavepath("");
                    }

                    realm.commitTransaction();
                } catch (Throwable th) {
                    // The transaction is cancelled only if still open, and the error is then
                    // rethrown to the outer catch.
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    } else {
                        RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                    }
                    // Exceptions stop at the outer catch below. Other Throwables, such as Errors,
                    // propagate after finally closes the realm.
                    throw th;
                }
            } catch (Exception e) {
                // A failed database reset does not stop the file cleanup
            } finally {
                realm.close();
            }
        }

        File cfgFile = new File(cfgPath);
        File anchorsFile = new File(anchorsPath);
        if (cfgFile.exists()) {
            cfgFile.delete();
        }
        if (anchorsFile.exists()) {
            anchorsFile.delete();
        }

        return Unit.INSTANCE;
    }
}
