/*
 * Holds a list of SeachItem entries with a total count, a message and an image base URL. The
 * constructor sets non-null defaults: empty strings, an empty list and a total of 0. getItems
 * returns the stored list itself, so adding to it changes this object, and the setters store any
 * value as given, including null.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class SearchList {
    private String message;

    private List<SeachItem> items;

    private String imageBaseUrl;
    private Integer total;

    public SearchList() {
        this.message = "";
        this.items = new ArrayList<>();
        this.imageBaseUrl = "";
        this.total = 0;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final List<SeachItem> getItems() {
        return this.items;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setItems(List<SeachItem> items) {
        this.items = items;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
