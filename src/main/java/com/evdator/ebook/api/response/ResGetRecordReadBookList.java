/*
 * Groups a Categorys value with Author, Period and Recommend lists, an imageBaseUrl and an Integer
 * total for the reading record response. The lists start empty and total starts at 0, but
 * categorys has no initializer.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Author;
import com.evdator.ebook.api.Categorys;
import com.evdator.ebook.api.Period;
import com.evdator.ebook.api.Recommend;

import java.util.ArrayList;
import java.util.List;

public final class ResGetRecordReadBookList extends ResBaseObject {

    /**
     * Null until setCategorys is called, so callers must check getCategorys() before using it,
     * unlike the list getters.
     */
    private Categorys categorys;
    private String imageBaseUrl = "";
    private Integer total = 0;
    private List<Author> authors = new ArrayList<>();
    private List<Period> periods = new ArrayList<>();
    private List<Recommend> recommands = new ArrayList<>();

    public final Categorys getCategorys() {
        return categorys;
    }

    /**
     * The parameter is named Categorys like its type; the assignment needs no this because the
     * field name differs in case.
     */
    public final void setCategorys(Categorys Categorys) {
        categorys = Categorys;
    }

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

    public final List<Author> getAuthors() {
        return authors;
    }

    public final void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    public final List<Period> getPeriods() {
        return periods;
    }

    public final void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public final List<Recommend> getRecommands() {
        return recommands;
    }

    public final void setRecommands(List<Recommend> recommands) {
        this.recommands = recommands;
    }

}
