/*
 * Shared callbacks for RxJava chains and Realm schema migration, told apart by kind. test() either
 * gates a device-list response with the same logout handling on result -1004, or for kind 8 keeps
 * only one state of book download. apply(Object) converts HomeAPI responses and requests, or sends
 * a reading-note list update with an Authorization header built from the stored read-book token.
 * The schema transform resets one field, and accept() logs errors to Android's log.
 */
package app.data;

import data.ErrorLogger;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.tx.UserModel;
import app.ebook.binding.SessionEvents;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import io.realm.RealmObjectSchema;

import java.util.Objects;
import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.collections.MapsKt;

/**
 * apply(Object) and test() branch on kind; apply(DynamicRealmObject) ignores it.
 */
public final class ApiListCallbacks implements Function, RealmObjectSchema.Function, Predicate, ErrorLogger {

    public static final ApiListCallbacks noteListRequest = new ApiListCallbacks(0);
    public static final ApiListCallbacks noteListRequestRetry = new ApiListCallbacks(1);
    public static final ApiListCallbacks discussionCommentAction = new ApiListCallbacks(2);
    public static final ApiListCallbacks categoryHomeAction = new ApiListCallbacks(3);
    public static final ApiListCallbacks categoryBookAction = new ApiListCallbacks(4);
    public static final ApiListCallbacks homeBookListAction = new ApiListCallbacks(5);
    public static final ApiListCallbacks homeBookAction = new ApiListCallbacks(6);
    public static final ApiListCallbacks blobConcatAction = new ApiListCallbacks(7);
    public static final ApiListCallbacks homeBookCallback = new ApiListCallbacks(8);
    public static final ApiListCallbacks homeCursorAction = new ApiListCallbacks(9);
    public static final ApiListCallbacks homeDrmCleanup = new ApiListCallbacks(10);

    /**
     * Fixed at construction; apply(Object) and test() switch on it.
     */
    public final int kind;

    public ApiListCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) throws Exception {
        switch (kind) {
            default:
                // Every kind but 8 lands here. This branch returns true only on an exact message
                // match, and all other responses throw.
                com.evdator.ebook.api.response.ResDeviceList res = (com.evdator.ebook.api.response.ResDeviceList) o;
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
                    // With no stored user, requireNonNull throws NullPointerException after
                    // logout() has already run.
                    sync.notifyLogout(Objects.requireNonNull(current != null ? current.getUcode() : null));
                }
                throw new Exception(res.getMessage());
            case 8:
                // Kind 8 filters download items: the result is true only for a BookDownloadItem
                // whose status is 4. A BookDownloadItem at status 3 gives false, and any other
                // DownloadItem type gives false at any status.
                download.DownloadItem job = (download.DownloadItem) o;
                if (job instanceof download.BookDownloadItem && job.status == 4) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Each case casts the input to what its HomeAPI or API call takes and returns that call's
     * result as is; a mismatched input throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 3:
                ResSetDiscussionCommentUpdate res = (ResSetDiscussionCommentUpdate) o;
                return HomeAPI.toDiscussionCommentUpdateResult(res);
            case 4:
                return HomeAPI.createDownloadRequest((Pair) o);
            case 5:
                return HomeAPI.toReadBookEditRequest((Triple) o);
            case 6:
                return HomeAPI.toCategoryBookList((ResGetCategoryBookList) o);
            case 7:
                return HomeAPI.toHomeBookList((ResGetHomeBookList) o);
            case 0:
                ReqSetReadingNoteListUpdate requestBody0 = (ReqSetReadingNoteListUpdate) o;
                // The header value is a space followed by the token, so token abc is sent as "
                // abc".
                String token1 = " " + ReadBookManager.companion.getToken();
                return API.Companion.request(requestBody0, MapsKt.mapOf(new Pair<>("Authorization", token1)));
            // Kinds 2, 8, 9 and 10 reach this branch too.
            case 1:
            default:
                ReqSetReadingNoteListUpdate requestBody1 = (ReqSetReadingNoteListUpdate) o;
                String token = " " + ReadBookManager.companion.getToken();
                return API.Companion.request(requestBody1, MapsKt.mapOf(new Pair<>("Authorization", token)));
        }
    }

    /**
     * Sets drmVersion to 0 on each object it is given, such as each object of a class passed
     * through RealmObjectSchema.transform during migration; kind is not read.
     */
    @Override
    public void apply(io.realm.DynamicRealmObject s) {
        s.setInt("drmVersion", 0);
    }

    /** homeCursorAction: an error of the device request is logged; the chain goes on to fail. */
    @Override
    public void accept(Object error) {
        // The error's stack trace is written with the log line. An argument that is not a
        // Throwable throws ClassCastException.
        android.util.Log.e("ApiListCallbacks", "request failed", (Throwable) error);
    }
}
