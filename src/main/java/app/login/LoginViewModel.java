package app.login;

import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;

import app.sync.ReadBookManager;

import callbacks.Action;
import callbacks.Consumer;

import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.google.firebase.messaging.FirebaseMessaging;

import consumers.TopicContinuation;

import core.Unit;

import coroutines.CoroutineDispatchers;

import data.DeviceResponseFilter;
import data.ErrorLogger;
import data.LoginResponseMapper;
import data.LoginResultMapper;
import app.data.Prefs;
import data.ResponseFunctions;

import database.RealmProvider;

import extensions.Builders;
import ui.util.CollectionsUtil;
import ui.util.DisposableUtils;

import helpers.Functions;

import io.realm.a_2;
import io.realm.internal.OsResults;
import io.realm.log.RealmLog;
import io.realm.w_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import mainthread.SchedulerProvider;

import mappers.DeviceRequestMapper;

import operators.FilteredObservable;
import operators.HiddenObservable;
import operators.JustObservable;
import operators.MappedObservable;

import reactive.Observable;
import reactive.Single;

import remote.ApiFunctions;

import repository.DataType;
import app.registry.ServiceRegistry;

import requests.DeviceRequestCall;

import runtime.Intrinsics;

import schedulers.SchedulerFactory;

import subjects.EventSubject;

import util.TraceUtil;

/**
 * Holds the stored users and runs login and logout. items reloads on every user data change.
 */
public final class LoginViewModel extends BaseViewModel<User> {
    public final Observable<Unit> loginObservable;
    public final EventSubject<Unit> loginSubject;
    public ReqEbookAppLogin request;

    public LoginViewModel() {
        new AtomicReference<>(EventSubject.EMPTY);
        loginSubject = new EventSubject<>();
        Objects.requireNonNull(loginSubject);
        // The subject is exposed only as an Observable, so callers cannot push events into it.
        loginObservable = new HiddenObservable<>(loginSubject);
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        items = ServiceRegistry.userRepo.findAll();
    }

    @Override
    public void finalize() {
        super.finalize();
        this.disposables.dispose();
    }

    @Override
    public void onDataChanged(DataType dataType) {
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        this.items = ServiceRegistry.userRepo.findAll();
        this.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    @Override
    public List<DataType> observedTypes() {
        return CollectionsUtil.listOf(DataType.user);
    }

    /**
     * Builds one request from the six values and sends it. dtype and dname are not null-checked
     * here.
     */
    public final Single<Boolean> login(String id, String password, String cp, String dtype, String dname, String did) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(cp, "cp");
        Intrinsics.checkNotNullParameter(did, "did");
        Sixtuple sixtuple = new Sixtuple<>(id, password, cp, dtype, dname, did);
        JustObservable justObservable = new JustObservable<>(sixtuple);
        LoginRequestMapper requestMapper = new LoginRequestMapper(cp, id, password, dtype, dname, did);
        return performLogin(new MappedObservable(justObservable, requestMapper).flatMap(ApiFunctions.APP_LOGIN));
    }

    /**
     * Keeps only responses that pass the success filter, maps them to stored data, then to a
     * Boolean.
     */
    public final Single<Boolean> performLogin(Observable<ResEbookAppLogin> observable) {
        ResponseFunctions loginSuccessFilter = ResponseFunctions.LOGIN_SUCCESS_FILTER;
        FilteredObservable filteredObservable = new FilteredObservable<>(observable, loginSuccessFilter);
        LoginResponseMapper responseMapper = LoginResponseMapper.INSTANCE;
        MappedObservable mappedObservable = new MappedObservable<>(filteredObservable, responseMapper);
        LoginResultMapper resultMapper = LoginResultMapper.INSTANCE;
        return new MappedObservable(mappedObservable, resultMapper).toSingle();
    }

