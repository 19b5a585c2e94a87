/*
 * Implements RxJava consumers and mapping functions for reading-note, report and record requests
 * in one class, capturing a single string and choosing behaviour by the kind fixed at
 * construction. apply wraps an incoming request object in the API call that kind selects, passing
 * along the captured string. accept either shows that string as a message when an error arrives,
 * or, after a successful reading-note update, runs a local Realm transaction keyed by the book
 * code.
 */
package app.callback;

import app.epub.task.RealmTransactionTask;
import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceRegistry;

import app.epub.BDBePubViewDataSource;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList;
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate;
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;

import manager.AdManager;

import io.realm.Realm;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda bodies selected by {@code kind}; {@code bookCode} holds the captured string.
 */
public final class ReadingNoteHandler implements
    Consumer, Function {

    public final int kind;
    /**
     * Serves as a book code or as message text depending on kind; it may be null only in kind 0,
     * where it is replaced by an empty string.
     */
    public final String bookCode;

    public ReadingNoteHandler(String bookCode, int kind) {
        this.kind = kind;
        this.bookCode = bookCode;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                // Kind 0 shows the captured string as the message; the throwable is only
                // null-checked.
                String message = this.bookCode;
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                BDBePubViewDataSource listener = AdManager.bdbListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                listener.showMessage(message == null ? "" : message);
                return;
            }
            default: {
                String bookcode = this.bookCode;
                ResSetReadingNoteUpdate response = (ResSetReadingNoteUpdate) o;
                Intrinsics.checkNotNullParameter(bookcode, "$bookCode");
                Intrinsics.checkNotNullParameter(response, "it");
                ServiceRegistry registry = ServiceRegistry.INSTANCE;

                AnalyticsHub hub = AnalyticsHub.INSTANCE;
                // Skips the local update when no Realm can be opened.
                Realm realm = AnalyticsHub.openRealmOrNull();
                if (realm != null) {
                    try {
                        // Exceptions from the transaction are swallowed, and finally closes the
                        // Realm whether the transaction succeeds or fails.
                        realm.executeTransaction(new RealmTransactionTask(bookcode, 2));
                    } catch (Exception e) {
                        // a failed local update is ignored
                    } finally {
                        realm.close();
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        // Kinds 2, 3 and 4 have their own requests; every other kind, including 0 and 1, goes to
        // the report open-state update.
        switch (kind) {
            case 2: {
                String bookcode = this.bookCode;
                ReqGetRecordYearReadBookList request = (ReqGetRecordYearReadBookList) o;
                return API.requestRecordYearReadBookList(bookcode, request);
            }
            case 3: {
                String emoText = this.bookCode;
                ReqSetReportCommentUpdate request = (ReqSetReportCommentUpdate) o;
                return HomeAPI.requestReportCommentUpdate(emoText, request);
            }
            case 4: {
                String bookcode = this.bookCode;
                ReqSetReadingNoteUpdate request = (ReqSetReadingNoteUpdate) o;
                return HomeAPI.requestReadingNoteUpdate(bookcode, request);
            }
            default: {
                String emoText = this.bookCode;
                ReqGetReportIsopenUpdate request = (ReqGetReportIsopenUpdate) o;
                return HomeAPI.requestReportIsopenUpdate(emoText, request);
            }
        }
    }
}
