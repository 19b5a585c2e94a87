/*
 * Holds the results of a user password check: two flag strings, uis_pw_flag and um_pw_change, plus
 * uiscode, uid and cname.
 */
package com.evdator.ebook.api.response;

public final class ResUserPwCheck extends ResBaseObject {

    /**
     * Both flag fields start at N rather than empty, so an untouched response reports N for each.
     */
    private String uis_pw_flag = "N"; //비번변경여부
    /**
     * uiscode, uid and cname default to empty strings and are set independently of the flags.
     */
    private String uiscode = "";
    private String uid = "";
    private String um_pw_change = "N";
    private String cname = "";

    public final String getUis_pw_flag() {
        return uis_pw_flag;
    }

    public final void setUis_pw_flag(String uis_pw_flag) {
        this.uis_pw_flag = uis_pw_flag;
    }

    public final String getUiscode() {
        return uiscode;
    }

    public final void setUiscode(String uiscode) {
        this.uiscode = uiscode;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getUm_pw_change() {
        return um_pw_change; //회원 비번변경여부
    }

    public final void setUm_pw_change(String um_pw_change) {
        this.um_pw_change = um_pw_change;
    }

    public final String getCname() {
        return cname;
    }

    public final void setCname(String cname) {
        this.cname = cname;
    }

}
