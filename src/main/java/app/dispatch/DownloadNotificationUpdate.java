/*
 * Builds and shows one summary message for the current download batch, then resets the queue if it
 * is idle. invoke makes a fresh instance and runs invokeSuspend at once with Unit, so the body
 * runs synchronously on the calling thread. The body counts items in BookDownloadQueue.itemsByKey,
 * picks singular or plural resource strings, and combines them. It then passes the text to
 * AdManager.bdbListener and finally pushes DATA_CHANGED on dataChangedRelay.
 */
package app.dispatch;

import android.content.res.Resources;

import com.evdator.ebook.R;

import kotlin.coroutines.Continuation;

import download.BookDownloadItem;
import download.DownloadEvent;

import manager.AdManager;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import listener.AdListener;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;

@DebugMetadata(c="com.lanbevia.bdbebookengine.manager.BDBDownloadManager$notification$1", f="BDBDownloadManager.kt", l={}, m="invokeSuspend")
public final class DownloadNotificationUpdate
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public DownloadNotificationUpdate(Continuation<? super DownloadNotificationUpdate> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadNotificationUpdate((Continuation) continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope)object;
        Continuation continuation = (Continuation)object2;
        DownloadNotificationUpdate update = new DownloadNotificationUpdate(continuation);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        Iterable iterable = BookDownloadQueue.itemsByKey.values();
        Intrinsics.checkNotNullExpressionValue(iterable, "data.values");
        Iterator iterator = iterable.iterator();
        // Titles start empty, so the length checks keep only the first title seen in each group,
        // in the values' iteration order.
        CharSequence failTitle = "";
        CharSequence successTitle = "";
        int successCount = 0;
        int failCount = 0;
        while (iterator.hasNext()) {
            BookDownloadItem item = (BookDownloadItem)iterator.next();
            // Status 4 counts as a successful download; the first title of each group is shown
            if (item.status == 4) {
                ++successCount;
                if (successTitle.length() == 0) {
                    successTitle = item.title;
                }
                continue;
            }
            ++failCount;
            if (failTitle.length() == 0) {
                failTitle = item.title;
            }
        }
        String message;
        // Counts of 0 or 1 use the singular string; with 0 the title is still empty, so the
        // message carries an empty title.
        if (successCount > 1) {
            Resources res = AdManager.res;
            // AdManager.res must be set; a null value throws UninitializedPropertyAccessException
            // here and in the three matching checks below.
            if (res == null) {
                Intrinsics.throwUninitializedPropertyAccessException("res");
                throw null;
            }
            // Example: three successes whose first title is A fill the plural string with A and 3.
            message = res.getString(R.string.bdb_download_success_multi, successTitle, successCount);
        } else {
            Resources res = AdManager.res;
            if (res == null) {
                Intrinsics.throwUninitializedPropertyAccessException("res");
                throw null;
            }
            message = res.getString(R.string.bdb_download_success, successTitle);
        }
        Intrinsics.checkNotNullExpressionValue(message, "if (successCount > 1) {\n\u2026ccessTitle)\n            }");
        String failMessage;
        if (failCount > 1) {
            Resources res = AdManager.res;
            if (res == null) {
                Intrinsics.throwUninitializedPropertyAccessException("res");
                throw null;
            }
            failMessage = res.getString(R.string.bdb_download_fail_multi, failTitle, failCount);
        } else {
            Resources res = AdManager.res;
            if (res == null) {
                Intrinsics.throwUninitializedPropertyAccessException("res");
                throw null;
            }
            failMessage = res.getString(R.string.bdb_download_fail, failTitle);
        }
        Intrinsics.checkNotNullExpressionValue(failMessage, "if (failCount > 1) {\n   \u2026 failTitle)\n            }");
        // Both counts positive gives the success text, a blank line, then the failure text.
        // Successes only keeps the success text. No successes, including an empty map, shows the
        // failure text alone.
        if (successCount > 0 && failCount > 0) {
            message = message + "\n\n" + failMessage;
        } else if (successCount <= 0 || failCount != 0) {
            message = failMessage;
        }
        AdListener listener = AdManager.bdbListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        listener.showMessage(message);
        // Only an idle queue is cleared: items, the downloading flag and pendingCount reset
        // together, so the next batch counts from zero.
        if (BookDownloadQueue.instance.isIdle()) {
            BookDownloadQueue.itemsByKey.clear();
            BookDownloadQueue.downloading = false;
            BookDownloadQueue.pendingCount = 0;
        }
        // Sent whether or not the queue was reset, so observers refresh either way.
        BookDownloadQueue.dataChangedRelay.onNext(DownloadEvent.DATA_CHANGED);
        return Unit.INSTANCE;
    }
}
