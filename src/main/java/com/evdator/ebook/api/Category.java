/*
 * Describes one category by name, code, total and percent, and holds child categories of the same
 * type, so categories can nest into a tree. Strings default to empty, counts to 0 and the child
 * list to an empty list. The setters store whatever they receive, including null.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class Category {

    private int percent;
    private List<Category> subcategory = new ArrayList<>();

    private int total;

    private String name = "";

    private String code = "";

    public final int getPercent() {
        return this.percent;
    }

    public final List<Category> getSubcategory() {
        return this.subcategory;
    }

    public final int getTotal() {
        return this.total;
    }

    public final String getName() {
        return this.name;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setSubcategory(List<Category> subcategory) {
        this.subcategory = subcategory;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
