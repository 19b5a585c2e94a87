package app.db.tx;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.w_2;
import io.realm.z_2;

import java.io.File;
import java.util.List;

import callbacks.ActionCallback;
import callbacks.ConsumerCallback;
import coroutines.CoroutineDispatchers;
import app.data.ApiListCallbacks;
import app.data.ApiMapper2;
import app.data.Prefs;
import app.data.RealmQueryHelper;
import data.ResponseMapper;
import data.ResponsePredicate;
import app.realm.listeners.AnalyticsHub;
import functional.ConsumerHolder;
import app.ebook.handlers.DispatchLambda;
import mainthread.SchedulerProvider;
import app.sync.ReadBookManager;
import observables.FilteredObservable;
import observables.JustObservable;
import observables.MappedObservable;
import reactive.Call;
import app.registry.ServiceRegistry;
import requests.TypedRequestFunction;
import runtime.Intrinsics;
import schedulers.SchedulerFactory;
import support.CoroutineBuilders;
import ui.util.RangeUtils;
import app.callback.ApiAction;
import app.epub.task.RealmTransactionTask;
import util.TraceUtil;

public final class UserModel {
    public final List<User> getAllUsers() {
        z_2 realm = AnalyticsHub.openRealmOrNull();
        // With no realm open, callers get null rather than an empty list.
        if (realm == null) return null;
        return RealmQueryHelper.findAll(realm, realm, User.class);
    }

    public final User getCurrentUser() {
        z_2 realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return null;
        realm.b();
        User result = (User) new RealmQuery<>(realm, User.class).e();
        // A query with no stored user yields null instead of throwing.
        if (result != null) {
            return (User) realm.r(result);
        }
        return null;
    }

    /**
     * Returns true only when the realm transaction and the preference reset both finish without
     * throwing. The file deletions started here don't affect the result.
     */
    public final boolean logout() {
        z_2 realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return false;
        boolean success = false;
        List<ReadBook> list = ServiceRegistry.syncManager.getReadBooks();
        if (list != null) {
            w_2<ReadBook> bookList = (w_2) list;
            OsResults.a_2 iterator = bookList.new a_2();
            while (iterator.hasNext()) {
                ReadBook book = (ReadBook) iterator.next();
                if (book.getSavepath() != null) {
                    String savepath = book.getSavepath();
                    Intrinsics.checkNotNull(savepath);
                    // Empty save paths are skipped, so only non-empty paths are scheduled for
                    // deletion.
                    if (savepath.length() <= 0) continue;
                    File file = new File(String.valueOf(book.getSavepath()));
                    // Each file is deleted in its own coroutine on the IO dispatcher, so logout
                    // does not wait for any deletion.
                    CoroutineBuilders.createCoroutine(RangeUtils.createScope(CoroutineDispatchers.IO), null, 0, new LogoutFileDeleter(file, null), 3, null);
                }
            }
        }

        androidx.activity.d_2 activityHelper = ServiceRegistry.activityHelper;
        String deviceModel = TraceUtil.deviceModel;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "TraceUtil.deviceModel");
        Device device = activityHelper.i(deviceModel);
        // With no device found for this model, the device step is skipped and local cleanup still
        // runs.
        if (device != null) {
            String token = ReadBookManager.companion.getToken();
            if (token == null) {
                Call.just(Boolean.FALSE);
            } else {
                Call deviceCall = new JustObservable<>("D").observeOn(SchedulerFactory.IO);
                ApiListCallbacks errorCallback = ApiListCallbacks.homeCursorAction;
                ConsumerCallback<Object> emptyConsumer = ConsumerHolder.EMPTY_CONSUMER;
                ActionCallback emptyAction = ConsumerHolder.EMPTY_ACTION;
                Call loggedCall = deviceCall.doOnEach(emptyConsumer, errorCallback, emptyAction, emptyAction);
                DispatchLambda deleteDevice = new DispatchLambda("D", device, 8, null);
                Call requestCall = new MappedObservable<>(loggedCall, deleteDevice).flatMap(new TypedRequestFunction(token, 8));
                ResponsePredicate predicate = ResponsePredicate.INSTANCE;
                FilteredObservable filtered = new FilteredObservable<>(requestCall, predicate);
                ResponseMapper mapper = ResponseMapper.INSTANCE;
                new MappedObservable<>(filtered, mapper).observeOn(SchedulerProvider.mainThread());
            }
        }
        // Any exception from here on is swallowed, and success stays false.
        try {
            realm.x(ApiMapper2.clearAllTransaction);
            String string = Prefs.getStringOrNull("KEY_CP_CODE");
            // The stored code is read before the keys are blanked below, so this step must stay
            // ahead of the putString2 calls.
            if (string != null) {
                FirebaseMessaging messaging = FirebaseMessaging.c();
                messaging.i.r(new ApiAction(string, 5));
            }
            // Both keys are reset to empty strings rather than removed.
            Prefs.instance.putString2("KEY_CP_CODE", "");
            Prefs.instance.putString2("KEY_SAVE_CP_NAME", "");
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public final boolean updateToken(String newToken) {
        // A null token throws here, before any realm is opened.
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        z_2 realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return false;
        boolean success = false;
        // Returns false when no realm is open or when the transaction throws. The exception itself
        // is discarded.
        try {
            realm.x(new RealmTransactionTask(newToken, 3));
            success = true;
        } catch (Exception e) {
        }
        return success;
    }
}
