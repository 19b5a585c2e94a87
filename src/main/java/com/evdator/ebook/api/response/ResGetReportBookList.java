/*
 * Carries a ReadBook list, an Integer total and an imageBaseUrl for the report book list response;
 * its fields match those of ResGetReadingNoteBookList.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReportBookList extends ResBaseObject {

    private String imageBaseUrl = "";
    /**
     * Starts at 0 and changes only through setTotal; adding books to the returned list leaves it
     * unchanged.
     */
    private Integer total = 0;

    private List<ReadBook> books = new ArrayList<>();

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

    public final List<ReadBook> getBooks() {
        return books;
    }

    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }

}
