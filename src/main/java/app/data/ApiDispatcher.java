/*
 * Turns server responses and request arguments into the next step of RxJava chains, checks server
 * result codes, and clears a Realm. Each instance is fixed at construction to one integer code
 * that picks the branch in apply and test, and it never changes. apply hands most codes to static
 * builders and converters on API and HomeAPI. test lets a response pass or throws an exception
 * built from its message and result code. execute ignores the code and deletes all objects in the
 * Realm it is given.
 */
package app.data;

import data.ResponseMapper;

import data.ResponsePredicate;

import data.DeviceResponseFilter;

import data.ResponseFunctions;

import app.device.DeviceListMapper;
import app.network.NetworkErrors;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.ui.home.api.HomeAPI;
import io.realm.Realm;

import java.util.Objects;
import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class ApiDispatcher implements Predicate, Function, Realm.Transaction, ResponseFunctions, DeviceResponseFilter, ResponsePredicate, ResponseMapper {
    /**
     * Shared instances, one per code. No instance here uses code 13. resultCheck reuses code 16,
     * so it behaves the same as handler16. Any code without its own case in apply or test takes
     * that method's default branch.
     */
    public static final ApiDispatcher handler0 = new ApiDispatcher(0);
    public static final ApiDispatcher handler1 = new ApiDispatcher(1);
    public static final ApiDispatcher handler2 = new ApiDispatcher(2);
    public static final ApiDispatcher handler3 = new ApiDispatcher(3);
    public static final ApiDispatcher handler4 = new ApiDispatcher(4);
    public static final ApiDispatcher handler5 = new ApiDispatcher(5);
    public static final ApiDispatcher handler6 = new ApiDispatcher(6);
    public static final ApiDispatcher handler7 = new ApiDispatcher(7);
    public static final ApiDispatcher handler8 = new ApiDispatcher(8);
    public static final ApiDispatcher handler9 = new ApiDispatcher(9);
    public static final ApiDispatcher handler10 = new ApiDispatcher(10);
    public static final ApiDispatcher handler11 = new ApiDispatcher(11);
    public static final ApiDispatcher handler12 = new ApiDispatcher(12);
    public static final ApiDispatcher handler14 = new ApiDispatcher(14);
    public static final ApiDispatcher handler15 = new ApiDispatcher(15);
    public static final ApiDispatcher handler16 = new ApiDispatcher(16);
    public static final ApiDispatcher handler17 = new ApiDispatcher(17);
    /** Passes a device list answer whose message is "성공", else throws its message. */
    public static final ApiDispatcher resultCheck = new ApiDispatcher(16);
    // Selects which of the bundled handlers this instance runs.
    public final int switching_field;

    public ApiDispatcher(int type) {
        this.switching_field = type;
    }

    @Override
    public Object apply(Object obj) {
        // Any code without its own case falls to the device-list branch, so obj must then be a
        // ResDeviceList or the cast fails.
        switch (switching_field) {
            case 2:
                return API.toBoardList((ResAppBoard) obj);
            case 3:
                return API.toYearReadBookRequest((Pair) obj);
            case 4:
                // static member reached through the companion type
                return ((API.Companion) null).requestSimple((APIRequest) obj);
            case 5:
                return HomeAPI.createReportCommentUpdateRequest((Quadruple) obj);
            case 6:
                return HomeAPI.toReadingNoteBookList((ResGetDiscussionList) obj);
            case 7:
                return HomeAPI.createReadingNoteUpdateRequest((Triple) obj);
            case 8:
                return HomeAPI.unwrapCategoryBookList((HomeAPI.CategoryBookList) obj);
            case 9:
                return HomeAPI.toReadBookSync((ResSetReadBookUpdate) obj);
            case 10:
                return HomeAPI.processAnnotationList((ResGetReadingNoteBookAnnotationList) obj);
            case 11:
                return HomeAPI.createReportIsopenUpdateRequest((Sixtuple) obj);
            case 12:
                return HomeAPI.prepareHomeBookList((HomeAPI.HomeBookList) obj);
            case 16:
            default: {
                // A new DeviceListMapper is made on every call, so no mapper state carries over
                // from one response to the next.
                ResDeviceList resDeviceList = (ResDeviceList) obj;
                return new DeviceListMapper().toDeviceList(resDeviceList);
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        // Every code runs the same step here. It removes every object of every class, so the Realm
        // must already be in a write transaction, as it is when this instance is passed to
        // executeTransaction.
        realm.deleteAll();
    }

    @Override
    public boolean test(Object obj) throws Exception {
        int type = this.switching_field;
        // Used as the error message whenever the response's getMessage() returns null, so withCode
        // always gets a non-null string.
        String fallback = "";
        switch (type) {
            case 0: {
                // Only a result of 0 passes. Any other value, for example -3, throws the exception
                // from NetworkErrors.withCode, which carries both the message and the -3.
                ResBaseObject object = (ResSetReadingNoteUpdate) obj;
                if (object.getResult() != 0) {
                    NetworkErrors errors = NetworkErrors.INSTANCE;
                    String message = object.getMessage();
                    throw NetworkErrors.withCode(message != null ? message : fallback, object.getResult());
                }
                return true;
            }
            case 1: {
                // Code 1 runs exactly the same check as code 0.
                ResBaseObject object = (ResSetReadingNoteUpdate) obj;
                if (object.getResult() != 0) {
                    NetworkErrors errors = NetworkErrors.INSTANCE;
                    String message = object.getMessage();
                    throw NetworkErrors.withCode(message != null ? message : fallback, object.getResult());
                }
                return true;
            }
            case 14: {
                ResEbookAppLogin resEbookAppLogin = (ResEbookAppLogin) obj;
                int result = resEbookAppLogin.getResult();
                // -102 passes without setSuccess being called. 0 passes and marks the login
                // successful. Any other result clears the stored KEY_CP_CODE first and then
                // throws. -1002 gets ":false" added to its message, so message "m" becomes
                // Exception("m:false").
                if (result != -102) {
                    if (result != 0) {
                        Prefs.INSTANCE.putString("KEY_CP_CODE", "");
                        String message = resEbookAppLogin.getResult() == -1002 ? resEbookAppLogin.getMessage() + ":false" : resEbookAppLogin.getMessage();
                        throw new Exception(message);
                    }
                    resEbookAppLogin.setSuccess(true);
                }
                return true;
            }
            default: {
                ResBaseObject baseObject = (ResDeviceList) obj;
                // Objects.equals makes a null message count as a mismatch. In that case the
                // Exception is thrown with a null message.
                if (!Objects.equals(baseObject.getMessage(), "\uc131\uacf5")) {
                    throw new Exception(baseObject.getMessage());
                }
                return true;
            }
        }
    }
}
