/*
 * Acts as small RxJava handlers keyed by an integer code that is fixed at construction. apply
 * mostly builds requests or unwraps results through API and HomeAPI. Code 0 turns stored
 * search-history rows into SearchResultItem objects. Codes 12, 13 and any code without a case all
 * send the login request with an empty header map. test either rejects a failed download response
 * or leaves the decision to HomeAPI's update check. accept serves the TTS-settings instance.
 */
package app.data;

import remote.ApiFunctions;

import app.network.NetworkErrors;
import app.tts.TtsSetting;
import app.tts2.TtsSettingFragment;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;
import com.evdator.ebook.api.response.ResUpdateCheck;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.api.HomeAPI;
import app.task.SearchResultItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Triple;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.collections.CollectionsKt;

public final class ApiFilter implements Predicate, Function, Consumer, ApiFunctions {
    /**
     * Codes 1, 10 and 14 to 17 have no case in apply, so there they fall through to the
     * login-request branch. In test, every code except 1 takes the update-check branch.
     */
    public static final ApiFilter handler0 = new ApiFilter(0);
    public static final ApiFilter handler1 = new ApiFilter(1);
    public static final ApiFilter handler2 = new ApiFilter(2);
    public static final ApiFilter handler3 = new ApiFilter(3);
    public static final ApiFilter handler4 = new ApiFilter(4);
    public static final ApiFilter handler5 = new ApiFilter(5);
    public static final ApiFilter handler6 = new ApiFilter(6);
    public static final ApiFilter handler7 = new ApiFilter(7);
    public static final ApiFilter handler8 = new ApiFilter(8);
    public static final ApiFilter handler9 = new ApiFilter(9);
    public static final ApiFilter handler10 = new ApiFilter(10);
    public static final ApiFilter handler11 = new ApiFilter(11);
    public static final ApiFilter handler12 = new ApiFilter(12);
    public static final ApiFilter handler13 = new ApiFilter(13);
    public static final ApiFilter handler14 = new ApiFilter(14);
    public static final ApiFilter handler15 = new ApiFilter(15);
    public static final ApiFilter handler16 = new ApiFilter(16);
    /** Receives the settings TtsSettingFragment publishes (accept). */
    public static final ApiFilter ttsSettingHandler = new ApiFilter(17);
    // Selects which of the bundled handlers this instance runs.
    public final int switching_field;

    public ApiFilter(int type) {
        this.switching_field = type;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.switching_field) {
            case 0: {
                List list = (List) obj;
                // The capacity is the list's size when it is a Collection, and 10 otherwise. Three
                // history rows give capacity 3 and three items, in the same order.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SearchHistory searchHistory = (SearchHistory) it.next();
                    // Each SearchResultItem is built from the history row's title, date, type and
                    // primary key, in that order.
                    arrayList.add(new SearchResultItem(searchHistory.getTitle(), searchHistory.getDate(), searchHistory.getType(), searchHistory.getPk()));
                }
                return arrayList;
            }
            case 2:
                return API.toCPRequest((Triple) obj);
            case 3:
                // static member reached through the companion type
                return ((API.Companion) null).requestItem(obj);
            case 4:
                return HomeAPI.toReportCommentUpdateResult((ResSetReportCommentUpdate) obj);
            case 5:
                return HomeAPI.createReadingTimeUpdateRequest((Septuple) obj);
            case 6:
                return HomeAPI.createBookDetailRequest((String) obj);
            case 7:
                return HomeAPI.toReadingNoteUpdateResult((ResSetReadingNoteUpdate) obj);
            case 8:
                return HomeAPI.requestPasswordChangeCheck((String) obj);
            case 9:
                return HomeAPI.createAppBookRequest((Integer) obj);
            case 11:
                return HomeAPI.toReadBookReportList((ResGetReportList) obj);
            case 12: {
                ReqEbookAppLogin reqEbookAppLogin = (ReqEbookAppLogin) obj;
                // A new LinkedHashMap is made on each call, so the request starts with no headers
                // and never shares a map with another request.
                return API.Companion.request(reqEbookAppLogin, new LinkedHashMap());
            }
            case 13:
            default: {
                // Code 13 and the default give the same result as code 12.
                ReqEbookAppLogin reqEbookAppLogin2 = (ReqEbookAppLogin) obj;
                return API.Companion.request(reqEbookAppLogin2, new LinkedHashMap());
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // The cast means any object that is not a TtsSetting fails here with a ClassCastException.
        TtsSetting ttsSetting = (TtsSetting) obj;
        TtsSettingFragment.Companion companion = TtsSettingFragment.Companion;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        switch (this.switching_field) {
            case 1: {
                // The download response passes only with result 0. Any other result throws the
                // NetworkErrors.withMessage error, built from the server's message alone, with no
                // code.
                ResBaseObject object = (ResDonload) obj;
                if (object.getResult() != 0) {
                    NetworkErrors errors = NetworkErrors.INSTANCE;
                    throw NetworkErrors.withMessage(object.getMessage());
                }
                return true;
            }
            default:
                // The boolean that HomeAPI.checkBookInfoList returns decides whether the
                // update-check response goes on.
                return HomeAPI.checkBookInfoList((ResUpdateCheck) obj);
        }
    }
}
