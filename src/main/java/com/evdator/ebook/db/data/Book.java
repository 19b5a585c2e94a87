/*
 * Holds one book's catalogue record as a Realm object and merges a fresher copy of the same book
 * into it. Screens build or load a Book, then update(Book) folds another Book into the stored one
 * field by field through the two pick helpers, so a copy with blank strings or zero counts leaves
 * stored values in place. A series entry holds its member books in seriesList. Getters and setters
 * are plain field access with no checks.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Catalogue data of one book, keyed by bookcode, as the home, search and shelf screens store it.
 * A series is stored as a Book too, keyed by its series code, with isSeriseMeta set. The counts
 * start at 0 because MyBook.update(Book) unboxes every one of them.
 */
public class Book extends RealmObject {
    /**
     * update never copies bookcode, so merging keeps the record's own key whatever newBook
     * carries; only setBookcode changes it.
     */
    @PrimaryKey
    private String bookcode;
    private String isbn;
    private String title;
    private String subtitle;
    private String writer;
    private String publisher;
    private String publishdate;
    private String coverurl;
    private String thumburl;
    private String category;
    private String filetype;
    private String limitage;
    /**
     * These Integer counts can still be set to null through their setters; the Integer pick then
     * replaces a stored null with any positive incoming value, for example current null and
     * incoming 5 gives 5.
     */
    private Integer papercount = 0;
    private String tts;
    private Integer filesize = 0;
    private Integer textcount = 0;
    private String intro;
    private String introwriter;
    private String review;
    private String toc;
    private String drm;
    private Integer readcount = 0;
    private String playtime;
    private String series;
    private Integer seriesno = 0;
    private String seriesEndYN;
    private Integer seriesTotal = 0;
    private Integer bookmarks = 0;
    private Integer highlights = 0;
    private Integer memos = 0;
    private Integer freewrites = 0;
    /**
     * Defaults to false, and update copies it unconditionally, so merging a plain book copy into a
     * stored series entry turns the flag off.
     */
    private boolean isSeriseMeta;
    /**
     * Starts as an empty list rather than null, so callers of getSeriesList can iterate a fresh
     * Book; update replaces it only with a non-empty list.
     */
    private RealmList<Book> seriesList = new RealmList<>();
    private Integer totalCount = 0;
    /**
     * A primitive int has no pick overload, so update applies the same rule inline: a positive
     * value that differs wins, otherwise the stored rank stays.
     */
    private int rank;
    /** Queried by TaskRunner ("usercode"); nothing sets it. */
    private String usercode;

    public Book() {
    }

