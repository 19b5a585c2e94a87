/*
 * Response holder adding a list of Noti declarations, an image base URL and a total count to
 * ResBaseObject's result and message. The constructor starts the list empty and the URL as "", so
 * neither getter returns null until a setter stores one; total is set independently of the list
 * size.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Noti;

import java.util.ArrayList;
import java.util.List;

public final class ResAppDeclaration extends ResBaseObject {

    private List<Noti> declarations;
    private String imageBaseUrl;
    private int total;

    public ResAppDeclaration() {
        this.imageBaseUrl = "";
        this.declarations = new ArrayList();
    }

    public final List<Noti> getDeclarations() {
        return this.declarations;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setDeclarations(List<Noti> list) {
        this.declarations = list;
    }

    public final void setImageBaseUrl(String str) {
        this.imageBaseUrl = str;
    }

    public final void setTotal(int i) {
        this.total = i;
    }


}
