/*
 * Returns one ReadBook with its Note list, a note count and an imageBaseUrl for a read-book sync
 * response.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

public final class ResGetReadBookSync extends ResBaseObject {

    private String imageBaseUrl = "";

    /**
     * Starts as a fresh ReadBook, so getBook() is non-null even when no book was ever set.
     */
    private ReadBook book = new ReadBook();
    private List<Note> notes = new ArrayList<>();
    /**
     * Primitive int, so it defaults to 0 and cannot be null; it is not derived from notes.size().
     */
    private int totalnote;

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final ReadBook getBook() {
        return book;
    }

    public final void setBook(ReadBook book) {
        this.book = book;
    }

    public final List<Note> getNotes() {
        return notes;
    }

    public final void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public final int getTotalnote() {
        return totalnote;
    }

    public final void setTotalnote(int totalnote) {
        this.totalnote = totalnote;
    }

}
