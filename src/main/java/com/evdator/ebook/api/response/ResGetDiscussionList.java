/*
 * Holds an image base URL, a total and a list of Report records, defaulting to the empty string, 0
 * and an empty mutable list.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResGetDiscussionList extends ResBaseObject {
    private String imageBaseUrl;
    /**
     * Set independently of discussions, so it can differ from the list's size; nothing here
     * reconciles the two.
     */
    private Integer total;
    /**
     * Returned and replaced by reference, so every caller of getDiscussions shares the same list
     * instance.
     */
    private List<Report> discussions;

    public ResGetDiscussionList() {
        this.imageBaseUrl = "";
        this.total = 0;
        this.discussions = new ArrayList<>();
    }

    public final List<Report> getDiscussions() {
        return this.discussions;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setDiscussions(List<Report> discussions) {
        this.discussions = discussions;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
