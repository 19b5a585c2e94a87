/*
 * MyBook holds one book's catalog metadata and per-user counts in mutable fields, with plain
 * getters and setters. Two update overloads merge another record into this one, field by field in
 * declaration order. A String is replaced only by a non-null, non-blank value that differs. An
 * Integer count is replaced only by a positive value that differs. The isSeriseMeta flag is copied
 * across in both overloads. Only the MyBook overload also takes over readBook. A BehaviorSubject
 * carries the selection state, so observers see the current choice and later changes.
 */
package com.evdator.ebook.db.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Extends BaseObservable, but nothing in this class calls notifyChange or notifyPropertyChanged.
 * Changes made through the setters or update are therefore not announced by this class itself.
 */
public class MyBook extends androidx.databinding.BaseObservable {
    /**
     * Primitive int, so it defaults to 0 and can never be null. Neither update overload reads or
     * writes it, so only setChildBook changes it.
     */
    private int childBook;
    /**
     * Stays null until setReadBook or update(MyBook) assigns it. update(Book) never touches it,
     * while update(MyBook) overwrites it even when the other record's value is null.
     */
    private ReadBook readBook;
    /**
     * Neither update overload copies this field, so a merge keeps whatever set_updateDate last
     * stored.
     */
    private String _updateDate = "";
    /**
     * Neither update overload copies bookcode, so a merged instance keeps its own value even when
     * the incoming record carries a different one.
     */
    private String bookcode = "";
    private String isbn = "";
    private String title = "";
    private String subtitle = "";
    private String writer = "";
    private String publisher = "";
    private String publishdate = "";
    private String coverurl = "";
    private String thumburl = "";
    private String category = "";
    private String filetype = "";
    /**
     * Starts as "N". Because update ignores blank incoming strings, a merge can move it to another
     * non-blank value but never back to empty.
     */
    private String limitage = "N";
    /**
     * Boxed Integer defaulting to 0. The setter accepts null, but update calls checkNotNull and
     * intValue on the incoming record's count. A null here in a MyBook passed to update therefore
     * makes that merge throw.
     */
    private Integer papercount = 0;
    /**
     * Starts as "N" and follows the same non-blank replacement rule in update as the other
     * strings.
     */
    private String tts = "N";
    private Integer filesize = 0;
    private Integer textcount = 0;
    private String intro = "";
    private String introwriter = "";
    private String review = "";
    private String toc = "";
    private String drm = "";
    private Integer readcount = 0;
    private String playtime = "";
    private String series = "";
    private Integer seriesno = 0;
    /**
     * Starts as "N"; update replaces it only with a non-blank value that differs.
     */
    private String seriesEndYN = "N";
    private Integer seriesTotal = 0;
    /**
     * These four counts, like the other Integer fields, can be lowered by update only to another
     * positive number, never to zero. For example, current 5 and incoming 0 keep 5, while incoming
     * 3 gives 3.
     */
    private Integer bookmarks = 0;
    private Integer highlights = 0;
    private Integer memos = 0;
    private Integer freewrites = 0;
    /**
     * Starts as an empty ArrayList. The getter hands out this same list object, so a caller adding
     * to it changes this instance's list. Neither update overload copies it, so a merge leaves the
     * series list as it was.
     */
    private List<MyBook> seriesList = new ArrayList<>();
    /**
     * False by default. Unlike the other fields, update copies the incoming value even when it is
     * false, so a merge can switch the flag off.
     */
    private boolean isSeriseMeta = false;
    /**
     * Created with a default of FALSE, so any subscriber immediately receives the current
     * selection before later changes. The field is final and untouched by update, so the same
     * subject lives as long as this object and every subscriber shares it.
     */
    private final BehaviorSubject<Boolean> isSelected = BehaviorSubject.createDefault(Boolean.FALSE);

    public final String getBookcode() {
        return this.bookcode;
    }

    public final Integer getBookmarks() {
        return this.bookmarks;
    }

    public final String getCategory() {
        return this.category;
    }

