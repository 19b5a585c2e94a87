/*
 * Returns the updated Report discussion list with an imageBaseUrl after a discussion comment
 * update. It mirrors ResSetReportCommentUpdate, with discussions in place of reports.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResSetDiscussionCommentUpdate extends ResBaseObject {

    private String imageBaseUrl = "";
    /**
     * Empty by default, so an unset response yields no discussions rather than null.
     */
    private List<Report> discussions = new ArrayList<>();

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final List<Report> getDiscussions() {
        return discussions;
    }

    public final void setDiscussions(List<Report> discussions) {
        this.discussions = discussions;
    }

}