    /**
     * Clears local login state. Returns FALSE when there is no Realm or when cleanup throws, and
     * TRUE once everything is cleared.
     */
    public final Single<Boolean> logout() {
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        List<ReadBook> books = ServiceRegistry.bookRepo.findAll();
        if (books != null) {
            w_2<ReadBook> results = (w_2) books;
            OsResults.a_2 it = results.new a_2();
            // Delete downloaded book files in the background
            while (it.hasNext()) {
                ReadBook readBook = (ReadBook) it.next();
                // Null or empty save paths are skipped. Each file gets its own IO coroutine, so
                // deletion may still be running after logout returns.
                if (readBook.getSavepath() != null) {
                    String savepath = readBook.getSavepath();
                    Intrinsics.checkNotNull(savepath);
                    if (savepath.length() > 0) {
                        File file = new File(String.valueOf(readBook.getSavepath()));
                        Builders.launch$default(DisposableUtils.createScope(CoroutineDispatchers.IO), null, 0, new LogoutCoroutine(file, null), 3, null);
                    }
                }
            }
        }
        ServiceRegistry serviceRegistry2 = ServiceRegistry.INSTANCE;
        androidx.activity.d_2 dbClient = ServiceRegistry.dbClient;
        TraceUtil traceUtil = TraceUtil.INSTANCE;
        String deviceModel = TraceUtil.deviceModel;
        Intrinsics.checkNotNullExpressionValue(deviceModel, "TraceUtil.deviceModel");
        Device device = dbClient.i(deviceModel);
        if (device != null) {
            // The "D" device request is built only when both a device record and a user token
            // exist.
            String token = ReadBookManager.companion.getUserToken();
            if (token == null) {
                Observable.just(Boolean.FALSE);
            } else {
                Observable observable = new JustObservable<>("D").observeOn(SchedulerFactory.IO);
                ErrorLogger errorLogger = ErrorLogger.INSTANCE;
                Consumer<Object> emptyConsumer = Functions.EMPTY_CONSUMER;
                Action emptyAction = Functions.EMPTY_ACTION;
                Observable loggedObservable = observable.doOnEach(emptyConsumer, errorLogger, emptyAction, emptyAction);
                DeviceRequestMapper requestMapper = new DeviceRequestMapper("D", device, 8, null);
                Observable responseObservable = new MappedObservable<>(loggedObservable, requestMapper).flatMap(new DeviceRequestCall(token, 8));
                DeviceResponseFilter responseFilter = DeviceResponseFilter.INSTANCE;
                FilteredObservable filteredObservable = new FilteredObservable<>(responseObservable, responseFilter);
                ResponseFunctions resultMapper = ResponseFunctions.DEVICE_RESULT_MAPPER;
                new MappedObservable<>(filteredObservable, resultMapper).observeOn(SchedulerProvider.mainThread());
            }
        }
        RealmProvider realmProvider = RealmProvider.INSTANCE;
        a_2 realm = RealmProvider.getRealm();
        // Without a Realm nothing below runs, so the prefs and book lists are kept.
        if (realm == null) {
            return Observable.just(Boolean.FALSE).toSingle();
        }
        Single result;
        try {
            // Run the database work in one transaction, cancelling it on failure
            realm.b();
            realm.i_4.beginTransaction();
            try {
                realm.h();
                realm.b();
                realm.i_4.commitTransaction();
            } catch (Throwable th) {
                // Cancels only if a transaction is still open, then rethrows, so the outer catch
                // returns FALSE and the prefs stay as they were.
                if (realm.m()) {
                    realm.a();
                } else {
                    RealmLog.c("Could not cancel transaction, not currently in a transaction.");
                }
                throw th;
            }
            // Must be read before the cp code is cleared below; the topic continuation runs with
            // it.
            String cpCode = Prefs.getString("KEY_CP_CODE");
            if (cpCode != null) {
                FirebaseMessaging.getInstance().i.onSuccessTask(new TopicContinuation(cpCode, 5));
            }
            Prefs prefs = Prefs.INSTANCE;
            prefs.putString("KEY_CP_CODE", "");
            prefs.putString("KEY_SAVE_CP_NAME", "");
            ReadBookManager.companion.reset();
            ((ArrayList) ReadBookManager.shelfBooks).clear();
            ((ArrayList) ReadBookManager.downloadedBooks).clear();
            result = Observable.just(Boolean.TRUE).toSingle();
        } catch (Exception unused) {
            result = Observable.just(Boolean.FALSE).toSingle();
        }
        return result;
    }
}
