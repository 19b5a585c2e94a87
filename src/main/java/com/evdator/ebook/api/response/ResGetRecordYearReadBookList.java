/*
 * Holds a Period list with an Integer total and an imageBaseUrl for the yearly reading record
 * response, a subset of the fields in ResGetRecordReadBookList.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Period;

import java.util.ArrayList;
import java.util.List;

public final class ResGetRecordYearReadBookList extends ResBaseObject {
    private String imageBaseUrl = "";
    private Integer total = 0;

    /**
     * Starts as an empty ArrayList, so an unset response yields zero periods rather than null.
     */
    private List<Period> periods = new ArrayList<>();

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

    public final List<Period> getPeriods() {
        return periods;
    }

    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

}
