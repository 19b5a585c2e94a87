/*
 * Acts as RxJava mappers, a predicate, an observable source and a Realm schema-migration step,
 * each chosen by an integer code fixed at construction. The main path is login: the user object is
 * first written to Realm inside a transaction, and only if that works are its colour, logo, user
 * code and image base URL copied into Prefs and ReadBookManager. If the write fails, loginRequired
 * is thrown and no preferences change. Other codes map font rows to list items, add the auth
 * header to download requests, or hand off to API and HomeAPI. subscribe emits a single flag taken
 * from the current user.
 */
package app.data;

import data.LoginResultMapper;

import app.callback.ActionDispatcher;
import app.db.tx.UserModel;
import app.network.NetworkErrors;
import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceRegistry;
import app.sync.ReadBookManager;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqUpdateCheck;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;
import io.realm.Realm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import java.util.Iterator;

public final class ApiMapper implements Function, RealmObjectSchema.Function, Predicate, ObservableOnSubscribe, LoginResultMapper {
    /** Its subscribe emits whether the signed-in user returns books (BaseViewModel.checkAvailability). */
    public static final ApiMapper INSTANCE = new ApiMapper(0);
    /**
     * INSTANCE and handler0 share code 0. In apply, codes 3, 6 and 10 to 14 have no case, so they
     * take the user-saving default branch.
     */
    public static final ApiMapper handler0 = new ApiMapper(0);
    public static final ApiMapper handler1 = new ApiMapper(1);
    public static final ApiMapper handler2 = new ApiMapper(2);
    public static final ApiMapper handler3 = new ApiMapper(3);
    public static final ApiMapper handler4 = new ApiMapper(4);
    public static final ApiMapper handler5 = new ApiMapper(5);
    public static final ApiMapper handler6 = new ApiMapper(6);
    public static final ApiMapper handler7 = new ApiMapper(7);
    public static final ApiMapper handler8 = new ApiMapper(8);
    public static final ApiMapper handler9 = new ApiMapper(9);
    public static final ApiMapper handler10 = new ApiMapper(10);
    public static final ApiMapper handler11 = new ApiMapper(11);
    public static final ApiMapper handler12 = new ApiMapper(12);
    public static final ApiMapper handler13 = new ApiMapper(13);
    /** Schema step 8 (MigrationHelper): apply(DynamicRealmObject) sets the User password flags; the kind is not read there. */
    public static final ApiMapper userFlagsAction = new ApiMapper(14);
    // Selects which of the bundled handlers this instance runs.
    public final int switching_field;

    public ApiMapper(int type) {
        this.switching_field = type;
    }

    @Override
    public Object apply(Object obj) {
        // Checked exceptions from the branches are rethrown unchanged through sneakyThrow, so apply()
        // can throw them despite its signature.
        try {
            int type = this.switching_field;
            switch (type) {
                case 0: {
                    RealmResults fontList = (RealmResults) obj;
                    // Each Font becomes one item through CollectionsUtil.toFontItem, keeping the
                    // order of the query results.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fontList, 10));
                    Iterator iterator = fontList.iterator();
                    while (iterator.hasNext()) {
                        Font font = (Font) iterator.next();
                        arrayList.add(CollectionsUtil.toFontItem(font));
                    }
                    return arrayList;
                }
                case 1: {
                    ReqDownload reqDownload = (ReqDownload) obj;
                    // The Authorization header is a single space followed by the token, and the
                    // token is read from ReadBookManager at the moment of each call.
                    return API.Companion.request(reqDownload,
                            MapsKt.mapOf(new Pair<>("Authorization", " " + ReadBookManager.INSTANCE.getToken())));
                }
                case 2:
                    return API.toNotiRequest((Triple) obj);
                case 4:
                    return HomeAPI.createDiscussionBookListRequest((Quadruple) obj);
                case 5:
                    return HomeAPI.prepareDownload((ResDonload) obj);
                case 7:
                    return HomeAPI.unwrapReadingNoteUpdate((ResSetReadingNoteUpdate) obj);
                case 8:
                    return HomeAPI.requestUpdateCheck((ReqUpdateCheck) obj);
                case 9:
                default: {
                    User user = (User) obj;
                    ServiceRegistry registry = ServiceRegistry.INSTANCE;
                    UserModel tracker = ServiceRegistry.tracker;
                    AnalyticsHub hub = AnalyticsHub.INSTANCE;
                    // The transaction can run only when a Realm could be opened. A null Realm goes
                    // straight to the failure path.
                    Realm openRealmOrNull = AnalyticsHub.openRealmOrNull();
                    boolean saved;
                    if (openRealmOrNull != null) {
                        try {
                            // Any exception thrown inside the transaction is caught and turned
                            // into saved = false, so the caller only ever sees loginRequired,
                            // never the original cause.
                            openRealmOrNull.executeTransaction(new ActionDispatcher(user, 5));
                            saved = true;
                        } catch (Exception e) {
                            saved = false;
                        } finally {
                            // The Realm is closed whether or not the write succeeded, so an
                            // instance is never left open.
                            openRealmOrNull.close();
                        }
                    } else {
                        saved = false;
                    }
                    // Failure throws before any preference is written, so the values stored for
                    // the previous user stay in place.
                    if (!saved) {
                        NetworkErrors errors = NetworkErrors.INSTANCE;
                        throw NetworkErrors.loginRequired;
                    }
                    Prefs prefs = Prefs.INSTANCE;
                    prefs.putString("KEY_SAVE_MAIN_COLOR", user.getCompanyColor());
                    prefs.putString("KEY_SAVE_LOGO_URL", user.getLogourl());
                    ReadBookManager.Companion companion = ReadBookManager.INSTANCE;
                    String ucode = user.getUcode();
                    // The user code is kept in two places, on disk under KEY_LAST_LOGIN_USER_CODE
                    // and in memory on ReadBookManager.
                    prefs.putString("KEY_LAST_LOGIN_USER_CODE", ucode);
                    ReadBookManager.userCode = ucode;
                    // The token cached from an earlier login (a deep link's renewal ends it) gives
                    // way: the next getToken reads the stored user's new one.
                    ReadBookManager.token = "";
                    String imageBaseUrl = user.getImageBaseUrl();
                    // A null or blank URL, such as "  ", leaves both the in-memory and the stored
                    // image base URL as they were.
                    if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                        companion.setImageBaseUrl(user.getImageBaseUrl());
                        prefs.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
                    }
                    prefs.getString("KEY_IMAGEBASE_URL", user.getImageBaseUrl());
                    // Only reached after a successful save, so this always returns true.
                    return saved;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        User user = ServiceRegistry.tracker.getCurrentUser();
        // With no signed-in user, the comparison is made against null and the emitted value is
        // false. It is true only when the flag is exactly "Y".
        Boolean isReturnUser = Objects.equals(user != null ? user.getUisReturnFlag() : null, "Y");
        emitter.onNext(isReturnUser);
        // Completion is signalled only if the emitter is not yet disposed.
        emitter.onComplete();
    }

    @Override
    public void apply(DynamicRealmObject realmObject) {
        // These two fields of the migrated object are the only ones changed.
        realmObject.setString("uisPwFlag", "Y");
        realmObject.setString("umPwChange", "N");
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // Every code uses this same check, which forwards the boolean from
        // HomeAPI.checkEventService.
        return HomeAPI.checkEventService((ResEventService) obj);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast does nothing at run time, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
