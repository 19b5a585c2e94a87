/*
 * Carries an imageBaseUrl, a list of ReadBook entries and a series list for a read-book edit
 * response. Each field starts empty, so the getters return non-null values until a setter stores
 * null.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadBookEdit extends ResBaseObject {
    private String imageBaseUrl = "";
    private List<ReadBook> books = new ArrayList<>();
    /**
     * Elements are HomeAPI.Series, not the nested Series of ResGetHomeBookList, so lists of one
     * type cannot be passed where the other is expected.
     */
    private List<HomeAPI.Series> serieslist = new ArrayList<>();

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final List<ReadBook> getBooks() {
        return books;
    }

    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }

    public final List<HomeAPI.Series> getSerieslist() {
        return serieslist;
    }

    public final void setSerieslist(List<HomeAPI.Series> serieslist) {
        this.serieslist = serieslist;
    }

}
