/*
 * Response that carries a list of db.data Device records on top of ResBaseObject.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Device;

import java.util.ArrayList;
import java.util.List;

public final class ResDeviceList extends ResBaseObject {
    /**
     * Starts as an empty ArrayList and stays non-null unless setDeviceList is passed null.
     */
    private List<Device> DeviceList = new ArrayList<>();

    public final List<Device> getDeviceList() {
        return this.DeviceList;
    }

    public final void setDeviceList(List<Device> list) {
        this.DeviceList = list;
    }
}
