package com.evdator.ebook.api.request;

/**
 * Logout request; the user is known from the Authorization header. deviceid names the device to
 * release ("" for this one). Gson sends the fields below by name as the JSON body.
 */
public final class ReqAppLogout extends ReqBukersBaseObject {
    private String deviceid;

    public final void setData(String deviceid) {
        this.deviceid = deviceid;
    }
}
