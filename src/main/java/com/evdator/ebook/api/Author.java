package com.evdator.ebook.api;

/**
 * One author of the reading record with the number of books read.
 */
public final class Author {
    private String name = "";
    private Integer count = 0;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }
}
