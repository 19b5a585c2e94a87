/*
 * Groups a BookInfo, a SeriesInfo and a list of Book records named popular, plus an image base URL
 * string. BookInfo is a flat holder of counts, flags and text whose constructor fills every field
 * with 0 or the empty string. SeriesInfo pairs a series name with its own Book list. The outer
 * constructor fills imageBaseUrl, seriesinfo and popular but leaves book null, so getBook returns
 * null until setBook runs, while the other getters are non-null by default.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.List;

public final class ResGetHomeBookInfoList extends ResBaseObject {
    private String imageBaseUrl;
    /**
     * Not set by the constructor, so it stays null until setBook is called; callers of getBook
     * must expect null.
     */
    private BookInfo book;
    /**
     * Defaults to an empty SeriesInfo, with an empty name and an empty list, rather than null.
     */
    private SeriesInfo seriesinfo;
    /**
     * Returned and replaced by reference; setting null makes getPopular return null.
     */
    private List<Book> popular;

    public ResGetHomeBookInfoList() {
        this.imageBaseUrl = "";
        this.seriesinfo = new SeriesInfo();
        this.popular = new ArrayList<>();
    }

    public final BookInfo getBook() {
        return this.book;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final List<Book> getPopular() {
        return this.popular;
    }

    public final SeriesInfo getSeriesinfo() {
        return this.seriesinfo;
    }

    public final void setBook(BookInfo book) {
        this.book = book;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setPopular(List<Book> popular) {
        this.popular = popular;
    }

    public final void setSeriesinfo(SeriesInfo seriesinfo) {
        this.seriesinfo = seriesinfo;
    }

    /**
     * Static nested class, so it can be created without a ResGetHomeBookInfoList. Its numeric
     * fields are boxed, so the setters can store null even though the constructor starts them at
     * 0.
     */
    public final static class BookInfo {
        private String bookcode;
        private Integer papercount;
        private String tts;
        /**
         * A boxed int, so sizes above Integer.MAX_VALUE (2,147,483,647) cannot be held here.
         */
        private Integer filesize;
        private Integer textcount;
        private String intro;
        private String introwriter;
        private String review;
        private String toc;
        private String drm;
        private Integer readcount;
        private String playtime;
        private Integer booklikecount;
        private String uclctype;
        /**
         * The four today_ counters are independent values; nothing here enforces any relation
         * between a count and its total counterpart.
         */
        private Integer today_copybook_total_count;
        private Integer today_copybook_count;
        private Integer today_returnbook_total_count;
        private Integer today_returnbook_count;
        private String uis_copy_book_flag;
        private String uis_return_flag;
        private String main_cate;
        private String middle_cate;

        /**
         * Starting every field at 0 or the empty string means each getter returns a non-null value
         * until a setter stores null.
         */
        public BookInfo() {
            this.bookcode = "";
            this.papercount = 0;
            this.tts = "";
            this.filesize = 0;
            this.textcount = 0;
            this.intro = "";
            this.introwriter = "";
            this.review = "";
            this.toc = "";
            this.drm = "";
            this.readcount = 0;
            this.playtime = "";
            this.booklikecount = 0;
            this.uclctype = "";
            this.today_copybook_total_count = 0;
            this.today_copybook_count = 0;
            this.today_returnbook_total_count = 0;
            this.today_returnbook_count = 0;
            this.uis_copy_book_flag = "";
            this.uis_return_flag = "";
            this.main_cate = "";
            this.middle_cate = "";
        }

        public final String getBookcode() {
            return this.bookcode;
        }

        public final Integer getBooklikecount() {
            return this.booklikecount;
        }

        public final String getDrm() {
            return this.drm;
        }

        public final Integer getFilesize() {
            return this.filesize;
        }

        public final String getIntro() {
            return this.intro;
        }

        public final String getIntrowriter() {
            return this.introwriter;
        }

        public final String getMain_cate() {
            return this.main_cate;
        }

        public final String getMiddle_cate() {
            return this.middle_cate;
        }

        public final Integer getPapercount() {
            return this.papercount;
        }

        public final String getPlaytime() {
            return this.playtime;
        }

        public final Integer getReadcount() {
            return this.readcount;
        }

        public final String getReview() {
            return this.review;
        }

        public final Integer getTextcount() {
            return this.textcount;
        }

        public final String getToc() {
            return this.toc;
        }

        public final Integer getToday_copybook_count() {
            return this.today_copybook_count;
        }

        public final Integer getToday_copybook_total_count() {
            return this.today_copybook_total_count;
        }

        public final Integer getToday_returnbook_count() {
            return this.today_returnbook_count;
        }

        public final Integer getToday_returnbook_total_count() {
            return this.today_returnbook_total_count;
        }

        public final String getTts() {
            return this.tts;
        }

        public final String getUclctype() {
            return this.uclctype;
        }

        public final String getUis_copy_book_flag() {
            return this.uis_copy_book_flag;
        }

        public final String getUis_return_flag() {
            return this.uis_return_flag;
        }

        public final void setBookcode(String bookcode) {
            this.bookcode = bookcode;
        }

        public final void setBooklikecount(Integer booklikecount) {
            this.booklikecount = booklikecount;
        }

        public final void setDrm(String drm) {
            this.drm = drm;
        }

        public final void setFilesize(Integer filesize) {
            this.filesize = filesize;
        }

        public final void setIntro(String intro) {
            this.intro = intro;
        }

        public final void setIntrowriter(String introwriter) {
            this.introwriter = introwriter;
        }

        public final void setMain_cate(String main_cate) {
            this.main_cate = main_cate;
        }

        public final void setMiddle_cate(String middle_cate) {
            this.middle_cate = middle_cate;
        }

        public final void setPapercount(Integer papercount) {
            this.papercount = papercount;
        }

        public final void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public final void setReadcount(Integer readcount) {
            this.readcount = readcount;
        }

        public final void setReview(String review) {
            this.review = review;
        }

        public final void setTextcount(Integer textcount) {
            this.textcount = textcount;
        }

        public final void setToc(String toc) {
            this.toc = toc;
        }

        public final void setToday_copybook_count(Integer today_copybook_count) {
            this.today_copybook_count = today_copybook_count;
        }

        public final void setToday_copybook_total_count(Integer today_copybook_total_count) {
            this.today_copybook_total_count = today_copybook_total_count;
        }

        public final void setToday_returnbook_count(Integer today_returnbook_count) {
            this.today_returnbook_count = today_returnbook_count;
        }

        public final void setToday_returnbook_total_count(Integer today_returnbook_total_count) {
            this.today_returnbook_total_count = today_returnbook_total_count;
        }

        public final void setTts(String tts) {
            this.tts = tts;
        }

        public final void setUclctype(String uclctype) {
            this.uclctype = uclctype;
        }

        public final void setUis_copy_book_flag(String uis_copy_book_flag) {
            this.uis_copy_book_flag = uis_copy_book_flag;
        }

        public final void setUis_return_flag(String uis_return_flag) {
            this.uis_return_flag = uis_return_flag;
        }
    }

    /**
     * Static nested holder pairing a series name with its Book list. Both are non-null by default.
     */
    public static final class SeriesInfo {
        private String seriesname;
        private List<Book> books;

        public SeriesInfo() {
            this.seriesname = "";
            this.books = new ArrayList<>();
        }

        /**
         * Returns the live list, so additions made through it change this SeriesInfo directly.
         */
        public final List<Book> getBooks() {
            return this.books;
        }

        public final String getSeriesname() {
            return this.seriesname;
        }

        /**
         * Replaces the list by reference; passing null makes getBooks return null.
         */
        public final void setBooks(List<Book> books) {
            this.books = books;
        }

        public final void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }
    }
}
