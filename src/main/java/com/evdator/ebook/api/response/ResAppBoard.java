/*
 * Response holder that adds three lists to ResBaseObject's result and message: events and notices
 * of Noti items, faqs of FAQ items, plus a total count. The constructor creates empty ArrayLists,
 * so the getters return an empty list rather than null until a setter replaces it; setters store
 * the given list itself, null included. total is set separately, not computed from any list's
 * size.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.FAQ;
import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppBoard extends ResBaseObject {

    private List<Noti> events;
    private List<FAQ> faqs;
    private List<Noti> notices;
    private int total;

    public ResAppBoard() {
        this.notices = new ArrayList();
        this.events = new ArrayList();
        this.faqs = new ArrayList();
    }

    public final List<Noti> getEvents() {
        return this.events;
    }

    public final List<FAQ> getFaqs() {
        return this.faqs;
    }

    public final List<Noti> getNotices() {
        return this.notices;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setEvents(List<Noti> list) {
        this.events = list;
    }

    public final void setFaqs(List<FAQ> list) {
        this.faqs = list;
    }

    public final void setNotices(List<Noti> list) {
        this.notices = list;
    }

    public final void setTotal(int i) {
        this.total = i;
    }


}
