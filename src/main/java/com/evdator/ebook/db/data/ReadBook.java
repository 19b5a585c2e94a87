/*
 * Holds one shelf book as a Realm row and merges fresh server data into it. The fields are plain
 * storage reached through getters and setters; the only logic is update, which walks every field
 * except bookcode and hands each current and incoming pair to one of three pick overloads, chosen
 * by the field's type (String, Integer or int). Each overload keeps the current value unless the
 * incoming one is meaningful: non-blank text or a number above zero. Because the class extends
 * RealmObject, calling update or a setter on a stored instance must happen inside a Realm write
 * transaction, like any change to a managed object.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One book on the user's shelf as stored in Realm: the book's metadata, the download and rental
 * state, the last read position (local and as last synced) and the annotation counts. Keyed by
 * bookcode. The server's book lists are parsed straight into this class, so its field names are
 * the JSON names too.
 */
public class ReadBook extends RealmObject {
    /**
     * As the Realm primary key, bookcode identifies the row; update never writes it, and Realm
     * does not allow the primary key of an already stored object to change.
     */
    @PrimaryKey
    private String bookcode;
    private String librarybookcode;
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
     * Boxed Integer fields can hold null, meaning no value was given, and update then keeps what
     * is stored; the plain int fields read 0 in that case instead.
     */
    private Integer papercount;
    private String tts;
    private Integer filesize;
    private String intro;
    private String introwriter;
    private String review;
    private String toc;
    private String drm;
    private Integer readcount;
    private String playtime;
    private String series;
    private Integer seriesno;
    private String seriesEndYN;
    private Integer seriestotal;
    /**
     * seq is a plain int: it starts at 0 and, through update, only takes positive incoming values,
     * e.g. current 4 and incoming 0 leaves 4.
     */
    private int seq;
    private String isdownload;
    private String download;
    private String readstatus;
    /**
     * lastreadpercent, lastreadfile and lastreadpos form the local reading position;
     * syncLastReadPercent, syncLastReadFile and synclastReadPos further down are their
     * counterparts as last synced.
     */
    private Integer lastreadpercent;
    private Integer lastreadfile;
    private String lastreadpos;
    private String lastreaddate;
    /**
     * Through update, finishread can only move to another positive number; an incoming 0 or null
     * leaves a stored 1 in place, so only setFinishread can bring it back to 0 or null.
     */
    private Integer finishread;
    private String finishreaddate;
    private String savepath;
    private Integer filever;
    private Integer reportcount;
    private String orderno;
    private String rentstartdate;
    private String rentenddate;
    private String status;
    private String updatedate;
    /**
     * The sync numbers are plain ints that read 0 until set, and update treats 0 as no value, so
     * only their setters can put a 0 back once a positive value is stored.
     */
    private int syncLastReadPercent;
    private int syncLastReadFile;
    private String synclastReadPos;
    private String synclastReadDate;
    private int syncFinishRead;
    private String syncFinishReadDate;
    private int syncFileVer;
    /**
     * The four annotation counts and count are boxed; update only replaces them with positive
     * numbers, so a stored 3 stays 3 when the incoming book carries 0, and only setBookmarks and
     * the other setters can lower them to 0.
     */
    private Integer bookmarks;
    private Integer highlights;
    private Integer memos;
    private Integer freewrites;
    private Integer count;
    private int drmVersion;

    public ReadBook() {
    }

    public String getBookcode() {
        return this.bookcode;
    }

    public void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public String getLibrarybookcode() {
        return this.librarybookcode;
    }

