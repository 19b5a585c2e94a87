/*
 * Holds the stored users and runs login, deep-link login and logout. login and loginByDeepLink
 * build Rx chains that end in performLogin, which keeps only successful responses and maps them to
 * a Boolean Single. logout works synchronously: it schedules deletion of downloaded book files,
 * wipes the Realm database, drops the cp topic subscription and clears Prefs and ReadBookManager
 * state before returning a ready Single. onAnnotationChanged reloads the users and signals
 * dataChangedSubject.
 */
package app.login;

import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;

import app.sync.ReadBookManager;


import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;


import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import data.DeviceResponseFilter;
import data.ErrorLogger;
import data.LoginResponseMapper;
import data.LoginResultMapper;
import app.data.Prefs;
import data.ResponseFunctions;

import app.realm.listeners.AnalyticsHub;

import kotlinx.coroutines.BuildersKt;
import ui.util.DisposableUtils;


import io.realm.BaseRealm;
import io.realm.log.RealmLog;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ebook.handlers.DispatchLambda;


import io.reactivex.Observable;
import io.reactivex.Single;

import remote.ApiFunctions;

import event.EventType;
import app.registry.ServiceRegistry;

import network.TypedRequestFunction;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

import app.util.DeviceInfo;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.Iterator;

public final class LoginViewModel extends BaseViewModel<User> {
    /**
     * A read-only view of loginSubject: subscribers can listen but not emit.
     */
    public final Observable<Unit> loginObservable;
    public final PublishSubject<Unit> loginSubject;
    /**
     * The web login's failures (LoginGnFragment), one per try: the login screen answers each as
     * it answers its own form's, and the next try goes through loginSubject again.
     */
    public final PublishSubject<Throwable> loginErrorSubject = PublishSubject.create();
    public ReqEbookAppLogin request;

    public LoginViewModel() {
        loginSubject = PublishSubject.create();
        loginObservable = loginSubject.hide();
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        // The users are loaded here and reloaded in onAnnotationChanged.
        items = ServiceRegistry.userRepo.findAll();
    }

    @Override
    public void finalize() {
        super.finalize();
        // This runs when the object is garbage collected, so subscriptions added to disposables,
        // including LoginGnFragment's, last until then.
        this.disposables.dispose();
    }

    @Override
    public void onAnnotationChanged(EventType dataType) {
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        this.items = ServiceRegistry.userRepo.findAll();
        // Observers learn of the reload through this signal and re-read items.
        this.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    @Override
    public List<EventType> getAnnotationFilter() {
        return CollectionsKt.listOf(EventType.user);
    }

    /**
     * dtype and dname are not checked here; a null one makes LoginRequestMapper.apply throw once
     * the Single is subscribed.
     */
    public final Single<Boolean> login(String id, String password, String cp, String dtype, String dname, String did) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(cp, "cp");
        Intrinsics.checkNotNullParameter(did, "did");
        // Another account or library than the stored one ends the stored session first.
        new app.listeners.DispatchCallback(this, 6).apply(new kotlin.Pair<>(id, cp));
        // The step above runs as soon as login is called. The tuple only feeds the chain below,
        // whose mapper carries its own copies of the values.
        Sixtuple sixtuple = new Sixtuple<>(id, password, cp, dtype, dname, did);
        Observable justObservable = Observable.just(sixtuple);
        LoginRequestMapper requestMapper = new LoginRequestMapper(cp, id, password, dtype, dname, did);
        // The request is mapped, sent through ApiFunctions.APP_LOGIN and then judged by
        // performLogin; none of this runs until the caller subscribes.
        return performLogin(justObservable.map(requestMapper).flatMap(ApiFunctions.APP_LOGIN));
    }

    public final Single<Boolean> performLogin(Observable<ResEbookAppLogin> observable) {
        // A response the filter rejects is dropped, so singleOrError fails with
        // NoSuchElementException; more than one passing response fails with
        // IllegalArgumentException.
        ResponseFunctions loginSuccessFilter = ResponseFunctions.LOGIN_SUCCESS_FILTER;
        Observable filteredObservable = observable.filter(loginSuccessFilter);
        LoginResponseMapper responseMapper = LoginResponseMapper.INSTANCE;
        Observable mappedObservable = filteredObservable.map(responseMapper);
        LoginResultMapper resultMapper = LoginResultMapper.INSTANCE;
        return mappedObservable.map(resultMapper).singleOrError();
    }

