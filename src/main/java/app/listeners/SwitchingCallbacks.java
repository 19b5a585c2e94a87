/*
 * Packs several RxJava callbacks and one Realm transaction into a single class, shared as fourteen
 * static instances that differ only in selector. Only apply reads selector, and each of its cases
 * maps one API response or request type to another. The test, accept and execute methods behave
 * the same on every instance. execute clears stored user data: the Realm database, the push topic
 * subscription, the preferences and the reading manager's book collections. test checks a
 * reading-time update response, and accept only checks a throwable for null.
 */
package app.listeners;

import app.data.Prefs;
import app.sync.ReadBookManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResAppNoti;
import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.api.response.ResUserPwCheck;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.login.LoginActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Pair;

import io.realm.Realm;

import okhttp3.ResponseBody;

import java.util.LinkedHashMap;

/**
 * selector 값에 따라 동작이 달라지는 공용 콜백 객체
 */
public final class SwitchingCallbacks implements Consumer, Function,
        Predicate, Realm.Transaction {

    public static final SwitchingCallbacks selector0 = new SwitchingCallbacks(0);
    public static final SwitchingCallbacks selector1 = new SwitchingCallbacks(1);
    public static final SwitchingCallbacks selector2 = new SwitchingCallbacks(2);
    public static final SwitchingCallbacks selector3 = new SwitchingCallbacks(3);
    public static final SwitchingCallbacks selector4 = new SwitchingCallbacks(4);
    public static final SwitchingCallbacks selector5 = new SwitchingCallbacks(5);
    public static final SwitchingCallbacks selector6 = new SwitchingCallbacks(6);
    public static final SwitchingCallbacks selector7 = new SwitchingCallbacks(7);
    public static final SwitchingCallbacks selector8 = new SwitchingCallbacks(8);
    public static final SwitchingCallbacks selector9 = new SwitchingCallbacks(9);
    public static final SwitchingCallbacks selector10 = new SwitchingCallbacks(10);
    public static final SwitchingCallbacks selector11 = new SwitchingCallbacks(11);
    public static final SwitchingCallbacks selector12 = new SwitchingCallbacks(12);
    public static final SwitchingCallbacks selector13 = new SwitchingCallbacks(13);
    /**
     * Chooses the case in apply and is ignored by the other three methods.
     */
    public final int selector;

    public SwitchingCallbacks(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object data) {
        // Selectors 0, 5, 9, 11, 12, 13 and any unknown value have no case here and return data
        // unchanged.
        switch (selector) {
            case 1:
                // Selector 1 turns a response body into a pair of its content type and an input
                // stream over its source.
                ResponseBody body = (ResponseBody) data;
                Intrinsics.checkNotNullParameter(body, "body");
                data = new Pair<>(body.contentType(), body.source().inputStream());
                break;
            case 2:
                data = API.toPolicyRequest((Pair) data);
                break;
            case 3:
                data = API.toNotiList((ResAppNoti) data);
                break;
            case 4:
                data = HomeAPI.toReadReportBookList((ResGetReportBookList) data);
                break;
            case 6:
                data = HomeAPI.checkPasswordChangeNeeded((ResUserPwCheck) data);
                break;
            case 7:
                data = HomeAPI.prepareAppBook((ResGetAppBook) data);
                break;
            case 8:
                data = HomeAPI.createReadReportUpdateRequest((Quadruple) data);
                break;
            case 10:
                // Selector 10 fails on a null request, then builds the call with an empty extra
                // map.
                Intrinsics.checkNotNullParameter((ReqEbookAppLogin) data, "it");
                data = API.Companion.request((ReqEbookAppLogin) data, new LinkedHashMap<>());
                break;
        }
        return data;
    }

    @Override
    public void execute(Realm realm) {
        // 저장된 데이터 정리
        int flag = LoginActivity.FLAG_NONE;
        // Runs inside the Realm transaction, so the deletion commits or rolls back together with
        // it.
        realm.deleteAll();


        // The topic code is read before the preferences are cleared below. Reversing that order
        // would lose the code and leave the device subscribed.
        String token = Prefs.getStringOrNull("KEY_CP_CODE");
        if (token !=null) FirebaseMessaging.getInstance().unsubscribeFromTopic(token);
        Prefs prefs = Prefs.INSTANCE;
        // Clears every stored preference, not only the topic code.
        Prefs.preferences.edit().clear().apply();
        // Resets the reading manager and empties its shelf and downloaded book collections, so no
        // cached books remain after the database is wiped.
        ReadBookManager.companion.reset();
        ReadBookManager.shelfBooks.clear();
        ReadBookManager.downloadedBooks.clear();
    }
     /**
      * Passes the response straight to HomeAPI.isReadingTimeUpdated, so an item passes only when
      * that check returns true.
      */
     @Override
     public boolean test(Object t) {
         // 읽은 시간 갱신 응답 확인
         return HomeAPI.isReadingTimeUpdated((ResSetReadingTimeUpdate) t);
     }

    @Override
    public void accept(Object t) {
        // A null throwable throws here, and any other error is accepted and dropped without
        // further handling.
        Intrinsics.checkNotNullParameter((Throwable) t, "it");
    }

}
