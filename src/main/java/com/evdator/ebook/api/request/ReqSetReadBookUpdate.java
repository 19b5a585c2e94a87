package com.evdator.ebook.api.request;

/**
 * Reading position sync of one book (BookService.ReadBookSync.Cmd). The book goes as the nested
 * object "book" (bookcode, seq, lastreadpercent, lastreadfile, lastreadpos, lastreaddate), with the
 * api version, or with the download and charged counts when built from the eight values. Gson
 * sends the fields by name as the JSON body.
 */
public final class ReqSetReadBookUpdate extends ReqBukersBaseObject {
    private Book book;
    private int version;
    private int downloadcount;
    private int chargedcount;

    public final void setData(Book book, int version) {
        this.book = book;
        this.version = version;
    }

    public final void setData(String bookcode, Integer seq, Integer lastreadpercent, Integer lastreadfile,
            String lastreadpos, String lastreaddate, int downloadcount, int chargedcount) {
        Book book = new Book();
        book.setBookcode(bookcode);
        book.setSeq(seq);
        book.setLastreadpercent(lastreadpercent);
        book.setLastreadfile(lastreadfile);
        book.setLastreadpos(lastreadpos);
        book.setLastreaddate(lastreaddate);
        this.book = book;
        this.downloadcount = downloadcount;
        this.chargedcount = chargedcount;
    }

    /**
     * The reading position of one book as the viewers keep it: seq is the server's sync number,
     * lastreadfile the file (chapter) index, lastreadpos the position in it and lastreaddate
     * its time.
     */
    public static final class Book {
        private String bookcode;
        private Integer seq;
        private Integer lastreadpercent;
        private Integer lastreadfile;
        private String lastreadpos;
        private String lastreaddate;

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

        public final Integer getLastreadpercent() {
            return this.lastreadpercent;
        }

        public final void setLastreadpercent(Integer lastreadpercent) {
            this.lastreadpercent = lastreadpercent;
        }

        public final Integer getLastreadfile() {
            return this.lastreadfile;
        }

        public final void setLastreadfile(Integer lastreadfile) {
            this.lastreadfile = lastreadfile;
        }

        public final String getLastreadpos() {
            return this.lastreadpos;
        }

        public final void setLastreadpos(String lastreadpos) {
            this.lastreadpos = lastreadpos;
        }

        public final String getLastreaddate() {
            return this.lastreaddate;
        }

        public final void setLastreaddate(String lastreaddate) {
            this.lastreaddate = lastreaddate;
        }
    }
}
