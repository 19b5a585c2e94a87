/*
 * Response holder adding a list of Noti alarms and a total count to ResBaseObject; the constructor
 * starts alarms as an empty ArrayList, so getAlarms returns an empty list, not null, until
 * setAlarms replaces it.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppNoti extends ResBaseObject {

    private List<Noti> alarms;
    private int total;

    public ResAppNoti() {
        this.alarms = new ArrayList();
    }

    public final List<Noti> getAlarms() {
        return this.alarms;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setAlarms(List<Noti> list) {
        this.alarms = list;
    }

    public final void setTotal(int i) {
        this.total = i;
    }


}
