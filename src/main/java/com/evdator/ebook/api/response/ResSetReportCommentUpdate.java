/*
 * Returns the updated Report list with an imageBaseUrl after a report comment update; both fields
 * start non-null, as an empty string and an empty ArrayList.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class ResSetReportCommentUpdate extends ResBaseObject {

    private String imageBaseUrl = "";
    private List<Report> reports = new ArrayList<>();

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }


    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * Returns the stored list itself, so edits made through it alter this response.
     */
    public final List<Report> getReports() {
        return reports;
    }

    public final void setReports(List<Report> reports) {
        this.reports = reports;
    }

}
