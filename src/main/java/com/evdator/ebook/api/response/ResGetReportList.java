/*
 * Holds two separate Report lists, reports and discussions, plus a single Integer total and an
 * imageBaseUrl for the report list response.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReportList extends ResBaseObject {
    private String imageBaseUrl = "";
    private Integer total = 0;
    private List<Report> reports = new ArrayList<>();
    /**
     * Same element type as reports but a distinct list object, so changes to one appear in the
     * other only if a setter passes the same list to both.
     */
    private List<Report> discussions = new ArrayList<>();

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final List<Report> getReports() {
        return reports;
    }

    public final void setReports(List<Report> reports) {
        this.reports = reports;
    }

    public final List<Report> getDiscussions() {
        return discussions;
    }

    public final void setDiscussions(List<Report> discussions) {
        this.discussions = discussions;
    }

}