    public final int getChildBook() {
        return this.childBook;
    }

    public final String getCoverurl() {
        return this.coverurl;
    }

    public final String getDrm() {
        return this.drm;
    }

    public final Integer getFilesize() {
        return this.filesize;
    }

    public final String getFiletype() {
        return this.filetype;
    }

    public final Integer getFreewrites() {
        return this.freewrites;
    }

    public final Integer getHighlights() {
        return this.highlights;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final String getIntrowriter() {
        return this.introwriter;
    }

    public final String getIsbn() {
        return this.isbn;
    }

    public final String getLimitage() {
        return this.limitage;
    }

    public final Integer getMemos() {
        return this.memos;
    }

    public final Integer getPapercount() {
        return this.papercount;
    }

    public final String getPlaytime() {
        return this.playtime;
    }

    public final String getPublishdate() {
        return this.publishdate;
    }

    public final String getPublisher() {
        return this.publisher;
    }

    public final ReadBook getReadBook() {
        return this.readBook;
    }

    public final Integer getReadcount() {
        return this.readcount;
    }

    public final String getReview() {
        return this.review;
    }

    public final String getSeries() {
        return this.series;
    }

    public final String getSeriesEndYN() {
        return this.seriesEndYN;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through the result are visible
     * through this object.
     */
    public final List<MyBook> getSeriesList() {
        return this.seriesList;
    }

    public final Integer getSeriesTotal() {
        return this.seriesTotal;
    }

    public final Integer getSeriesno() {
        return this.seriesno;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Integer getTextcount() {
        return this.textcount;
    }

    public final String getThumburl() {
        return this.thumburl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToc() {
        return this.toc;
    }

    public final String getTts() {
        return this.tts;
    }

    public final String getWriter() {
        return this.writer;
    }

    public final String get_updateDate() {
        return this._updateDate;
    }

    /**
     * Returns the subject itself. Callers push a new state with onNext and read it through
     * subscriptions, and every holder of this MyBook shares that one stream.
     */
    public final BehaviorSubject<Boolean> isSelected() {
        return this.isSelected;
    }

    public final boolean isSeriseMeta() {
        return this.isSeriseMeta;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    /**
     * Accepts null. A later update of this object copes with that, since Intrinsics.areEqual
     * handles a null current value and a positive incoming count then replaces it.
     */
    public final void setBookmarks(Integer bookmarks) {
        this.bookmarks = bookmarks;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setChildBook(int childBook) {
        this.childBook = childBook;
    }

    public final void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public final void setDrm(String drm) {
        this.drm = drm;
    }

    public final void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public final void setFreewrites(Integer freewrites) {
        this.freewrites = freewrites;
    }

    public final void setHighlights(Integer highlights) {
        this.highlights = highlights;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final void setIntrowriter(String introwriter) {
        this.introwriter = introwriter;
    }

    public final void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public final void setLimitage(String limitage) {
        this.limitage = limitage;
    }

    public final void setMemos(Integer memos) {
        this.memos = memos;
    }

    /**
     * Storing null here is allowed, but if this instance is later passed as the argument to
     * another MyBook's update, the checkNotNull on papercount throws.
     */
    public final void setPapercount(Integer papercount) {
        this.papercount = papercount;
    }

    public final void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public final void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * Accepts null, which clears the link; update(MyBook) can do the same by copying a null
     * readBook.
     */
    public final void setReadBook(ReadBook readBook) {
        this.readBook = readBook;
    }

    public final void setReadcount(Integer readcount) {
        this.readcount = readcount;
    }

    public final void setReview(String review) {
        this.review = review;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final void setSeriesEndYN(String seriesEndYN) {
        this.seriesEndYN = seriesEndYN;
    }

    /**
     * The Kotlin null check throws on a null list, so seriesList is never null after construction
     * unless set by reflection.
     */
    public final void setSeriesList(List<MyBook> seriesList) {
        Intrinsics.checkNotNullParameter(seriesList, "<set-?>");
        this.seriesList = seriesList;
    }

    public final void setSeriesTotal(Integer seriesTotal) {
        this.seriesTotal = seriesTotal;
    }

    public final void setSeriesno(Integer seriesno) {
        this.seriesno = seriesno;
    }

    /**
     * Same flag that update copies from the incoming record on every merge.
     */
    public final void setSeriseMeta(boolean isSeriseMeta) {
        this.isSeriseMeta = isSeriseMeta;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTextcount(Integer textcount) {
        this.textcount = textcount;
    }

    public final void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setToc(String toc) {
        this.toc = toc;
    }

    public final void setTts(String tts) {
        this.tts = tts;
    }

    public final void setWriter(String writer) {
        this.writer = writer;
    }

    /**
     * Stores the value as given, null included; no other method in this class reads or changes it.
     */
    public final void set_updateDate(String updateDate) {
        this._updateDate = updateDate;
    }

    // Takes over non-blank strings and positive counts from newBook where they differ.
    public final void update(Book newBook) {
        // Throws at once on a null argument, before any field is touched.
        Intrinsics.checkNotNullParameter(newBook, "newBook");
        String isbn = newBook.getIsbn();
        // String rule: newBook's value is taken only if it is non-null, StringsKt.isBlank rejects it, and
        // Intrinsics.areEqual reports the two String.valueOf forms as different. String.valueOf turns a null
        // current value into "null", so the comparison still runs when this field is null. For
        // example, current null and new "X" gives "X". Current null and a new literal "null"
        // compare alike, so the field stays null.
        this.isbn = isbn != null && !StringsKt.isBlank(isbn)
                && !Intrinsics.areEqual(String.valueOf(this.isbn), String.valueOf(newBook.getIsbn())) ? newBook.getIsbn() : this.isbn;
        String title = newBook.getTitle();
        this.title = title != null && !StringsKt.isBlank(title)
                && !Intrinsics.areEqual(String.valueOf(this.title), String.valueOf(newBook.getTitle())) ? newBook.getTitle() : this.title;
        String subtitle = newBook.getSubtitle();
        this.subtitle = subtitle != null && !StringsKt.isBlank(subtitle)
                && !Intrinsics.areEqual(String.valueOf(this.subtitle), String.valueOf(newBook.getSubtitle())) ? newBook.getSubtitle() : this.subtitle;
        String writer = newBook.getWriter();
        this.writer = writer != null && !StringsKt.isBlank(writer)
                && !Intrinsics.areEqual(String.valueOf(this.writer), String.valueOf(newBook.getWriter())) ? newBook.getWriter() : this.writer;
        String publisher = newBook.getPublisher();
        this.publisher = publisher != null && !StringsKt.isBlank(publisher)
                && !Intrinsics.areEqual(String.valueOf(this.publisher), String.valueOf(newBook.getPublisher())) ? newBook.getPublisher() : this.publisher;
        String publishdate = newBook.getPublishdate();
        this.publishdate = publishdate != null && !StringsKt.isBlank(publishdate)
                && !Intrinsics.areEqual(String.valueOf(this.publishdate), String.valueOf(newBook.getPublishdate())) ? newBook.getPublishdate() : this.publishdate;
        String coverurl = newBook.getCoverurl();
        // With a current cover URL of "a" and an incoming "   ", isBlank rejects the blank value
        // and "a" stays. An incoming "b" replaces it.
        this.coverurl = coverurl != null && !StringsKt.isBlank(coverurl)
                && !Intrinsics.areEqual(String.valueOf(this.coverurl), String.valueOf(newBook.getCoverurl())) ? newBook.getCoverurl() : this.coverurl;
        String thumburl = newBook.getThumburl();
        this.thumburl = thumburl != null && !StringsKt.isBlank(thumburl)
                && !Intrinsics.areEqual(String.valueOf(this.thumburl), String.valueOf(newBook.getThumburl())) ? newBook.getThumburl() : this.thumburl;
        String category = newBook.getCategory();
        this.category = category != null && !StringsKt.isBlank(category)
                && !Intrinsics.areEqual(String.valueOf(this.category), String.valueOf(newBook.getCategory())) ? newBook.getCategory() : this.category;
        String filetype = newBook.getFiletype();
        this.filetype = filetype != null && !StringsKt.isBlank(filetype)
                && !Intrinsics.areEqual(String.valueOf(this.filetype), String.valueOf(newBook.getFiletype())) ? newBook.getFiletype() : this.filetype;
        String limitage = newBook.getLimitage();
        this.limitage = limitage != null && !StringsKt.isBlank(limitage)
                && !Intrinsics.areEqual(String.valueOf(this.limitage), String.valueOf(newBook.getLimitage())) ? newBook.getLimitage() : this.limitage;
        // Integer rule, used for every count: the incoming value must be non-null, greater than
        // zero, and not equal to the current one. Intrinsics.areEqual compares with equals, so two
        // Integer objects holding the same number count as equal.
        Integer papercount = newBook.getPapercount();
        // Throws when the incoming count is null. Fields merged above this point, from isbn to
        // limitage, have already been overwritten, so the merge is left half applied.
        Intrinsics.checkNotNull(papercount);
        // Example: current 120 and incoming 0 keep 120. Current 120 and incoming 150 give 150.
        // Current null and incoming 10 give 10, because areEqual(null, 10) is false.
        this.papercount = papercount.intValue() > 0 && !Intrinsics.areEqual(this.papercount, newBook.getPapercount()) ? newBook.getPapercount() : this.papercount;
        String tts = newBook.getTts();
        this.tts = tts != null && !StringsKt.isBlank(tts)
                && !Intrinsics.areEqual(String.valueOf(this.tts), String.valueOf(newBook.getTts())) ? newBook.getTts() : this.tts;
        Integer filesize = newBook.getFilesize();
        Intrinsics.checkNotNull(filesize);
        this.filesize = filesize.intValue() > 0 && !Intrinsics.areEqual(this.filesize, newBook.getFilesize()) ? newBook.getFilesize() : this.filesize;
        Integer textcount = newBook.getTextcount();
        Intrinsics.checkNotNull(textcount);
        this.textcount = textcount.intValue() > 0 && !Intrinsics.areEqual(this.textcount, newBook.getTextcount()) ? newBook.getTextcount() : this.textcount;
        String intro = newBook.getIntro();
        this.intro = intro != null && !StringsKt.isBlank(intro)
                && !Intrinsics.areEqual(String.valueOf(this.intro), String.valueOf(newBook.getIntro())) ? newBook.getIntro() : this.intro;
        String introwriter = newBook.getIntrowriter();
        this.introwriter = introwriter != null && !StringsKt.isBlank(introwriter)
                && !Intrinsics.areEqual(String.valueOf(this.introwriter), String.valueOf(newBook.getIntrowriter())) ? newBook.getIntrowriter() : this.introwriter;
        String review = newBook.getReview();
        this.review = review != null && !StringsKt.isBlank(review)
                && !Intrinsics.areEqual(String.valueOf(this.review), String.valueOf(newBook.getReview())) ? newBook.getReview() : this.review;
        String toc = newBook.getToc();
        this.toc = toc != null && !StringsKt.isBlank(toc)
                && !Intrinsics.areEqual(String.valueOf(this.toc), String.valueOf(newBook.getToc())) ? newBook.getToc() : this.toc;
        String drm = newBook.getDrm();
        this.drm = drm != null && !StringsKt.isBlank(drm)
                && !Intrinsics.areEqual(String.valueOf(this.drm), String.valueOf(newBook.getDrm())) ? newBook.getDrm() : this.drm;
        Integer readcount = newBook.getReadcount();
        Intrinsics.checkNotNull(readcount);
        this.readcount = readcount.intValue() > 0 && !Intrinsics.areEqual(this.readcount, newBook.getReadcount()) ? newBook.getReadcount() : this.readcount;
        String playtime = newBook.getPlaytime();
        this.playtime = playtime != null && !StringsKt.isBlank(playtime)
                && !Intrinsics.areEqual(String.valueOf(this.playtime), String.valueOf(newBook.getPlaytime())) ? newBook.getPlaytime() : this.playtime;
        String series = newBook.getSeries();
        this.series = series != null && !StringsKt.isBlank(series)
                && !Intrinsics.areEqual(String.valueOf(this.series), String.valueOf(newBook.getSeries())) ? newBook.getSeries() : this.series;
        Integer seriesno = newBook.getSeriesno();
        Intrinsics.checkNotNull(seriesno);
        this.seriesno = seriesno.intValue() > 0 && !Intrinsics.areEqual(this.seriesno, newBook.getSeriesno()) ? newBook.getSeriesno() : this.seriesno;
        String seriesEndYN = newBook.getSeriesEndYN();
        this.seriesEndYN = seriesEndYN != null && !StringsKt.isBlank(seriesEndYN)
                && !Intrinsics.areEqual(String.valueOf(this.seriesEndYN), String.valueOf(newBook.getSeriesEndYN())) ? newBook.getSeriesEndYN() : this.seriesEndYN;
        Integer seriesTotal = newBook.getSeriesTotal();
        Intrinsics.checkNotNull(seriesTotal);
        this.seriesTotal = seriesTotal.intValue() > 0 && !Intrinsics.areEqual(this.seriesTotal, newBook.getSeriesTotal()) ? newBook.getSeriesTotal() : this.seriesTotal;
        Integer bookmarks = newBook.getBookmarks();
        Intrinsics.checkNotNull(bookmarks);
        this.bookmarks = bookmarks.intValue() > 0 && !Intrinsics.areEqual(this.bookmarks, newBook.getBookmarks()) ? newBook.getBookmarks() : this.bookmarks;
        Integer highlights = newBook.getHighlights();
        Intrinsics.checkNotNull(highlights);
        this.highlights = highlights.intValue() > 0 && !Intrinsics.areEqual(this.highlights, newBook.getHighlights()) ? newBook.getHighlights() : this.highlights;
        Integer memos = newBook.getMemos();
        Intrinsics.checkNotNull(memos);
        this.memos = memos.intValue() > 0 && !Intrinsics.areEqual(this.memos, newBook.getMemos()) ? newBook.getMemos() : this.memos;
        Integer freewrites = newBook.getFreewrites();
        Intrinsics.checkNotNull(freewrites);
        this.freewrites = freewrites.intValue() > 0 && !Intrinsics.areEqual(this.freewrites, newBook.getFreewrites()) ? newBook.getFreewrites() : this.freewrites;
        // Both branches yield newBook.isSeriseMeta(): when the flags differ the new one is taken,
        // and when they match they are equal anyway. The flag is therefore always copied, true to
        // false included.
        this.isSeriseMeta = this.isSeriseMeta != newBook.isSeriseMeta() ? newBook.isSeriseMeta() : this.isSeriseMeta;
    }

    // Takes over non-blank strings and positive counts from newBook where they differ, and its readBook.
    public final void update(MyBook newBook) {
        // Same merge rules as update(Book), but the fields are read directly from the other MyBook
        // instead of through getters. bookcode, childBook, _updateDate, seriesList and isSelected
        // are still left alone.
        Intrinsics.checkNotNullParameter(newBook, "newBook");
        // A null or blank isbn on the other record leaves this one's isbn as it is, so merging a
        // sparsely filled MyBook only fills in what it actually carries.
        String isbn = newBook.isbn;
        this.isbn = isbn != null && !StringsKt.isBlank(isbn)
                && !Intrinsics.areEqual(String.valueOf(this.isbn), String.valueOf(newBook.isbn)) ? newBook.isbn : this.isbn;
        String title = newBook.title;
        this.title = title != null && !StringsKt.isBlank(title)
                && !Intrinsics.areEqual(String.valueOf(this.title), String.valueOf(newBook.title)) ? newBook.title : this.title;
        String subtitle = newBook.subtitle;
        this.subtitle = subtitle != null && !StringsKt.isBlank(subtitle)
                && !Intrinsics.areEqual(String.valueOf(this.subtitle), String.valueOf(newBook.subtitle)) ? newBook.subtitle : this.subtitle;
        String writer = newBook.writer;
        this.writer = writer != null && !StringsKt.isBlank(writer)
                && !Intrinsics.areEqual(String.valueOf(this.writer), String.valueOf(newBook.writer)) ? newBook.writer : this.writer;
        String publisher = newBook.publisher;
        this.publisher = publisher != null && !StringsKt.isBlank(publisher)
                && !Intrinsics.areEqual(String.valueOf(this.publisher), String.valueOf(newBook.publisher)) ? newBook.publisher : this.publisher;
        String publishdate = newBook.publishdate;
        this.publishdate = publishdate != null && !StringsKt.isBlank(publishdate)
                && !Intrinsics.areEqual(String.valueOf(this.publishdate), String.valueOf(newBook.publishdate)) ? newBook.publishdate : this.publishdate;
        String coverurl = newBook.coverurl;
        this.coverurl = coverurl != null && !StringsKt.isBlank(coverurl)
                && !Intrinsics.areEqual(String.valueOf(this.coverurl), String.valueOf(newBook.coverurl)) ? newBook.coverurl : this.coverurl;
        String thumburl = newBook.thumburl;
        this.thumburl = thumburl != null && !StringsKt.isBlank(thumburl)
                && !Intrinsics.areEqual(String.valueOf(this.thumburl), String.valueOf(newBook.thumburl)) ? newBook.thumburl : this.thumburl;
        String category = newBook.category;
        this.category = category != null && !StringsKt.isBlank(category)
                && !Intrinsics.areEqual(String.valueOf(this.category), String.valueOf(newBook.category)) ? newBook.category : this.category;
        String filetype = newBook.filetype;
        this.filetype = filetype != null && !StringsKt.isBlank(filetype)
                && !Intrinsics.areEqual(String.valueOf(this.filetype), String.valueOf(newBook.filetype)) ? newBook.filetype : this.filetype;
        String limitage = newBook.limitage;
        this.limitage = limitage != null && !StringsKt.isBlank(limitage)
                && !Intrinsics.areEqual(String.valueOf(this.limitage), String.valueOf(newBook.limitage)) ? newBook.limitage : this.limitage;
        // The other MyBook's papercount can be null if its setter was given null. checkNotNull
        // then throws here, after the string fields above are already merged.
        Integer papercount = newBook.papercount;
        Intrinsics.checkNotNull(papercount);
        this.papercount = papercount.intValue() > 0 && !Intrinsics.areEqual(this.papercount, newBook.papercount) ? newBook.papercount : this.papercount;
        String tts = newBook.tts;
        this.tts = tts != null && !StringsKt.isBlank(tts)
                && !Intrinsics.areEqual(String.valueOf(this.tts), String.valueOf(newBook.tts)) ? newBook.tts : this.tts;
        Integer filesize = newBook.filesize;
        Intrinsics.checkNotNull(filesize);
        this.filesize = filesize.intValue() > 0 && !Intrinsics.areEqual(this.filesize, newBook.filesize) ? newBook.filesize : this.filesize;
        Integer textcount = newBook.textcount;
        Intrinsics.checkNotNull(textcount);
        this.textcount = textcount.intValue() > 0 && !Intrinsics.areEqual(this.textcount, newBook.textcount) ? newBook.textcount : this.textcount;
        String intro = newBook.intro;
        this.intro = intro != null && !StringsKt.isBlank(intro)
                && !Intrinsics.areEqual(String.valueOf(this.intro), String.valueOf(newBook.intro)) ? newBook.intro : this.intro;
        String introwriter = newBook.introwriter;
        this.introwriter = introwriter != null && !StringsKt.isBlank(introwriter)
                && !Intrinsics.areEqual(String.valueOf(this.introwriter), String.valueOf(newBook.introwriter)) ? newBook.introwriter : this.introwriter;
        String review = newBook.review;
        this.review = review != null && !StringsKt.isBlank(review)
                && !Intrinsics.areEqual(String.valueOf(this.review), String.valueOf(newBook.review)) ? newBook.review : this.review;
        String toc = newBook.toc;
        this.toc = toc != null && !StringsKt.isBlank(toc)
                && !Intrinsics.areEqual(String.valueOf(this.toc), String.valueOf(newBook.toc)) ? newBook.toc : this.toc;
        String drm = newBook.drm;
        this.drm = drm != null && !StringsKt.isBlank(drm)
                && !Intrinsics.areEqual(String.valueOf(this.drm), String.valueOf(newBook.drm)) ? newBook.drm : this.drm;
        Integer readcount = newBook.readcount;
        Intrinsics.checkNotNull(readcount);
        this.readcount = readcount.intValue() > 0 && !Intrinsics.areEqual(this.readcount, newBook.readcount) ? newBook.readcount : this.readcount;
        String playtime = newBook.playtime;
        this.playtime = playtime != null && !StringsKt.isBlank(playtime)
                && !Intrinsics.areEqual(String.valueOf(this.playtime), String.valueOf(newBook.playtime)) ? newBook.playtime : this.playtime;
        String series = newBook.series;
        this.series = series != null && !StringsKt.isBlank(series)
                && !Intrinsics.areEqual(String.valueOf(this.series), String.valueOf(newBook.series)) ? newBook.series : this.series;
        Integer seriesno = newBook.seriesno;
        Intrinsics.checkNotNull(seriesno);
        this.seriesno = seriesno.intValue() > 0 && !Intrinsics.areEqual(this.seriesno, newBook.seriesno) ? newBook.seriesno : this.seriesno;
        String seriesEndYN = newBook.seriesEndYN;
        this.seriesEndYN = seriesEndYN != null && !StringsKt.isBlank(seriesEndYN)
                && !Intrinsics.areEqual(String.valueOf(this.seriesEndYN), String.valueOf(newBook.seriesEndYN)) ? newBook.seriesEndYN : this.seriesEndYN;
        Integer seriesTotal = newBook.seriesTotal;
        Intrinsics.checkNotNull(seriesTotal);
        this.seriesTotal = seriesTotal.intValue() > 0 && !Intrinsics.areEqual(this.seriesTotal, newBook.seriesTotal) ? newBook.seriesTotal : this.seriesTotal;
        Integer bookmarks = newBook.bookmarks;
        Intrinsics.checkNotNull(bookmarks);
        this.bookmarks = bookmarks.intValue() > 0 && !Intrinsics.areEqual(this.bookmarks, newBook.bookmarks) ? newBook.bookmarks : this.bookmarks;
        Integer highlights = newBook.highlights;
        Intrinsics.checkNotNull(highlights);
        this.highlights = highlights.intValue() > 0 && !Intrinsics.areEqual(this.highlights, newBook.highlights) ? newBook.highlights : this.highlights;
        Integer memos = newBook.memos;
        Intrinsics.checkNotNull(memos);
        this.memos = memos.intValue() > 0 && !Intrinsics.areEqual(this.memos, newBook.memos) ? newBook.memos : this.memos;
        Integer freewrites = newBook.freewrites;
        Intrinsics.checkNotNull(freewrites);
        this.freewrites = freewrites.intValue() > 0 && !Intrinsics.areEqual(this.freewrites, newBook.freewrites) ? newBook.freewrites : this.freewrites;
        // As in the Book overload, this always ends up equal to the other record's flag.
        this.isSeriseMeta = this.isSeriseMeta != newBook.isSeriseMeta ? newBook.isSeriseMeta : this.isSeriseMeta;
        // Copied without any null or equality check and placed last. A null readBook on the other
        // record clears this one's, and the assignment is reached only if no checkNotNull above
        // has thrown.
        this.readBook = newBook.readBook;
    }
}
