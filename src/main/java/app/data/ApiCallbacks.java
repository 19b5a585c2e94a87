/*
 * Bundles shared callbacks for RxJava chains and Realm transactions, told apart by kind only
 * inside apply(). apply() turns its input into a HomeAPI or API request or list, or starts a file
 * download from a URL and path pair. execute() clears search history entries of one type inside
 * the transaction that runs it. test() gates a device-list response, logging the user out when the
 * server reports result -1004 before failing the chain.
 */
package app.data;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.DownloadClient;
import com.evdator.ebook.api.Quintuple;
import com.evdator.ebook.api.request.ReqGetCPList;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.tx.UserModel;
import app.ebook.binding.SessionEvents;
import app.registry.ServiceRegistry;

import io.realm.RealmQuery;

import java.util.Objects;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * apply() branches on kind; test(), execute() and accept() ignore it, so any shared instance can be passed
 * wherever those callbacks are expected.
 */
public final class ApiCallbacks implements Function, io.realm.Realm.Transaction, Consumer, Predicate {

    public static final ApiCallbacks downloadApi = new ApiCallbacks(0);
    public static final ApiCallbacks searchResults = new ApiCallbacks(1);
    public static final ApiCallbacks cpListApi = new ApiCallbacks(2);
    public static final ApiCallbacks homeStringApi = new ApiCallbacks(4);
    public static final ApiCallbacks homeCategoryApi = new ApiCallbacks(5);
    public static final ApiCallbacks homeQuintupleApi = new ApiCallbacks(6);
    public static final ApiCallbacks readingNotebookApi = new ApiCallbacks(7);
    public static final ApiCallbacks homeBookIndexApi = new ApiCallbacks(8);
    public static final ApiCallbacks homeRealmCleanup = new ApiCallbacks(9);
    public static final ApiCallbacks homeRealmClearAction = new ApiCallbacks(10);
    public static final ApiCallbacks homeCategoryDefault = new ApiCallbacks(11);

    /**
     * Fixed at construction and read only by apply().
     */
    public final int kind;

    public ApiCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch casts to the type its callee takes. Kinds 9, 10 and 11 have no case and fall to
     * the default, so they expect a ResGetCategoryList.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 6:
                return HomeAPI.createReadReportBookListRequest((Quintuple) o);
            case 4:
                return HomeAPI.createReLoginRequest((String) o);
            case 5:
                return HomeAPI.createBookInfoListRequest((Pair) o);
            case 8:
                return HomeAPI.createReadBookUpdatePlainRequest((Pair) o);
            default:
                return HomeAPI.toCategoryList((ResGetCategoryList) o);
            case 7:
                return HomeAPI.toReadingNoteBookList((ResGetReadingNoteBookList) o);
            case 1:
                return API.toSearchList((ResGetSearchList) o);
            case 0:
                // The pair holds the base URL first and the file path second. A client for that
                // URL is built, then its downloadFile result is returned.
                Pair pair2 = (Pair) o;
                String url = (String) pair2.getFirst();
                String path = (String) pair2.getSecond();
                return DownloadClient.INSTANCE.getAPIService(url).downloadFile(path);
            case 2:
                return API.requestCPList((ReqGetCPList) o);
        }
    }

    /**
     * Runs inside the transaction of whatever Realm call executes it, so it opens none itself.
     * Only SearchHistory rows whose type field equals 1 are deleted; other types stay, and no
     * match deletes nothing.
     */
    @Override
    public void execute(io.realm.Realm realm) {
        RealmQuery query = realm.where(SearchHistory.class);
        query.equalTo("type", 1);
        query.findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }

    /**
     * Returns true only when the message equals the fixed literal exactly; a null message fails
     * that check. Every other response ends in a thrown Exception carrying the response message.
     */
    @Override
    public boolean test(Object o) throws Exception {
        ResDeviceList res = (ResDeviceList) o;
        if (Objects.equals(res.getMessage(), "성공")) {
            return true;
        }
        if (res.getResult() == -1004) {
            ServiceRegistry registry = ServiceRegistry.INSTANCE;
            UserModel tracker = ServiceRegistry.tracker;
            // The user is read before logout() removes it, so the notice carries its code.
            User current = tracker.getCurrentUser();
            tracker.logout();
            SessionEvents sync = ServiceRegistry.bookRepo;
            // If no user is stored, requireNonNull throws NullPointerException here after logout()
            // has already run, and that replaces the Exception below.
            sync.notifyLogout(Objects.requireNonNull(current != null ? current.getUcode() : null));
        }
        throw new Exception(res.getMessage());
    }
}
