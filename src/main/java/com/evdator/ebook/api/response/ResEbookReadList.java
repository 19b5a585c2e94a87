/*
 * Response that holds a list of reading-progress rows plus a userNo int. ReadList is a static
 * nested class, so rows can be created without an enclosing response, for example new
 * ResEbookReadList.ReadList(), unlike the inner classes in ResCPList.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResEbookReadList extends ResBaseObject {
    /**
     * Starts as an empty ArrayList, and getSetList returns it directly, so callers can add rows in
     * place.
     */
    private ArrayList<ReadList> setList = new ArrayList<>();
    /**
     * A plain int that reads 0 when unset.
     */
    private int userNo;

    public static final class ReadList {
        private int finishRead;
        private int finishReadCount;
        private int lastReadPercent;
        private int seq;
        /**
         * ebookId and finishReadDate start as empty Strings, not null, while the four int fields
         * start at 0.
         */
        private String ebookId = "";
        private String finishReadDate = "";

        public final String getEbookId() {
            return this.ebookId;
        }

        public final int getFinishRead() {
            return this.finishRead;
        }

        public final int getFinishReadCount() {
            return this.finishReadCount;
        }

        public final String getFinishReadDate() {
            return this.finishReadDate;
        }

        public final int getLastReadPercent() {
            return this.lastReadPercent;
        }

        public final int getSeq() {
            return this.seq;
        }

        public final void setEbookId(String ebookId) {
            this.ebookId = ebookId;
        }

        public final void setFinishRead(int finishRead) {
            this.finishRead = finishRead;
        }

        public final void setFinishReadCount(int finishReadCount) {
            this.finishReadCount = finishReadCount;
        }

        public final void setFinishReadDate(String finishReadDate) {
            this.finishReadDate = finishReadDate;
        }

        public final void setLastReadPercent(int lastReadPercent) {
            this.lastReadPercent = lastReadPercent;
        }

        public final void setSeq(int seq) {
            this.seq = seq;
        }
    }

    public final ArrayList<ReadList> getSetList() {
        return this.setList;
    }

    public final int getUserNo() {
        return this.userNo;
    }

    public final void setSetList(ArrayList<ReadList> setList) {
        this.setList = setList;
    }

    public final void setUserNo(int userNo) {
        this.userNo = userNo;
    }
}
