package com.evdator.ebook.api.request;

/**
 * Device registration or removal: status code (for example "D" to remove), device name, id and OS.
 * Gson sends the fields below by name as the JSON body.
 */
public final class ReqUserDeviceCheck extends ReqBukersBaseObject {
    private String statuscd;
    private String devicename;
    private String deviceid;
    private String deviceos;

    public final void setData(String statuscd, String devicename, String deviceid, String deviceos) {
        this.statuscd = statuscd;
        this.devicename = devicename;
        this.deviceid = deviceid;
        this.deviceos = deviceos;
    }
}
