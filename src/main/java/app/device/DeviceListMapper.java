/*
 * Converts a device-list response into fresh Device objects, copying id, name, OS and registration
 * date and stamping each with the current user code. That code comes from the static
 * ReadBookManager.userCode, which is filled from the last login code stored in Prefs when it is an
 * empty string. getCurrentUser returns the user of the UserSession held by AppContainer.instance.
 */
package app.device;

import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Device;

import java.util.ArrayList;
import java.util.List;

import app.session.AppContainer;
import app.session.UserSession;

import app.ebook.binding.BindingConstants;
import app.ebook.binding.DataMapper;

import app.data.Prefs;


import app.sync.ReadBookManager;

import kotlin.jvm.internal.Intrinsics;

public class DeviceListMapper implements DataMapper {
    public static final DataMapper INSTANCE = new DeviceListMapper();

    /**
     * A null or empty device list gives an empty list, never null.
     */
    public List toDeviceList(ResDeviceList data) {
        ArrayList devices = new ArrayList<>();
        List<Device> list = data.getDeviceList();
        if (list != null && list.size() > 0) {
            for (Device resDevice : list) {
                Device device = new Device();
                device.setDeviceId(resDevice.getDeviceId());
                device.setDeviceName(resDevice.getDeviceName());
                device.setDeviceOS(resDevice.getDeviceOS());
                device.setDeviceRegDate(resDevice.getDeviceRegDate());
                ReadBookManager.Companion companion = ReadBookManager.INSTANCE;
                String cachedUserCode = ReadBookManager.userCode;
                // If Prefs holds no stored code, the empty string is written back to the cache, so
                // the next device reads Prefs again. Once a code has been found and cached, later
                // devices take the else branch.
                String userCode = "";
                // Fall back to the last logged-in user when no user code is cached yet
                if (Intrinsics.areEqual(cachedUserCode, "")) {
                    String stringOrNull = Prefs.getStringOrNull("KEY_LAST_LOGIN_USER_CODE");
                    if (stringOrNull != null) {
                        userCode = stringOrNull;
                    }
                    ReadBookManager.userCode = userCode;
                } else {
                    userCode = ReadBookManager.userCode;
                }
                device.setUserCode(userCode);
                devices.add(device);
            }
        }
        return devices;
    }

    /** toDeviceList under the name the device screen's callback uses. */
    public List map(ResDeviceList data) {
        return toDeviceList(data);
    }

    @Override // app.ebook.binding.DataMapper
    public Object getCurrentUser() {
        List emptyList = BindingConstants.EMPTY_LIST;
        return ((UserSession) AppContainer.instance.get()).getUser();
    }
}
