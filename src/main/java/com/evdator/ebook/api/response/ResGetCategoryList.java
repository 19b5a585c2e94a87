/*
 * Holds a total and a list of Category records, defaulting to 0 and an empty mutable list.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Category;

import java.util.ArrayList;
import java.util.List;

public final class ResGetCategoryList extends ResBaseObject {
    /**
     * Set independently of categorys, so it may differ from getCategorys().size().
     */
    private Integer total;
    private List<Category> categorys;

    public ResGetCategoryList() {
        this.total = 0;
        this.categorys = new ArrayList<>();
    }

    public final List<Category> getCategorys() {
        return this.categorys;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
