package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.ReadBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a reading position sync (BookService.ReadBookSync.Cmd): the synced book with its new
 * sync number (seq) and the reading list entries the server changed, as ReadBook records.
 */
public final class ResSetReadBookUpdate extends ResBaseObject {
    private ResBook book;
    private List<ReadBook> books = new ArrayList<>();

    /**
     * Null when the answer carries no book.
     */
    public final ResBook getBook() {
        return this.book;
    }

    public final void setBook(ResBook book) {
        this.book = book;
    }

    public final List<ReadBook> getBooks() {
        return this.books;
    }

    public final void setBooks(List<ReadBook> books) {
        this.books = books;
    }

    /**
     * The synced book: its code and the sync number the server now holds for its position.
     */
    public static final class ResBook {
        private String bookcode = "";
        private Integer seq = 0;

        public final String getBookcode() {
            return this.bookcode;
        }

        public final void setBookcode(String bookcode) {
            this.bookcode = bookcode;
        }

        public final Integer getSeq() {
            return this.seq;
        }

        public final void setSeq(Integer seq) {
            this.seq = seq;
        }
    }
}
