/*
 * Shared mapping callbacks for RxJava chains, Realm transactions and a Realm schema migration,
 * told apart by kind. Most apply() kinds pass the input to an API or HomeAPI call. Kind 9 turns a
 * login response into a User, saving company preferences and the device list on the way, and the
 * default stores a list through ServiceRegistry.activityHelper. execute() wipes every InkColor row
 * inside the caller's transaction, and the schema function resets one string field.
 */
package app.data;

import data.LoginResponseMapper;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqEventService;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResAppDeclaration;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.registry.ServiceRegistry;

import io.realm.RealmObjectSchema;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * apply(Object) branches on kind; execute(), accept() and apply(DynamicRealmObject) ignore it.
 */
public final class ApiResultMappers implements Function, io.realm.Realm.Transaction, RealmObjectSchema.Function, Consumer, LoginResponseMapper {

    public static final ApiResultMappers readingNoteUpdateMapper = new ApiResultMappers(0);
    public static final ApiResultMappers bookListAction = new ApiResultMappers(1);
    public static final ApiResultMappers appDeclarationAction = new ApiResultMappers(2);
    public static final ApiResultMappers loginAction = new ApiResultMappers(3);
    public static final ApiResultMappers pwChangeAction = new ApiResultMappers(5);
    public static final ApiResultMappers eventServiceAction = new ApiResultMappers(6);
    public static final ApiResultMappers readingUpdateAction = new ApiResultMappers(7);
    public static final ApiResultMappers homeReadingAction = new ApiResultMappers(8);
    public static final ApiResultMappers loginMapper = new ApiResultMappers(9);
    public static final ApiResultMappers deviceCpMapper = new ApiResultMappers(10);
    public static final ApiResultMappers inkColorCleanup = new ApiResultMappers(11);

    /**
     * Fixed at construction; only apply(Object) reads it.
     */
    public final int kind;

    public ApiResultMappers(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 10 and 11 have no case, so they reach the default and must be given a List.
     */
    @Override
    public Object apply(Object o) throws Exception {
        switch (kind) {
            case 2:
                return API.toDeclarationList((ResAppDeclaration) o);
            case 3:
                return com.evdator.ebook.api.API.Companion.handleLoginResult((ResEbookAppLogin) o);
            case 0:
                ResSetReadingNoteUpdate resSetReadingNoteUpdate = (ResSetReadingNoteUpdate) o;
                // toList copies the notes into a new list before they are paired with the total,
                // so the pair does not share the response's own list.
                return new Pair<>(resSetReadingNoteUpdate.getTotal(), CollectionsKt.toList(resSetReadingNoteUpdate.getNotes()));
            case 8:
                return HomeAPI.prepareReadingNoteUpdate((ResSetReadingNoteUpdate) o);
            case 1:
                return API.requestWithParams((Pair) o);
            case 7:
                return HomeAPI.requestEventService((ReqEventService) o);
            case 6:
                return HomeAPI.requestPwdChange((ReqPwdChange) o);
            case 9:
                ResEbookAppLogin res = (ResEbookAppLogin) o;
                // Result -102 clears the stored CP code, then fails with the token and result
                // joined by a colon. Token t1 gives message t1:-102, and a null token gives
                // null:-102.
                if (res.getResult() == -102) {
                    Prefs.INSTANCE.putString("KEY_CP_CODE", "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(res.getToken());
                    sb.append(':');
                    sb.append(res.getResult());
                    throw new Exception(sb.toString());
                }
                // Each preference is overwritten only when StringsKt.isBlank returns false for the value;
                // otherwise the stored value is left as it was.
                if (!StringsKt.isBlank(res.getCname())) {
                    Prefs.INSTANCE.putString("KEY_SAVE_CP_NAME", res.getCname());
                }
                if (!StringsKt.isBlank(res.getUiscode())) {
                    Prefs.INSTANCE.putString("KEY_CP_CODE", res.getUiscode());
                }
                // The User is built only from response fields and returned; this method does not
                // write it to Realm.
                User user = new User();
                user.setUcode(res.getUcode());
                user.setUid(res.getUid());
                user.setToken(res.getToken());
                user.setImageBaseUrl(res.getImageBaseUrl());
                user.setCname(res.getCname());
                user.setLogourl(res.getLogourl());
                user.setCompanyColor(res.getColor());
                user.setUisReturnFlag(res.getUis_return_ui_flag());
                user.setUisPwFlag(res.getUis_pw_flag());
                user.setUmPwChange(res.getUm_pw_change());
                // Devices are copied only when the list is present and non-empty. Each copy takes
                // its userCode from the response's uid, and the whole batch goes to
                // activityHelper.insertAll in one call whose result is not returned.
                if (res.getDeviceList() != null && res.getDeviceList().size() > 0) {
                    ArrayList list = new ArrayList();
                    for (Device device : res.getDeviceList()) {
                        Device localDevice = new Device();
                        localDevice.setDeviceId(device.getDeviceId());
                        localDevice.setDeviceName(device.getDeviceName());
                        localDevice.setDeviceOS(device.getDeviceOS());
                        localDevice.setDeviceRegDate(device.getDeviceRegDate());
                        localDevice.setUserCode(res.getUid());
                        list.add(localDevice);
                    }
                    ServiceRegistry registry = ServiceRegistry.INSTANCE;
                    ServiceRegistry.activityHelper.insertAll(list);
                }
                return user;
            default: {
                // The default casts the whole input to List and returns what
                // activityHelper.insertAll returns for it.
                List list = (List) o;
                ServiceRegistry registry = ServiceRegistry.INSTANCE;
                return ServiceRegistry.activityHelper.insertAll(list);
            }
        }
    }

    /**
     * Runs inside the transaction of the Realm call that executes it and deletes every InkColor
     * row; an empty table is left as is.
     */
    @Override
    public void execute(io.realm.Realm r) {
        r.where(com.evdator.ebook.db.data.InkColor.class).findAll().deleteAllFromRealm();
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }

    /**
     * Writes "N" to uisReturnFlag on each object it is given, such as during
     * RealmObjectSchema.transform; kind is not read.
     */
    @Override
    public void apply(io.realm.DynamicRealmObject s) {
        s.setString("uisReturnFlag", "N");
    }
}
