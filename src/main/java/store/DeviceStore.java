package store;

import app.registry.ServiceRegistry;
import com.evdator.ebook.db.data.Device;
import java.util.List;

/**
 * The user's registered devices as stored on this phone (Device records). devices.update makes the
 * stored list exactly the one the server last sent; the device list screen then reads it back.
 */
public final class DeviceStore {
    public static final Devices devices = new Devices();

    private DeviceStore() {
    }

    public static final class Devices {
        Devices() {
        }

        /** Replaces the stored devices with list; true once stored, false when the write failed. */
        public boolean update(List<Device> list) {
            return ServiceRegistry.dbClient.setDevices(list);
        }
    }
}
