/*
 * Adds one BookDetailData to ResBaseObject; book has no default, so getBook returns null until
 * setBook runs.
 */
package com.evdator.ebook.api.response;

public final class ResBookData extends ResBaseObject {
    private BookDetailData book;

    public final BookDetailData getBook() {
        return this.book;
    }

    public final void setBook(BookDetailData bookDetailData) {
        this.book = bookDetailData;
    }


}
