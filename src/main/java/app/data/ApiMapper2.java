/*
 * Converts values in reactive chains, handles stream errors and clears stored users, all through
 * one class whose int kind, set at construction, picks the branch. apply switches on kind and
 * passes most inputs to API or HomeAPI builders. Kind 1 first writes the synced book into Realm
 * and then builds a position-and-notes pair. accept and execute never read kind, so every instance
 * behaves the same in those two roles: a consumer that ignores its input, and a Realm transaction
 * that deletes every User.
 */
package app.data;

import app.db.tx.BookUpdateTransaction;
import app.db.tx.ReadBookModel;
import app.audio.AudioDrmInfo;
import app.registry.ServiceRegistry;
import app.realm.listeners.AnalyticsHub;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Octuple;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.response.ResGetAppNotice;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetRecordReadBookList;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.Pair;

import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

/**
 * Stateless shared instances that differ only by kind. Kinds 5, 10, 12 and 13 have no case in
 * apply and run the kind 9 branch.
 */
public final class ApiMapper2 implements Consumer, Function, Realm.Transaction {
    /**
     * Read only by apply; fixed at construction, so a shared instance always takes the same
     * branch.
     */
    public final int kind;
    public static final ApiMapper2 READ_SYNC_MAPPER = new ApiMapper2(1);
    public static final ApiMapper2 API_QUADRUPLE_MAPPER = new ApiMapper2(2);
    public static final ApiMapper2 RECORD_LIST_MAPPER = new ApiMapper2(3);
    public static final ApiMapper2 API_STRING_MAPPER = new ApiMapper2(4);
    public static final ApiMapper2 UNUSED_5 = new ApiMapper2(5);
    public static final ApiMapper2 DISCUSSION_LIST_MAPPER = new ApiMapper2(6);
    public static final ApiMapper2 CATEGORY_BOOK_MAPPER = new ApiMapper2(7);
    public static final ApiMapper2 APP_NOTICE_MAPPER = new ApiMapper2(8);
    public static final ApiMapper2 READ_BOOK_UPDATE_MAPPER = new ApiMapper2(9);
    public static final ApiMapper2 UNUSED_10 = new ApiMapper2(10);
    public static final ApiMapper2 UNUSED_12 = new ApiMapper2(12);
    public static final ApiMapper2 FALLBACK_MAPPER = new ApiMapper2(13);
    /** UserModel.logout: execute(realm) deletes the stored users; the kind is not read there. */
    public static final ApiMapper2 clearAllTransaction = new ApiMapper2(14);
    /** The error consumer of the downloads list's progress subscription; accept ignores errors. */
    public static final ApiMapper2 ERROR_HANDLER = new ApiMapper2(11);

    public ApiMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                // Kind 1 requires a read-sync response; any other type of obj fails this cast with
                // ClassCastException.
                ResGetReadBookSync resGetReadBookSync = (ResGetReadBookSync) obj;
                String bookcode = resGetReadBookSync.getBook().getBookcode();
                // The local copy is refreshed only when the response has a bookcode and the sync
                // manager already holds a book with it; books not held locally are never inserted
                // here.
                if (bookcode != null) {
                    ReadBookModel readBookModel = ServiceRegistry.syncManager;
                    if (readBookModel.findByBookcode(bookcode) != null) {
                        ReadBook book = resGetReadBookSync.getBook();
                        // A null Realm skips the write, but the pair below is still built and
                        // returned.
                        Realm realmOrNull = AnalyticsHub.openRealmOrNull();
                        if (realmOrNull != null) {
                            try {
                                // Any exception from the transaction is swallowed, so the result
                                // is produced whether the write succeeded or not; finally closes
                                // the Realm on both paths.
                                realmOrNull.executeTransaction(new BookUpdateTransaction(readBookModel, book, true));
                            } catch (Exception unused2) {
                            } finally {
                                realmOrNull.close();
                            }
                        }
                    }
                }
                // Null fields get defaults so the value can always be built: bookcode, position
                // and date become "", percent and file become 0. For example, lastreadpercent null
                // with lastreadfile 3 gives percent 0 and file 3. The last argument is always "".
                AudioDrmInfo readBook2 = new AudioDrmInfo(bookcode != null ? bookcode : "", resGetReadBookSync.getBook().getSeq(), resGetReadBookSync.getBook().getLastreadpercent() != null ? resGetReadBookSync.getBook().getLastreadpercent().intValue() : 0, resGetReadBookSync.getBook().getLastreadfile() != null ? resGetReadBookSync.getBook().getLastreadfile().intValue() : 0, resGetReadBookSync.getBook().getLastreadpos() != null ? resGetReadBookSync.getBook().getLastreadpos() : "", resGetReadBookSync.getBook().getLastreaddate() != null ? resGetReadBookSync.getBook().getLastreaddate() : "", "");
                // toList copies the notes, so later changes to the response's list do not reach
                // the returned pair.
                List t = CollectionsKt.toList(resGetReadBookSync.getNotes());
                return new Pair<>(readBook2, t);
            }
            case 2:
                return API.toBoardRequest((Quadruple) obj);
            case 3:
                return API.toRecordReadBookList((ResGetRecordReadBookList) obj);
            case 4:
                return API.toLogoutRequest((String) obj);
            case 6:
                return HomeAPI.createDiscussionListRequest((Septuple) obj);
            case 7:
                return HomeAPI.createReadBookUpdateRequest((Pair) obj);
            case 8:
                return HomeAPI.filterAppNotices((ResGetAppNotice) obj);
            case 9:
            // Kinds 11 and 14 also have no case and reach this branch, so any instance that is not
            // kind 1 to 8 must be given an Octuple.
            default:
                return HomeAPI.createReadBookSyncRequest((Octuple) obj);
        }
    }

    /**
     * Returns without reading obj or kind, so any instance can stand as an onError handler and the
     * stream error goes no further.
     */
    @Override
    public void accept(Object obj) {
        // errors are deliberately ignored
    }

    /**
     * Realm calls this inside a transaction, such as one started by executeTransaction; it removes
     * all User rows whatever the kind.
     */
    @Override
    public void execute(Realm realm) {
        realm.where(User.class).findAll().deleteAllFromRealm();
    }
}
