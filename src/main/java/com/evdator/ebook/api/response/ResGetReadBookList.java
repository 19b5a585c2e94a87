/*
 * Holds the same three fields as ResGetReadBookEdit (imageBaseUrl, a ReadBook list and a
 * HomeAPI.Series list) for the read-book list response. The defaults are an empty string and empty
 * ArrayLists.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadBookList extends ResBaseObject {

    private String imageBaseUrl = "";
    private List<ReadBook> books = new ArrayList<>();
    private List<HomeAPI.Series> serieslist = new ArrayList<>();

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * Returns the live list held by this object, so callers that sort or clear it change the
     * response itself.
     */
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
