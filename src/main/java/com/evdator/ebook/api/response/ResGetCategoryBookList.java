/*
 * Holds an image base URL string, a HomeAPI.Books value and a list of HomeAPI.Series. The
 * constructor gives all three non-null defaults, so the getters return an empty string, a fresh
 * Books and an empty list before anything is set.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class ResGetCategoryBookList extends ResBaseObject {
    private String imageBaseUrl;
    private HomeAPI.Books books;
    /**
     * Returned and replaced by reference; setting null makes getSerieslist return null.
     */
    private List<HomeAPI.Series> serieslist;

    public ResGetCategoryBookList() {
        this.imageBaseUrl = "";
        this.books = new HomeAPI.Books();
        this.serieslist = new ArrayList<>();
    }

    public final HomeAPI.Books getBooks() {
        return this.books;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final List<HomeAPI.Series> getSerieslist() {
        return this.serieslist;
    }

    public final void setBooks(HomeAPI.Books books) {
        this.books = books;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setSerieslist(List<HomeAPI.Series> serieslist) {
        this.serieslist = serieslist;
    }
}
