/*
 * Holds a response made of several lists of Noti entries, a list of FAQ, one policy Noti, an image
 * base URL, a message and a total. Lists start empty, strings start empty and the total starts at
 * 0, while policy starts null. The getters return the stored lists themselves, so changes made
 * through them alter this object.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class NotiList {
    
    /**
     * The only field with no default; it stays null until setPolicy is called, so callers must
     * check it before use.
     */
    private Noti policy;

    private Integer total;

    private List<Noti> alarms = new ArrayList<>();

    private List<Noti> declarations = new ArrayList<>();

    private List<Noti> events = new ArrayList<>();

    private List<FAQ> faqs = new ArrayList<>();

    private String imageBaseUrl = "";

    private List<Noti> notices = new ArrayList<>();

    private String message = "";

    public final List<Noti> getAlarms() {
        return this.alarms;
    }

    public final List<Noti> getDeclarations() {
        return this.declarations;
    }

    public final List<Noti> getEvents() {
        return this.events;
    }

    public final List<FAQ> getFaqs() {
        return this.faqs;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final List<Noti> getNotices() {
        return this.notices;
    }

    public final Noti getPolicy() {
        return this.policy;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public NotiList() {
        this.total = 0;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setAlarms(List<Noti> alarms) {
        this.alarms = alarms;
    }

    public final void setDeclarations(List<Noti> declarations) {
        this.declarations = declarations;
    }

    public final void setEvents(List<Noti> events) {
        this.events = events;
    }

    public final void setFaqs(List<FAQ> faqs) {
        this.faqs = faqs;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setNotices(List<Noti> notices) {
        this.notices = notices;
    }

    public final void setPolicy(Noti policy) {
        this.policy = policy;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
