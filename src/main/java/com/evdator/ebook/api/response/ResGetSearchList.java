/*
 * Holds the SeachItem results, an int total and an imageBaseUrl for the search list response.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.SeachItem;

import java.util.ArrayList;
import java.util.List;

public final class ResGetSearchList extends ResBaseObject {

    private String imageBaseUrl = "";
    private List<SeachItem> items = new ArrayList<>();
    /**
     * Primitive int, unlike the Integer totals of the other list responses, so it is 0 by default
     * and never null.
     */
    private int total;

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final List<SeachItem> getItems() {
        return items;
    }

    public final void setItems(List<SeachItem> items) {
        this.items = items;
    }

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

}
