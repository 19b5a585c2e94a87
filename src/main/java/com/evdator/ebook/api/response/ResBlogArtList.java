/*
 * Response holder adding a list of BlogArt entries to ResBaseObject. Unlike the other list
 * responses, Items has no initializer, so getItems returns null until setItems runs.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResBlogArtList extends ResBaseObject {
    private ArrayList<BlogArt> Items;

    public final ArrayList<BlogArt> getItems() {
        return this.Items;
    }

    public final void setItems(ArrayList<BlogArt> arrayList) {
        this.Items = arrayList;
    }

    /**
     * BlogArt is a non-static inner class, so each instance belongs to an enclosing ResBlogArtList
     * and is created through one, as outer.new BlogArt(); its constructor takes that outer
     * instance as a hidden parameter, so a plain no-argument reflective construction cannot create
     * it. The constructor sets the three String fields to "" and leaves ArtReadCnt and ArtSeqNo at
     * 0.
     */
    public final class BlogArt {
        private String ArtContent;
        private int ArtReadCnt;
        private String ArtRegDate;
        private int ArtSeqNo;
        private String ArtTitle;

        public BlogArt() {
            this.ArtContent = "";
            this.ArtRegDate = "";
            this.ArtTitle = "";
        }

        public final String getArtContent() {
            return this.ArtContent;
        }

        public final int getArtReadCnt() {
            return this.ArtReadCnt;
        }

        public final String getArtRegDate() {
            return this.ArtRegDate;
        }

        public final int getArtSeqNo() {
            return this.ArtSeqNo;
        }

        public final String getArtTitle() {
            return this.ArtTitle;
        }

        public final void setArtContent(String str) {
            this.ArtContent = str;
        }

        public final void setArtReadCnt(int i) {
            this.ArtReadCnt = i;
        }

        public final void setArtRegDate(String str) {
            this.ArtRegDate = str;
        }

        public final void setArtSeqNo(int i) {
            this.ArtSeqNo = i;
        }

        public final void setArtTitle(String str) {
            this.ArtTitle = str;
        }


    }
}
