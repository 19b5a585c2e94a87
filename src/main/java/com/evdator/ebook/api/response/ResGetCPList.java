/*
 * Holds a count and a list of company entries, each made of six strings that default to the empty
 * string. The constructor sets only total, so companys stays null until setCompanys is called.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResGetCPList extends ResBaseObject {
    private Integer total;
    /**
     * Null after construction; callers of getCompanys must handle null until a list is stored.
     */
    private ArrayList<Company> companys;

    public ResGetCPList() {
        this.total = 0;
    }

    /**
     * Inner class, not static, so each instance keeps a reference to an enclosing ResGetCPList.
     * Code outside can create one only through an existing ResGetCPList, for example outer.new
     * Company().
     */
    public final class Company {
        private String code = "";
        private String name = "";
        private String logourl = "";
        private String color = "";
        private String subname = "";
        private String mode = "";

        public final String getCode() {
            return this.code;
        }

        public final String getColor() {
            return this.color;
        }

        public final String getLogourl() {
            return this.logourl;
        }

        public final String getMode() {
            return this.mode;
        }

        public final String getName() {
            return this.name;
        }

        public final String getSubname() {
            return this.subname;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public final void setMode(String mode) {
            this.mode = mode;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSubname(String subname) {
            this.subname = subname;
        }
    }

    /**
     * Returns the stored list itself, or null if none has been set.
     */
    public final ArrayList<Company> getCompanys() {
        return this.companys;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCompanys(ArrayList<Company> companys) {
        this.companys = companys;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
