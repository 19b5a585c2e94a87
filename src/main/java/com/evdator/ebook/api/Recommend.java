package com.evdator.ebook.api;

/**
 * One recommendation line of the reading record: name, total and how many of them were read.
 */
public final class Recommend {
    private String name = "";
    private Integer total = 0;
    private Integer readcount = 0;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final Integer getReadcount() {
        return this.readcount;
    }

    public final void setReadcount(Integer readcount) {
        this.readcount = readcount;
    }
}