    /**
     * Login for a deep link (the link's scheme is the CP code, its host the book code): the stored
     * login is renewed (AuthService.AcivateUser) and stored as a login is, then the book code is
     * emitted. A refused renewal fails with "token:result", which MainActivity splits.
     */
    public final Single<String> loginByDeepLink(String cpCode, String bookCode) {
        Intrinsics.checkNotNullParameter(cpCode, "cpCode");
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        // The stored token is sent with a new ReqAppReLogin and also goes into the error text.
        String token = ReadBookManager.getToken();
        Observable<ResEbookAppLogin> renewal = com.evdator.ebook.ui.home.api.HomeAPI.renewToken(token, new com.evdator.ebook.api.request.ReqAppReLogin());
        return performLogin(renewal.map(res -> {
            // Any nonzero result becomes an error before the success filter: for example, token
            // abc with result 3 fails as "abc:3".
            if (res.getResult() != 0) {
                throw new IllegalStateException(token + ":" + res.getResult());
            }
            return res;
        })).map(loggedIn -> bookCode);
    }

    /** Same as logout, under the name the settings screen calls. */
    /**
     * Starts over after a failed start (DispatchCallback kind 4): the stored session is cleared
     * (logout) so that the login screen opens on a clean state.
     */
    public final Single<Boolean> reload() {
        return logout();
    }

    public final Single<Boolean> requestLogout() {
        return logout();
    }

    public final Single<Boolean> logout() {
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        List<ReadBook> books = ServiceRegistry.bookRepo.findAll();
        if (books != null) {
            // The result is cast to RealmResults, so findAll must return one.
            RealmResults<ReadBook> results = (RealmResults) books;
            Iterator it = results.iterator();
            // Delete downloaded book files in the background
            while (it.hasNext()) {
                ReadBook readBook = (ReadBook) it.next();
                // Only non-empty save paths are deleted. Each gets its own coroutine on the IO
                // dispatcher and none is awaited, so files may still be deleted after logout
                // returns.
                if (readBook.getSavepath() != null) {
                    String savepath = readBook.getSavepath();
                    Intrinsics.checkNotNull(savepath);
                    if (savepath.length() > 0) {
                        File file = new File(String.valueOf(readBook.getSavepath()));
                        BuildersKt.launch(DisposableUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(file, null));
                    }
                }
            }
        }
        ServiceRegistry serviceRegistry2 = ServiceRegistry.INSTANCE;
        app.client.DbClient dbClient = ServiceRegistry.dbClient;
        DeviceInfo traceUtil = DeviceInfo.INSTANCE;
        String deviceModel = DeviceInfo.deviceModel;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "TraceUtil.deviceModel");
        Device device = dbClient.findByName(deviceModel);
        if (device != null) {
            String token = ReadBookManager.companion.getUserToken();
            if (token == null) {
                Observable.just(Boolean.FALSE);
            } else {
                Observable observable = Observable.just("D").observeOn(Schedulers.io());
                ErrorLogger errorLogger = ErrorLogger.INSTANCE;
                Observable loggedObservable = observable.doOnError(errorLogger);
                DispatchLambda requestMapper = new DispatchLambda("D", device, 8, null);
                Observable responseObservable = loggedObservable.map(requestMapper).flatMap(new TypedRequestFunction(token, 8));
                DeviceResponseFilter responseFilter = DeviceResponseFilter.INSTANCE;
                Observable filteredObservable = responseObservable.filter(responseFilter);
                ResponseFunctions resultMapper = ResponseFunctions.DEVICE_RESULT_MAPPER;
                filteredObservable.map(resultMapper).observeOn(AndroidSchedulers.mainThread());
            }
        }
        AnalyticsHub realmProvider = AnalyticsHub.INSTANCE;
        BaseRealm realm = AnalyticsHub.openRealmOrNull();
        // Without a Realm the method reports false and leaves Prefs and ReadBookManager untouched.
        if (realm == null) {
            return Observable.just(Boolean.FALSE).singleOrError();
        }
        Single result;
        try {
            // Run the database work in one transaction, cancelling it on failure
            realm.beginTransaction();
            try {
                realm.deleteAll();
                realm.commitTransaction();
            } catch (Throwable th) {
                // The transaction is cancelled and the failure rethrown. An Exception reaches the
                // outer catch and yields false, while an Error propagates once the finally block
                // has closed the Realm.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }
                throw th;
            }
            // The cp code is read before the key is blanked below; after that it would be empty.
            String cpCode = Prefs.getStringOrNull("KEY_CP_CODE");
            if (cpCode != null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(cpCode);
            }
            Prefs prefs = Prefs.INSTANCE;
            // Both keys are set to empty strings rather than removed.
            prefs.putString("KEY_CP_CODE", "");
            prefs.putString("KEY_SAVE_CP_NAME", "");
            ReadBookManager.companion.reset();
            ((ArrayList) ReadBookManager.shelfBooks).clear();
            ((ArrayList) ReadBookManager.downloadedBooks).clear();
            // Every step above has already run, so the Single only carries the outcome.
            result = Observable.just(Boolean.TRUE).singleOrError();
        } catch (Exception unused) {
            result = Observable.just(Boolean.FALSE).singleOrError();
        } finally {
            // The Realm is closed on every path, including a rethrown Error.
            realm.close();
        }
        return result;
    }
}
