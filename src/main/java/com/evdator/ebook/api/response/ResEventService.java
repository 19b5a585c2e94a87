/*
 * Response carrying a single nullable Integer total.
 */
package com.evdator.ebook.api.response;

public final class ResEventService extends ResBaseObject {
    /**
     * Boxed, so it starts as null, and unboxing it to int before setTotal is called throws
     * NullPointerException.
     */
    private Integer total;

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
