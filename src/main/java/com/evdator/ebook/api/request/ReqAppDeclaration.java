package com.evdator.ebook.api.request;

import com.evdator.ebook.api.Declaration;

/**
 * Declaration (report of a post) request: type, the book and discussion it concerns, the
 * declaration itself, page, page size and sort order. "disscussion" is spelled as the server reads
 * it. Gson sends the fields below by name as the JSON body.
 */
public final class ReqAppDeclaration extends ReqBukersBaseObject {
    private String type;
    private String bookcode;
    private String disscussion;
    private Declaration declaration;
    private int page;
    private int size;
    private int sort;

    public final void setData(String type, String bookcode, String disscussion, Declaration declaration, int page, int size, int sort) {
        this.type = type;
        this.bookcode = bookcode;
        this.disscussion = disscussion;
        this.declaration = declaration;
        this.page = page;
        this.size = size;
        this.sort = sort;
    }
}
