package app.settings;

import app.callback.ActionHandler;
import app.data.ApiCallbacks;
import app.db.tx.DeviceQueryTransaction;
import app.dispatch.CallbackDispatcher2;
import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;
import app.realm.listeners.AnalyticsHub;
import app.registry.ServiceKey;
import app.registry.ServiceRegistry;
import app.util.DeviceInfo;

import checks.Intrinsics;

import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Device;

import io.realm.internal.OsResults;
import io.realm.w_2;
import io.realm.z_2;

import java.util.List;

import mainthread.SchedulerProvider;

import operators.MappedObservable;
import operators.RequestChain;
import operators.TransformedObservable;

import reactive.Call;

import requests.TokenFunction;

import runtime.RefBox;

import schedulers.SchedulerFactory;

import text.StringUtils;

import ui.util.CollectionsUtil;

/**
 * Device list model held in items. It is rebuilt on construction and whenever a device-keyed
 * change arrives.
 */
public final class DeviceListRepository extends BaseViewModel<Device> {
    @Override
    public void onAnnotationChanged(ServiceKey key) {
        syncDevices();
        dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    /**
     * Chain: created on the background scheduler, mapped with the action code and device, then the
     * token is applied. Results are transformed, moved to the main thread and passed through
     * CallbackDispatcher2. Only token is null-checked.
     */
    public final Call<ResDeviceList> fetchDevices(String token, String s, Device device) {
        Intrinsics.checkParameterNotNull(token, "token");
        Call observable = new RequestChain(s).observeOn(SchedulerFactory.background);

        observable = new MappedObservable(observable, new ActionHandler( s, device));
        observable = observable.flatMap(new TokenFunction(token, 3));
        observable = new TransformedObservable(observable, ApiCallbacks.homeCategoryDefault).observeOn(SchedulerProvider.mainThread());
        return new MappedObservable(observable, new CallbackDispatcher2(this, 21));
    }


    public final void syncDevices() {
        List<Device> list = null;
        // Without a current controller, the helper's list is used as is and may be null.
        if(ServiceRegistry.controller.getCurrent() == null) {
            list = (List<Device>) ServiceRegistry.helper.g();
        } else {
            List<Device> devices = (List<Device>)ServiceRegistry.helper.g();
            // The early returns below leave items unchanged. Only a missing realm sets items to
            // null.
            if(devices == null) {
                return;
            }

            w_2 results = (w_2) devices;
            OsResults.a_2 iterator = results.new a_2();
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
            if(deviceId == null || StringUtils.isBlank(deviceId)) {
                return;
            }
            String deviceUcode = current.getUserCode();
            Intrinsics.checkParameterNotNull(deviceUcode, "ucode");
            z_2 realm = AnalyticsHub.openRealmOrNull();
            if (realm == null) {
                list = null;
            } else {
                RefBox deviceList = new RefBox();
                // The transaction fills deviceList with the query result for this user code and
                // entry.
                realm.x(new DeviceQueryTransaction(deviceList, realm, deviceUcode, current));
                list = (List) deviceList.value;
            }
        }
        this.items = list;
    }

    @Override
    public List<ServiceKey>  getAnnotationFilter() {
        return CollectionsUtil.listOf(ServiceKey.device);
    }

    public DeviceListRepository() {
        this.syncDevices();
    }
}
