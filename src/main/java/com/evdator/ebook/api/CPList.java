package com.evdator.ebook.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of Companys entries and a total count; both start non-null (an empty list and 0)
 * until the setters replace them.
 */
public final class CPList {

    private List<Companys> companys = new ArrayList<>();
    
    private Integer total;

    public CPList() {
        this.total = 0;
    }

    public final List<Companys> getCompanys() {
        return this.companys;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCompanys(List<Companys> companys) {
        this.companys = companys;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
