/*
 * Builds request streams and filters download items in reactive chains, with an int kind given at
 * construction choosing the branch. apply sends kinds 0 to 7 to API or HomeAPI builders and parses
 * the String input of any other kind as a JSONObject. It catches every Throwable and rethrows it
 * through sneakyThrow. test returns a result only for kind 9, where it keeps BookDownloadItem
 * entries whose status is 4; every other kind throws NetworkErrors.loginRequired.
 */
package app.data;

import download.BookDownloadItem;
import download.DownloadItem;
import app.network.NetworkErrors;
import app.sync.ReadBookManager;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqAppPolicy;
import com.evdator.ebook.api.request.ReqGetReadBookSync;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.ui.home.api.HomeAPI;

import kotlin.Pair;

import org.json.JSONObject;
import kotlin.Triple;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.collections.MapsKt;

public final class ApiRequestFunction implements Function, Predicate {
    /**
     * Read by both test and apply, whose cases differ: kind 9 filters in test, but in apply it has
     * no case and takes the JSON branch.
     */
    public final int kind;
    public static final ApiRequestFunction READ_SYNC_REQUEST = new ApiRequestFunction(0);
    public static final ApiRequestFunction POLICY_REQUEST = new ApiRequestFunction(1);
    public static final ApiRequestFunction LOGOUT_TOKEN_REQUEST = new ApiRequestFunction(2);
    public static final ApiRequestFunction CP_LIST_RESPONSE = new ApiRequestFunction(3);
    public static final ApiRequestFunction REPORT_SIXTUPLE = new ApiRequestFunction(4);
    public static final ApiRequestFunction READ_BOOK_LIST_REQUEST = new ApiRequestFunction(5);
    public static final ApiRequestFunction PAIR_MAPPER = new ApiRequestFunction(6);
    public static final ApiRequestFunction APP_NOTICE_REQUEST = new ApiRequestFunction(7);
    public static final ApiRequestFunction JSON_PARSER = new ApiRequestFunction(8);
    public static final ApiRequestFunction DOWNLOAD_FILTER = new ApiRequestFunction(9);
    public static final ApiRequestFunction UNUSED_12 = new ApiRequestFunction(12);
    public static final ApiRequestFunction UNUSED_13 = new ApiRequestFunction(13);
    public static final ApiRequestFunction UNUSED_14 = new ApiRequestFunction(14);

    public ApiRequestFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        switch (this.kind) {
            case 9: {
                DownloadItem job = (DownloadItem) obj;
                // Other DownloadItem subclasses are rejected whatever their status; a
                // BookDownloadItem passes only when its status equals 4 exactly.
                return job instanceof BookDownloadItem && job.status == 4;
            }
            default:
                // Kinds other than 9 never return false; the stream receives loginRequired as an
                // error instead.
                throw NetworkErrors.loginRequired;
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    ReqGetReadBookSync reqGetReadBookSync = (ReqGetReadBookSync) obj;
                    // The header value is a single space followed by the token read from
                    // ReadBookManager at call time, so a changed token applies from the next
                    // request on.
                    return API.Companion.request(reqGetReadBookSync, MapsKt.mapOf(new Pair<>("Authorization", " " + ReadBookManager.companion.getToken())));
                }
                case 1:
                    return API.requestPolicy((ReqAppPolicy) obj);
                case 2:
                    return API.toLogoutRequest((String) obj);
                case 3:
                    return API.toCPList((ResGetCPList) obj);
                case 4:
                    return HomeAPI.createReportListRequest((Sixtuple) obj);
                case 5:
                    return HomeAPI.createReadBookListRequest((Triple) obj);
                case 6:
                    return HomeAPI.createDelDownloadRequest((Pair) obj);
                case 7:
                    return HomeAPI.createAppNoticeRequest((Integer) obj);
                // Any kind without its own case lands here.
                case 8:
                default: {
                    String str = (String) obj;
                    // A non-String obj fails the cast; text that is not valid JSON makes
                    // JSONObject throw JSONException, which passes through the catch below.
                    return new JSONObject(str);
                }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; throwing its result lets the method compile without a
            // return after the catch.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at run time, so this cast does nothing and the original
        // Throwable is thrown as is, not wrapped.
        throw (T) thrown;
    }
}
