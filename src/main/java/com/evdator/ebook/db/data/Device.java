package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One device registered to the user's account, keyed by deviceId, with its name, OS, registration
 * date ("yyyy-MM-dd") and the code of the user it belongs to.
 */
public class Device extends RealmObject {
    private String userCode;
    @PrimaryKey
    private String deviceId;
    private String deviceName;
    private String deviceOS;
    private String deviceRegDate;

    public Device() {
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOS() {
        return this.deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDeviceRegDate() {
        return this.deviceRegDate;
    }

    public void setDeviceRegDate(String deviceRegDate) {
        this.deviceRegDate = deviceRegDate;
    }
}
