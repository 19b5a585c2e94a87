/*
 * Adds one Noti item and a total count to ResBaseObject; item gets no default, so getItem returns
 * null until setItem runs.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

public final class ResAppPolicy extends ResBaseObject {
    private Noti item;
    private int total;

    public Noti getItem() {
        return this.item;
    }

    public int getTotal() {
        return this.total;
    }

    public void setItem(Noti noti) {
        this.item = noti;
    }

    public void setTotal(int i) {
        this.total = i;
    }
}
