/*
 * Holds a count and a list of book entries, and lets each entry be flattened into an Android
 * Parcel and rebuilt from it. ResGetAppBook extends ResBaseObject and starts with total 0 and an
 * empty mutable list, so callers can iterate before anything is set. AppBook.writeToParcel and
 * AppBook.Creator.createFromParcel are a matched pair and must agree on field order. Two nullable
 * integers, no and seriesno, sit at the start and end, each framed by a presence flag. Sixteen
 * strings sit between them in declaration order.
 */
package com.evdator.ebook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ResGetAppBook extends ResBaseObject {
    /**
     * Stored separately from appbooks, and nothing here keeps the two in step, so this value may
     * differ from getAppbooks().size().
     */
    private Integer total;
    /**
     * The getter hands out this same list and the setter replaces it, so any holder can change the
     * entries in place; storing null makes getAppbooks return null.
     */
    private List<AppBook> appbooks;

    public ResGetAppBook() {
        this.total = 0;
        this.appbooks = new ArrayList<>();
    }

    /**
     * Static nested class, so entries can be created and unparceled without an enclosing
     * ResGetAppBook.
     */
    public final static class AppBook implements Parcelable {
        private Integer no;
        private String title;
        private String ucmcode;
        private String ucmtitle;
        private String ucmwriter;
        private String ucmcover;
        private String date;
        private String startDate;
        private String endDate;
        private String isbn;
        private String subtitle;
        private String publisher;
        private String publishdate;
        private String category;
        private String filetype;
        private String limitage;
        private String series;
        /**
         * Like no, this boxed value may be null, which the parcel format encodes as a lone 0 flag
         * instead of a flag and a value.
         */
        private Integer seriesno;

        /**
         * Android looks this field up by the exact name CREATOR when rebuilding an AppBook from a
         * Parcel, so the name and its public static modifiers are needed.
         */
        public static final Parcelable.Creator<AppBook> CREATOR = new Creator();

        /**
         * Stores each argument exactly as given, nulls included; the Creator relies on this to
         * rebuild an entry field for field from parcel data.
         */
        public AppBook(
                Integer no,
                String title,
                String ucmcode,
                String ucmtitle,
                String ucmwriter,
                String ucmcover,
                String date,
                String startDate,
                String endDate,
                String isbn,
                String subtitle,
                String publisher,
                String publishdate,
                String category,
                String filetype,
                String limitage,
                String series,
                Integer seriesno
        ) {
            this.no = no;
            this.title = title;
            this.ucmcode = ucmcode;
            this.ucmtitle = ucmtitle;
            this.ucmwriter = ucmwriter;
            this.ucmcover = ucmcover;
            this.date = date;
            this.startDate = startDate;
            this.endDate = endDate;
            this.isbn = isbn;
            this.subtitle = subtitle;
            this.publisher = publisher;
            this.publishdate = publishdate;
            this.category = category;
            this.filetype = filetype;
            this.limitage = limitage;
            this.series = series;
            this.seriesno = seriesno;
        }

        /**
         * Defaults every string to the empty string and both integers to 0 rather than null, so a
         * fresh entry written to a Parcel emits a presence flag of 1 for both no and seriesno.
         */
        public AppBook() {
            this(
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0
            );
        }

        public final String getCategory() {
            return category;
        }

        public final String getDate() {
            return date;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final String getFiletype() {
            return filetype;
        }

        public final String getIsbn() {
            return isbn;
        }

        public final String getLimitage() {
            return limitage;
        }

        public final Integer getNo() {
            return no;
        }

        public final String getPublishdate() {
            return publishdate;
        }

        public final String getPublisher() {
            return publisher;
        }

        public final String getSeries() {
            return series;
        }

        public final Integer getSeriesno() {
            return seriesno;
        }

        public final String getStartDate() {
            return startDate;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final String getTitle() {
            return title;
        }

        public final String getUcmcode() {
            return ucmcode;
        }

        public final String getUcmcover() {
            return ucmcover;
        }

        public final String getUcmtitle() {
            return ucmtitle;
        }

        public final String getUcmwriter() {
            return ucmwriter;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public final void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public final void setLimitage(String limitage) {
            this.limitage = limitage;
        }

        public final void setNo(Integer no) {
            this.no = no;
        }

        public final void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public final void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public final void setSeries(String series) {
            this.series = series;
        }

        public final void setSeriesno(Integer seriesno) {
            this.seriesno = seriesno;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUcmcode(String ucmcode) {
            this.ucmcode = ucmcode;
        }

        public final void setUcmcover(String ucmcover) {
            this.ucmcover = ucmcover;
        }

        public final void setUcmtitle(String ucmtitle) {
            this.ucmtitle = ucmtitle;
        }

        public final void setUcmwriter(String ucmwriter) {
            this.ucmwriter = ucmwriter;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor or other special object that Parcel
            // would need flagged.
            return 0;
        }

        /**
         * The write order here is the read order in Creator.createFromParcel; adding, removing or
         * moving a field on one side without the other shifts every later read. The flags argument
         * is not consulted.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Nullable integers are written as a presence flag followed by the value
            Integer number = this.no;
            // Example: no = 7 writes 1 then 7 (two ints), while no = null writes a lone 0, so the
            // reader sees a different int count depending on nullness.
            if (number == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(number);
            }

            // Parcel.writeString carries null and readString returns it as null, so the string
            // fields need no presence flag.
            out.writeString(this.title);
            out.writeString(this.ucmcode);
            out.writeString(this.ucmtitle);
            out.writeString(this.ucmwriter);
            out.writeString(this.ucmcover);
            out.writeString(this.date);
            out.writeString(this.startDate);
            out.writeString(this.endDate);
            out.writeString(this.isbn);
            out.writeString(this.subtitle);
            out.writeString(this.publisher);
            out.writeString(this.publishdate);
            out.writeString(this.category);
            out.writeString(this.filetype);
            out.writeString(this.limitage);
            out.writeString(this.series);
            // The same local is reused for the trailing nullable integer, which is framed exactly
            // like no.
            number = this.seriesno;
            if (number == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeInt(number);
            }
        }

        /**
         * Parcelable.Creator implementation that reads back the flagged no, the sixteen strings
         * and the flagged seriesno in the sequence writeToParcel wrote them.
         */
        public static final class Creator implements Parcelable.Creator<AppBook> {
            @Override
            public final AppBook createFromParcel(Parcel parcel) {
                // The first readInt consumes the flag, and the second readInt fetches the value
                // only when the flag is nonzero; a null no therefore consumes one int and a set
                // one consumes two. The conditional's type is Integer, so the null branch triggers
                // no unboxing.
                Integer no = parcel.readInt() == 0 ? null : parcel.readInt();
                String title = parcel.readString();
                String ucmcode = parcel.readString();
                String ucmtitle = parcel.readString();
                String ucmwriter = parcel.readString();
                String ucmcover = parcel.readString();
                String date = parcel.readString();
                String startDate = parcel.readString();
                String endDate = parcel.readString();
                String isbn = parcel.readString();
                String subtitle = parcel.readString();
                String publisher = parcel.readString();
                String publishdate = parcel.readString();
                String category = parcel.readString();
                String filetype = parcel.readString();
                String limitage = parcel.readString();
                String series = parcel.readString();
                // seriesno is read inline as the last argument. Java evaluates arguments left to
                // right, and every earlier argument is an already-read local, so its flag and
                // value are still read after the series string, matching the write order.
                return new AppBook(
                        no,
                        title,
                        ucmcode,
                        ucmtitle,
                        ucmwriter,
                        ucmcover,
                        date,
                        startDate,
                        endDate,
                        isbn,
                        subtitle,
                        publisher,
                        publishdate,
                        category,
                        filetype,
                        limitage,
                        series,
                        parcel.readInt() == 0 ? null : parcel.readInt()
                );
            }

            @Override
            public final AppBook[] newArray(int size) {
                // Required by Parcelable.Creator for building typed arrays; every element starts
                // out null.
                return new AppBook[size];
            }
        }
    }

    public final List<AppBook> getAppbooks() {
        return this.appbooks;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setAppbooks(List<AppBook> appbooks) {
        this.appbooks = appbooks;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
