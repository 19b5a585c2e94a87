/*
 * Reads and clears the locally stored user through the Realm from AnalyticsHub.openRealmOrNull.
 * Every method returns null, false or nothing when no Realm can be opened. Logout deletes
 * downloaded book files on IO coroutines and builds a device-removal request chain when a device
 * matches this model and a token exists. It then wipes stored data in one transaction,
 * unsubscribes from the saved push topic and blanks two preference keys. updateToken and clear
 * each write through a single Realm transaction.
 */
package app.db.tx;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import app.data.ApiListCallbacks;
import app.data.ApiMapper2;
import app.data.Prefs;
import data.ResponseMapper;
import data.ResponsePredicate;
import app.realm.listeners.AnalyticsHub;
import app.ebook.handlers.DispatchLambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.sync.ReadBookManager;
import io.reactivex.Observable;
import app.registry.ServiceRegistry;
import network.TypedRequestFunction;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.BuildersKt;
import app.epub.task.RealmTransactionTask;
import app.util.DeviceInfo;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.Iterator;

public final class UserModel {
    public final List<User> getAllUsers() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return null;
        // Returns the managed, live query results rather than a copy. They stay bound to this
        // Realm's thread and update as rows change.
        return realm.where(User.class).findAll();
    }

    /** getAllUsers under the name the login view model uses. */
    public final List<User> findAll() {
        return getAllUsers();
    }

    public final User getCurrentUser() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return null;
        // Only the first User row is read, so the store is treated as holding one signed-in user.
        User result = (User) realm.where(User.class).findFirst();
        if (result != null) {
            // copyFromRealm returns an unmanaged object that callers can keep after the Realm
            // changes or closes.
            return (User) realm.copyFromRealm(result);
        }
        return null;
    }

    public final boolean logout() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return false;
        boolean success = false;
        List<ReadBook> list = ServiceRegistry.syncManager.getReadBooks();
        if (list != null) {
            // The cast assumes the sync manager returns Realm results. Each book with a non-empty
            // save path gets its own deletion coroutine.
            RealmResults<ReadBook> bookList = (RealmResults) list;
            Iterator iterator = bookList.iterator();
            while (iterator.hasNext()) {
                ReadBook book = (ReadBook) iterator.next();
                if (book.getSavepath() != null) {
                    String savepath = book.getSavepath();
                    Intrinsics.checkNotNull(savepath);
                    // An empty path is skipped, so only a real save location gets a deletion
                    // coroutine.
                    if (savepath.length() <= 0) continue;
                    File file = new File(String.valueOf(book.getSavepath()));
                    // launch returns at once and the deletion runs in a new IO scope not tied to
                    // this call. Logout therefore continues and can report success before the
                    // files are gone.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutFileDeleter(file, null));
                }
            }
        }

        app.client.DbClient activityHelper = ServiceRegistry.activityHelper;
        String deviceModel = DeviceInfo.deviceModel;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "TraceUtil.deviceModel");
        // The device is looked up by this phone's model name; with no match, no removal request is
        // built.
        Device device = activityHelper.findByName(deviceModel);
        if (device != null) {
            String token = ReadBookManager.companion.getToken();
            if (token == null) {
                Observable.just(Boolean.FALSE);
            } else {
                // The chain starts on the IO scheduler from the same "D" code that DispatchLambda
                // receives and maps it with the device into a request. TypedRequestFunction sends
                // that request with the token. The chain keeps only responses that
                // ResponsePredicate accepts and maps them on the main thread.
                Observable deviceCall = Observable.just("D").observeOn(Schedulers.io());
                ApiListCallbacks errorCallback = ApiListCallbacks.homeCursorAction;
                Observable loggedCall = deviceCall.doOnError(errorCallback);
                DispatchLambda deleteDevice = new DispatchLambda("D", device, 8, null);
                Observable requestCall = loggedCall.map(deleteDevice).flatMap(new TypedRequestFunction(token, 8));
                ResponsePredicate predicate = ResponsePredicate.INSTANCE;
                Observable filtered = requestCall.filter(predicate);
                ResponseMapper mapper = ResponseMapper.INSTANCE;
                filtered.map(mapper).observeOn(AndroidSchedulers.mainThread());
            }
        }
        try {
            // If this transaction or any later step throws, the catch leaves success false, and
            // the preference keys may be left unchanged.
            realm.executeTransaction(ApiMapper2.clearAllTransaction);
            // The stored code is also the push topic name, so it must be read and unsubscribed
            // before it is blanked below.
            String string = Prefs.getStringOrNull("KEY_CP_CODE");
            if (string != null) {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.unsubscribeFromTopic(string);
            }
            Prefs.INSTANCE.putString("KEY_CP_CODE", "");
            Prefs.INSTANCE.putString("KEY_SAVE_CP_NAME", "");
            // success becomes true only after every step in the try block has finished.
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public final boolean updateToken(String newToken) {
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return false;
        boolean success = false;
        try {
            // RealmTransactionTask with code 3 performs the write using newToken. An exception
            // thrown during the transaction yields false.
            realm.executeTransaction(new RealmTransactionTask(newToken, 3));
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /** The signed-in user, as getCurrentUser(); the name the report screens call. */
    public final User getUser() {
        return getCurrentUser();
    }

    /**
     * Forgets the stored users (the device was unregistered): the next start asks for a login.
     * Without an open Realm there is nothing to clear.
     */
    public final void clear() {
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm == null) return;
        // Deletes every User row in one transaction. Unlike logout, it leaves books, files and
        // preferences untouched.
        realm.executeTransaction(r -> r.delete(User.class));
    }
}
