/*
 * Holds a response made of authors, category breakdowns split into audio and ebook, per-period
 * counts, recommendations, an image base URL, a message, a total and a result code. Every field
 * starts non-null: lists empty, categorys as a Categorys with two empty groups, strings empty and
 * total 0. The getters return the stored objects themselves, so callers that change them change
 * this object.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class ReadReCordList {

    private List<Author> authors = new ArrayList();

    private Categorys categorys = new Categorys();

    private String imageBaseUrl = "";

    private String message = "";

    private List<Period> periods = new ArrayList<>();

    private List<Recommend> recommends = new ArrayList<>();

    /**
     * Starts at -1 rather than 0, so an object whose result was never set can be told apart from
     * one set to 0.
     */
    private Integer result = -1;

    private Integer total = 0;

    public final List<Author> getAuthors() {
        return this.authors;
    }

    public final Categorys getCategorys() {
        return this.categorys;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Period> getPeriods() {
        return this.periods;
    }

    public final List<Recommend> getRecommends() {
        return this.recommends;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    public final void setCategorys(Categorys categorys) {
        this.categorys = categorys;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public final void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    public final void setResult(Integer result) {
        this.result = result;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
