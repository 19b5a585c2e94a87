/*
 * Base class the Res* response types extend, carrying a numeric result and a message. result
 * starts at -1 and message at "", so an instance no setter has touched reports -1 rather than 0.
 */
package com.evdator.ebook.api.response;

public class ResBaseObject {

    private String message;
    private int result;

    public ResBaseObject() {
        this.result = -1;
        this.message = "";
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setResult(int i) {
        this.result = i;
    }



}
