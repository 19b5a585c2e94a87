/*
 * Groups a list of top-level Category entries with a total count; the list starts empty and the
 * total at 0, and Categorys holds one instance each for audio and ebook.
 */
package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

public final class CategoryType {
    private List<Category> category = new ArrayList<>();

    private int total;


    public final List<Category> getCategory() {
        return this.category;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCategory(List<Category> category) {
        this.category = category;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
