/*
 * Holds a count and a list of notice entries, each with a nullable number and eight strings, and
 * lets an entry travel through an Android Parcel. ResGetAppNotice extends ResBaseObject and starts
 * with total 0 and an empty mutable list. Notice.writeToParcel and Notice.Creator.createFromParcel
 * must agree on order: the flagged number comes first, then the strings from type to endDate in
 * declaration order.
 */
package com.evdator.ebook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ResGetAppNotice extends ResBaseObject {
    /**
     * Stored independently of notices; nothing here keeps it equal to the list size.
     */
    private Integer total;
    /**
     * Returned and replaced by reference through getNotices and setNotices, so edits made through
     * one holder are seen by all.
     */
    private List<Notice> notices;

    public ResGetAppNotice() {
        this.total = 0;
        this.notices = new ArrayList<>();
    }

    /**
     * Static nested class, so notices can be built and unparceled without an enclosing
     * ResGetAppNotice.
     */
    public final static class Notice implements Parcelable {

        private Integer no;
        private String type;
        private String title;
        private String uiscode;
        private String content;
        private String moreurl;
        private String date;
        private String startDate;
        private String endDate;
        /**
         * Android finds this field under the name CREATOR when unparceling a Notice, so the name
         * and its public static modifiers are needed.
         */
        public static final Parcelable.Creator<Notice> CREATOR = new Creator();

        public Notice(
                Integer no,
                String type,
                String title,
                String uiscode,
                String content,
                String moreurl,
                String date,
                String startDate,
                String endDate
        ) {
            this.no = no;
            this.type = type;
            this.title = title;
            this.uiscode = uiscode;
            this.content = content;
            this.moreurl = moreurl;
            this.date = date;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Uses 0 and empty strings rather than null, so a default notice parcels its number as a 1
         * flag followed by 0.
         */
        public Notice() {
            this(
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        }

        public final String getContent() {
            return content;
        }

        public final String getDate() {
            return date;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final String getMoreurl() {
            return moreurl;
        }

        public final Integer getNo() {
            return no;
        }

        public final String getStartDate() {
            return startDate;
        }

        public final String getTitle() {
            return title;
        }

        public final String getType() {
            return type;
        }

        public final String getUiscode() {
            return uiscode;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public final void setMoreurl(String moreurl) {
            this.moreurl = moreurl;
        }

        public final void setNo(Integer no) {
            this.no = no;
        }

        public final void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUiscode(String uiscode) {
            this.uiscode = uiscode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A null number is written as a single 0; otherwise a 1 flag precedes the value
            Integer number = this.no;
            if (number == null) {
                // Substituting 0 lets the single writeInt below act as the absence flag. For no =
                // 4 the output is 1 then 4; for null it is just 0.
                number = 0;
            } else {
                out.writeInt(1);
            }

            out.writeInt(number);
            // The strings go through writeString, which carries null, so they need no flags.
            out.writeString(this.type);
            out.writeString(this.title);
            out.writeString(this.uiscode);
            out.writeString(this.content);
            out.writeString(this.moreurl);
            out.writeString(this.date);
            out.writeString(this.startDate);
            out.writeString(this.endDate);
        }

        public static final class Creator implements Parcelable.Creator<Notice> {
            @Override
            public final Notice createFromParcel(Parcel parcel) {
                // A 0 flag yields null with no further read, and a nonzero flag is followed by the
                // value, matching the one-or-two-int framing written above. A set no of 0 is
                // written as 1, 0 and reads back as 0, not null.
                Integer no = parcel.readInt() == 0 ? null : parcel.readInt();
                String type = parcel.readString();
                String title = parcel.readString();
                String uiscode = parcel.readString();
                String content = parcel.readString();
                String moreurl = parcel.readString();
                String date = parcel.readString();
                String startDate = parcel.readString();
                String endDate = parcel.readString();
                return new Notice(
                        no,
                        type,
                        title,
                        uiscode,
                        content,
                        moreurl,
                        date,
                        startDate,
                        endDate
                );
            }

            @Override
            public final Notice[] newArray(int size) {
                // Elements of the new array start out null.
                return new Notice[size];
            }
        }
    }

    public final List<Notice> getNotices() {
        return this.notices;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