    public void setLibrarybookcode(String librarybookcode) {
        this.librarybookcode = librarybookcode;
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

    /**
     * May return null when no value was ever given; unboxing the result straight into an int would
     * then throw NullPointerException.
     */
    public Integer getPapercount() {
        return this.papercount;
    }

    public String getTts() {
        return this.tts;
    }

    public Integer getFilesize() {
        return this.filesize;
    }

    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getIntrowriter() {
        return this.introwriter;
    }

    public String getReview() {
        return this.review;
    }

    public String getToc() {
        return this.toc;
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

    public Integer getSeriestotal() {
        return this.seriestotal;
    }

    public int getSeq() {
        return this.seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getIsdownload() {
        return this.isdownload;
    }

    public void setIsdownload(String isdownload) {
        this.isdownload = isdownload;
    }

    public String getDownload() {
        return this.download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getReadstatus() {
        return this.readstatus;
    }

    public void setReadstatus(String readstatus) {
        this.readstatus = readstatus;
    }

    /**
     * Same null rule as getPapercount; a stored 0 is still possible when the row was first created
     * with 0 or set to 0 through the setter, since update alone never writes 0.
     */
    public Integer getLastreadpercent() {
        return this.lastreadpercent;
    }

    public void setLastreadpercent(Integer lastreadpercent) {
        this.lastreadpercent = lastreadpercent;
    }

    public Integer getLastreadfile() {
        return this.lastreadfile;
    }

    public void setLastreadfile(Integer lastreadfile) {
        this.lastreadfile = lastreadfile;
    }

    public String getLastreadpos() {
        return this.lastreadpos;
    }

    public void setLastreadpos(String lastreadpos) {
        this.lastreadpos = lastreadpos;
    }

    public String getLastreaddate() {
        return this.lastreaddate;
    }

    public void setLastreaddate(String lastreaddate) {
        this.lastreaddate = lastreaddate;
    }

    public Integer getFinishread() {
        return this.finishread;
    }

    public void setFinishread(Integer finishread) {
        this.finishread = finishread;
    }

    public String getFinishreaddate() {
        return this.finishreaddate;
    }

    public void setFinishreaddate(String finishreaddate) {
        this.finishreaddate = finishreaddate;
    }

    public String getSavepath() {
        return this.savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public Integer getFilever() {
        return this.filever;
    }

    public void setFilever(Integer filever) {
        this.filever = filever;
    }

    public Integer getReportcount() {
        return this.reportcount;
    }

    public void setReportcount(Integer reportcount) {
        this.reportcount = reportcount;
    }

    public String getOrderno() {
        return this.orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getRentstartdate() {
        return this.rentstartdate;
    }

    public void setRentstartdate(String rentstartdate) {
        this.rentstartdate = rentstartdate;
    }

    public String getRentenddate() {
        return this.rentenddate;
    }

    public void setRentenddate(String rentenddate) {
        this.rentenddate = rentenddate;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedate() {
        return this.updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * Never null, being an int; 0 means it was never set above zero or was set to 0 through the
     * setter.
     */
    public int getSyncLastReadPercent() {
        return this.syncLastReadPercent;
    }

    public void setSyncLastReadPercent(int syncLastReadPercent) {
        this.syncLastReadPercent = syncLastReadPercent;
    }

    public int getSyncLastReadFile() {
        return this.syncLastReadFile;
    }

    public void setSyncLastReadFile(int syncLastReadFile) {
        this.syncLastReadFile = syncLastReadFile;
    }

    public String getSynclastReadPos() {
        return this.synclastReadPos;
    }

    public void setSynclastReadPos(String synclastReadPos) {
        this.synclastReadPos = synclastReadPos;
    }

    public String getSynclastReadDate() {
        return this.synclastReadDate;
    }

    public void setSynclastReadDate(String synclastReadDate) {
        this.synclastReadDate = synclastReadDate;
    }

    public int getSyncFinishRead() {
        return this.syncFinishRead;
    }

    public void setSyncFinishRead(int syncFinishRead) {
        this.syncFinishRead = syncFinishRead;
    }

    public String getSyncFinishReadDate() {
        return this.syncFinishReadDate;
    }

    public void setSyncFinishReadDate(String syncFinishReadDate) {
        this.syncFinishReadDate = syncFinishReadDate;
    }

    public int getSyncFileVer() {
        return this.syncFileVer;
    }

    public void setSyncFileVer(int syncFileVer) {
        this.syncFileVer = syncFileVer;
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

    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public int getDrmVersion() {
        return this.drmVersion;
    }

    public void setDrmVersion(int drmVersion) {
        this.drmVersion = drmVersion;
    }

    /**
     * Merges newBook into this book, field by field, leaving bookcode alone. A string is taken
     * when it is non-null, not blank and differs from the current one; a number when it is above
     * zero and differs. So an incoming empty string, null or 0 never clears a stored value.
     */
    public void update(ReadBook newBook) {
        // newBook must not be null: reading its first field would throw before any field changes.
        // Example: stored title "Old" with incoming "New" becomes "New", while an incoming " "
        // keeps "Old".
        this.librarybookcode = pick(this.librarybookcode, newBook.librarybookcode);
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
        // papercount, filesize and the other boxed fields go through pick(Integer, Integer), which
        // screens out null as well as zero and negatives.
        this.papercount = pick(this.papercount, newBook.papercount);
        this.tts = pick(this.tts, newBook.tts);
        this.filesize = pick(this.filesize, newBook.filesize);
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
        this.seriestotal = pick(this.seriestotal, newBook.seriestotal);
        // seq is an int, so the int overload is chosen here; the same holds for
        // syncLastReadPercent and the other plain int fields below.
        this.seq = pick(this.seq, newBook.seq);
        this.isdownload = pick(this.isdownload, newBook.isdownload);
        this.download = pick(this.download, newBook.download);
        this.readstatus = pick(this.readstatus, newBook.readstatus);
        this.lastreadpercent = pick(this.lastreadpercent, newBook.lastreadpercent);
        this.lastreadfile = pick(this.lastreadfile, newBook.lastreadfile);
        this.lastreadpos = pick(this.lastreadpos, newBook.lastreadpos);
        this.lastreaddate = pick(this.lastreaddate, newBook.lastreaddate);
        this.finishread = pick(this.finishread, newBook.finishread);
        this.finishreaddate = pick(this.finishreaddate, newBook.finishreaddate);
        this.savepath = pick(this.savepath, newBook.savepath);
        this.filever = pick(this.filever, newBook.filever);
        this.reportcount = pick(this.reportcount, newBook.reportcount);
        this.orderno = pick(this.orderno, newBook.orderno);
        this.rentstartdate = pick(this.rentstartdate, newBook.rentstartdate);
        this.rentenddate = pick(this.rentenddate, newBook.rentenddate);
        this.status = pick(this.status, newBook.status);
        this.updatedate = pick(this.updatedate, newBook.updatedate);
        // Merged sync values can only move from 0 to a positive number or from one positive number
        // to another; e.g. syncFileVer 2 with incoming 0 stays 2, and with incoming 3 becomes 3.
        this.syncLastReadPercent = pick(this.syncLastReadPercent, newBook.syncLastReadPercent);
        this.syncLastReadFile = pick(this.syncLastReadFile, newBook.syncLastReadFile);
        this.synclastReadPos = pick(this.synclastReadPos, newBook.synclastReadPos);
        this.synclastReadDate = pick(this.synclastReadDate, newBook.synclastReadDate);
        this.syncFinishRead = pick(this.syncFinishRead, newBook.syncFinishRead);
        this.syncFinishReadDate = pick(this.syncFinishReadDate, newBook.syncFinishReadDate);
        this.syncFileVer = pick(this.syncFileVer, newBook.syncFileVer);
        this.bookmarks = pick(this.bookmarks, newBook.bookmarks);
        this.highlights = pick(this.highlights, newBook.highlights);
        this.memos = pick(this.memos, newBook.memos);
        this.freewrites = pick(this.freewrites, newBook.freewrites);
        this.count = pick(this.count, newBook.count);
        // A drmVersion of 0 in newBook never replaces a stored one, so a book keeps its last
        // positive DRM version.
        this.drmVersion = pick(this.drmVersion, newBook.drmVersion);
    }

    /**
     * Example: current "A" with incoming null, "" or "  " gives "A"; incoming "B" gives "B";
     * incoming "A" gives current, the same text. trim only strips characters up to U+0020, so text
     * made only of other blank characters counts as non-blank and is taken.
     */
    private static String pick(String current, String incoming) {
        return incoming != null && !incoming.trim().isEmpty() && !incoming.equals(current) ? incoming : current;
    }

    /**
     * The null test must come before incoming > 0, because that comparison unboxes and would throw
     * on null. Example: current 10 with incoming null, 0 or -5 gives 10, incoming 12 gives 12;
     * current may itself be null, and any positive incoming replaces it.
     */
    private static Integer pick(Integer current, Integer incoming) {
        return incoming != null && incoming > 0 && !incoming.equals(current) ? incoming : current;
    }

    /**
     * Same rule without null: current 7 with incoming 0 or -1 gives 7, incoming 9 gives 9; current
     * itself is never checked, so a stored negative is only replaced by a positive.
     */
    private static int pick(int current, int incoming) {
        return incoming > 0 && incoming != current ? incoming : current;
    }
}
