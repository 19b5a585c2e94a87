/*
 * Response wrapping one Info object, with a short bracketed summary string.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Info;

public final class ResDonload extends ResBaseObject {
    private Info info = new Info();

    public final Info getInfo() {
        return this.info;
    }

    public final void setInfo(Info info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Produces, for example, "[200]OK" when getResult() yields 200 and getMessage() yields OK;
        // both methods come from ResBaseObject.
        return "[" + getResult() + "]" + getMessage();
    }
}
