package app.db.tx;

import com.evdator.ebook.db.data.Device;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Reads the devices registered to one user (userCode), this device first, as the device screen
 * lists them (its first row is the device in hand), into result.element as detached copies.
 */
public final class DeviceQueryTransaction implements Realm.Transaction {
    public final Ref.ObjectRef result;
    public final Realm realm;
    public final String userCode;
    public final Device current;

    public DeviceQueryTransaction(Ref.ObjectRef result, Realm realm, String userCode, Device current) {
        this.result = result;
        this.realm = realm;
        this.userCode = userCode;
        this.current = current;
    }

    @Override
    public void execute(Realm r) {
        List<Device> devices = r.copyFromRealm(r.where(Device.class).equalTo("userCode", userCode).findAll());
        List<Device> ordered = new ArrayList<>();
        for (Device device : devices) {
            if (device.getDeviceId() != null && device.getDeviceId().equals(current.getDeviceId())) {
                ordered.add(0, device);
            } else {
                ordered.add(device);
            }
        }
        result.element = ordered;
    }
}
