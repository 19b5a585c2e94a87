package com.evdator.ebook.api.request;

/**
 * Book detail request (deep link): the book code. Gson sends the fields below by name as the JSON
 * body.
 */
public final class ReqBookData extends ReqBukersBaseObject {
    private String bookcode;

    public ReqBookData(String bookcode) {
        this.bookcode = bookcode;
    }
}
