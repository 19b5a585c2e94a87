package app.settings;

import app.callback.ActionHandler;
import app.data.ApiCallbacks;
import app.db.tx.DeviceQueryTransaction;
import app.dispatch.CallbackDispatcher2;
import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;
import app.realm.listeners.AnalyticsHub;
import event.EventType;
import app.registry.ServiceRegistry;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Device;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;


import io.reactivex.Observable;

import network.TypedRequestFunction;

import kotlin.jvm.internal.Ref;

import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;

/**
 * Device list model held in items. It is rebuilt on construction and whenever a device-keyed
 * change arrives.
 */
public final class DeviceListRepository extends BaseViewModel<Device> {
    @Override
    public void onAnnotationChanged(EventType key) {
        syncDevices();
        dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    /**
     * Chain: created on the background scheduler, mapped with the action code and device, then the
     * token is applied. Results are checked (ApiCallbacks.test), moved to the main thread and passed through
     * CallbackDispatcher2. Only token is null-checked.
     */
    public final Observable<ResDeviceList> fetchDevices(String token, String s, Device device) {
        Intrinsics.checkNotNullParameter(token, "token");
        Observable observable = Observable.just(s).observeOn(Schedulers.computation());

        observable = observable.map(new ActionHandler( s, device));
        observable = observable.flatMap(new TypedRequestFunction(token, 8));
        observable = observable.filter(ApiCallbacks.homeCategoryDefault).observeOn(AndroidSchedulers.mainThread());
        return observable.map(new CallbackDispatcher2(this, 21));
    }


    /** The rename request: fetchDevices with the caller's action code ("U"), which carries the device's new name. */
    public final Observable<ResDeviceList> renameDevice(String token, String s, Device device) {
        return fetchDevices(token, s, device);
    }

    public final void syncDevices() {
        List<Device> list = null;
        // Without a current controller, the helper's list is used as is and may be null.
        if(ServiceRegistry.tracker.getCurrentUser() == null) {
            list = (List<Device>) ServiceRegistry.dbClient.findAllDevices();
        } else {
            List<Device> devices = (List<Device>)ServiceRegistry.dbClient.findAllDevices();
            // The early returns below leave items unchanged. Only a missing realm sets items to
            // null.
            if(devices == null) {
                return;
            }

            RealmResults results = (RealmResults) devices;
            Iterator iterator = results.iterator();
            Device current;
            String currentId;
            // Find the entry for this device; nothing changes if it is absent
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                current = (Device) iterator.next();
                currentId = current.getDeviceId();
                DeviceInfo deviceInfo = DeviceInfo.companion;
            } while (!Intrinsics.areEqual(currentId, DeviceInfo.getDeviceId()));
            // An entry whose id is null or blank also leaves items unchanged.
            String deviceId  = current.getDeviceId();
            if(deviceId == null || StringsKt.isBlank(deviceId)) {
                return;
            }
            String deviceUcode = current.getUserCode();
            Intrinsics.checkNotNullParameter(deviceUcode, "ucode");
            Realm realm = AnalyticsHub.openRealmOrNull();
            if (realm == null) {
                list = null;
            } else {
                Ref.ObjectRef deviceList = new Ref.ObjectRef();
                // The transaction fills deviceList with the query result for this user code and
                // entry.
                realm.executeTransaction(new DeviceQueryTransaction(deviceList, realm, deviceUcode, current));
                list = (List) deviceList.element;
            }
        }
        this.items = list;
    }

    @Override
    public List<EventType>  getAnnotationFilter() {
        return CollectionsKt.listOf(EventType.device);
    }

    public DeviceListRepository() {
        this.syncDevices();
    }

    /** The devices held now; null until a list was loaded. */
    @SuppressWarnings("unchecked")
    public final List<Device> getItems() {
        return (List<Device>) this.items;
    }

    /** Replaces the devices held, for example with a list fetched from the server. */
    public final void setItems(List<Device> items) {
        this.items = items;
    }
}
