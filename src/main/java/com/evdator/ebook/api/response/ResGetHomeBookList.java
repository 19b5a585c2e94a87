/*
 * Holds the data of a home book list response: a list of Books groups, each with its own book
 * list, count, name and uil_code, a list of Series entries, an overall total and an imageBaseUrl
 * string. Every field starts at a non-null default (an empty string, an empty ArrayList or 0), so
 * a reader whose fields no setter touched gets empty values rather than null. Setters store
 * exactly the reference passed. Getters hand back that same list object, so changes made through a
 * returned list show up in this response.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

public final class ResGetHomeBookList extends ResBaseObject {

    /**
     * One named group of books; booktotal is set on its own, so nothing here keeps it equal to
     * book.size().
     */
    public static final class Books {
        private List<Book> book = new ArrayList<>();
        /**
         * Boxed Integer that starts at 0; it becomes null only if setBooktotal(null) is called.
         */
        private Integer booktotal = 0;
        private String name = "";
        private String uil_code = "";

        public final List<Book> getBook() {
            return book;
        }

        public final void setBook(List<Book> book) {
            this.book = book;
        }

        public final Integer getBooktotal() {
            return booktotal;
        }

        public final void setBooktotal(Integer booktotal) {
            this.booktotal = booktotal;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getUil_code() {
            return uil_code;
        }

        public final void setUil_code(String uil_code) {
            this.uil_code = uil_code;
        }

    }

    /**
     * Series entry. Its total is an Integer, so an untouched instance yields 0, but after
     * setTotal(null), unboxing getTotal() into an int throws NullPointerException.
     */
    public static final class Series {
        private String category = "";
        private String coverurl = "";
        private String endYN = "";
        private String isbn = "";
        private String seriescode = "";
        private String thumburl = "";
        private String title = "";
        private Integer total = 0;

        public final String getCategory() {
            return category;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final String getCoverurl() {
            return coverurl;
        }

        public final void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public final String getEndYN() {
            return endYN;
        }

        public final void setEndYN(String endYN) {
            this.endYN = endYN;
        }

        public final String getIsbn() {
            return isbn;
        }

        public final void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public final String getSeriescode() {
            return seriescode;
        }

        public final void setSeriescode(String seriescode) {
            this.seriescode = seriescode;
        }

        public final String getThumburl() {
            return thumburl;
        }

        public final void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final Integer getTotal() {
            return total;
        }

        public final void setTotal(Integer total) {
            this.total = total;
        }

    }

    private String imageBaseUrl = "";
    private List<Books> books = new ArrayList<>();
    private List<Series> serieslist = new ArrayList<>();
    /**
     * Overall count, kept apart from books and serieslist; a response with three Books groups
     * still reports total 0 if setTotal is never called.
     */
    private Integer total = 0;

    public final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final List<Books> getBooks() {
        return books;
    }

    public final void setBooks(List<Books> books) {
        this.books = books;
    }

    public final List<Series> getSerieslist() {
        return serieslist;
    }

    public final void setSerieslist(List<Series> serieslist) {
        this.serieslist = serieslist;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

}