    public String getBookcode() {
        return this.bookcode;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getWriter() {
        return this.writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublishdate() {
        return this.publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getCoverurl() {
        return this.coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getThumburl() {
        return this.thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFiletype() {
        return this.filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getLimitage() {
        return this.limitage;
    }

    public void setLimitage(String limitage) {
        this.limitage = limitage;
    }

    public Integer getPapercount() {
        return this.papercount;
    }

    public void setPapercount(Integer papercount) {
        this.papercount = papercount;
    }

    public String getTts() {
        return this.tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public Integer getFilesize() {
        return this.filesize;
    }

    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    public Integer getTextcount() {
        return this.textcount;
    }

    public void setTextcount(Integer textcount) {
        this.textcount = textcount;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntrowriter() {
        return this.introwriter;
    }

    public void setIntrowriter(String introwriter) {
        this.introwriter = introwriter;
    }

    public String getReview() {
        return this.review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getToc() {
        return this.toc;
    }

    public void setToc(String toc) {
        this.toc = toc;
    }

    public String getDrm() {
        return this.drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public Integer getReadcount() {
        return this.readcount;
    }

    public void setReadcount(Integer readcount) {
        this.readcount = readcount;
    }

    public String getPlaytime() {
        return this.playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getSeries() {
        return this.series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public Integer getSeriesno() {
        return this.seriesno;
    }

    public void setSeriesno(Integer seriesno) {
        this.seriesno = seriesno;
    }

    public String getSeriesEndYN() {
        return this.seriesEndYN;
    }

    public void setSeriesEndYN(String seriesEndYN) {
        this.seriesEndYN = seriesEndYN;
    }

    public Integer getSeriesTotal() {
        return this.seriesTotal;
    }

    public void setSeriesTotal(Integer seriesTotal) {
        this.seriesTotal = seriesTotal;
    }

    public Integer getBookmarks() {
        return this.bookmarks;
    }

    public void setBookmarks(Integer bookmarks) {
        this.bookmarks = bookmarks;
    }

    public Integer getHighlights() {
        return this.highlights;
    }

    public void setHighlights(Integer highlights) {
        this.highlights = highlights;
    }

    public Integer getMemos() {
        return this.memos;
    }

    public void setMemos(Integer memos) {
        this.memos = memos;
    }

    public Integer getFreewrites() {
        return this.freewrites;
    }

    public void setFreewrites(Integer freewrites) {
        this.freewrites = freewrites;
    }

    public boolean isSeriseMeta() {
        return this.isSeriseMeta;
    }

    public void setSeriseMeta(boolean isSeriseMeta) {
        this.isSeriseMeta = isSeriseMeta;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it change this book; there is
     * no setter, and only update swaps the list.
     */
    public RealmList<Book> getSeriesList() {
        return this.seriesList;
    }

    public Integer getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Merges newBook into this stored book, leaving bookcode alone: a string is taken when it is
     * non-null, not blank and differs, a count when it is above zero and differs, the series list
     * when the new one is not empty, and isSeriseMeta always, as MyBook.update(Book) does.
     */
    public void update(Book newBook) {
        // newBook must not be null, or this first read throws NullPointerException. Each field is
        // merged on its own, so the order of these steps does not change the result.
        this.isbn = pick(this.isbn, newBook.isbn);
        this.title = pick(this.title, newBook.title);
        this.subtitle = pick(this.subtitle, newBook.subtitle);
        this.writer = pick(this.writer, newBook.writer);
        this.publisher = pick(this.publisher, newBook.publisher);
        this.publishdate = pick(this.publishdate, newBook.publishdate);
        this.coverurl = pick(this.coverurl, newBook.coverurl);
        this.thumburl = pick(this.thumburl, newBook.thumburl);
        this.category = pick(this.category, newBook.category);
        this.filetype = pick(this.filetype, newBook.filetype);
        this.limitage = pick(this.limitage, newBook.limitage);
        this.papercount = pick(this.papercount, newBook.papercount);
        this.tts = pick(this.tts, newBook.tts);
        this.filesize = pick(this.filesize, newBook.filesize);
        this.textcount = pick(this.textcount, newBook.textcount);
        this.intro = pick(this.intro, newBook.intro);
        this.introwriter = pick(this.introwriter, newBook.introwriter);
        this.review = pick(this.review, newBook.review);
        this.toc = pick(this.toc, newBook.toc);
        this.drm = pick(this.drm, newBook.drm);
        this.readcount = pick(this.readcount, newBook.readcount);
        this.playtime = pick(this.playtime, newBook.playtime);
        this.series = pick(this.series, newBook.series);
        this.seriesno = pick(this.seriesno, newBook.seriesno);
        this.seriesEndYN = pick(this.seriesEndYN, newBook.seriesEndYN);
        this.seriesTotal = pick(this.seriesTotal, newBook.seriesTotal);
        this.bookmarks = pick(this.bookmarks, newBook.bookmarks);
        this.highlights = pick(this.highlights, newBook.highlights);
        this.memos = pick(this.memos, newBook.memos);
        this.freewrites = pick(this.freewrites, newBook.freewrites);
        // A boolean has no empty value to skip, so the incoming flag is taken even when it is
        // false.
        this.isSeriseMeta = newBook.isSeriseMeta;
        // An empty or null incoming list keeps the stored one. When replaced, this field then
        // refers to newBook's list object itself, so both books share it.
        if (newBook.seriesList != null && !newBook.seriesList.isEmpty()) {
            this.seriesList = newBook.seriesList;
        }
        this.totalCount = pick(this.totalCount, newBook.totalCount);
        // Example: stored rank 3 and incoming 0 keeps 3; incoming 7 gives 7; a negative incoming
        // rank also keeps 3.
        this.rank = newBook.rank > 0 && newBook.rank != this.rank ? newBook.rank : this.rank;
        // usercode merges like the other strings, so a blank or null incoming value keeps whatever
        // is stored.
        this.usercode = pick(this.usercode, newBook.usercode);
    }

    /**
     * Keeps current unless incoming has text and differs. Example: current "Title" with incoming
     * null or "  " stays "Title"; incoming "New" gives "New". The incoming string is stored
     * untrimmed, so " New " keeps its spaces; when both are equal the result is the same text
     * either way.
     */
    private static String pick(String current, String incoming) {
        return incoming != null && !incoming.trim().isEmpty() && !incoming.equals(current) ? incoming : current;
    }

    /**
     * Keeps current unless incoming is above zero and differs, so update can raise or change a
     * count but never reset it to zero. Example: current 120 with incoming 0 or -1 stays 120;
     * incoming 200 gives 200. equals compares the values, not the boxes, so two separate Integer
     * 120 objects count as equal.
     */
    private static Integer pick(Integer current, Integer incoming) {
        return incoming != null && incoming > 0 && !incoming.equals(current) ? incoming : current;
    }
}
