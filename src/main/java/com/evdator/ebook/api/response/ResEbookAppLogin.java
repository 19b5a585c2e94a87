/*
 * Login response that bundles account identifiers, branding values, a token, a device list and two
 * flag Strings, all stored and returned through plain accessors. Every String field starts
 * non-null: most start empty, while uis_pw_flag and um_pw_change start as "N". success starts as
 * false.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Device;

import java.util.ArrayList;

public final class ResEbookAppLogin extends ResBaseObject {
    private String cname = "";
    private String color = "";
    /**
     * Typed as the db.data Device, not ResCPList's nested Device, and it starts as an empty list
     * rather than null.
     */
    private ArrayList<Device> deviceList = new ArrayList<>();
    private String imageBaseUrl = "";
    private String logourl = "";
    /**
     * getSuccess, not isSuccess, is the getter for this boolean, and it reads false until
     * setSuccess(true) is called.
     */
    private boolean success;
    private String token = "";
    private String ucode = "";
    private String uid = "";
    /**
     * Starts as "N" rather than empty, so an instance whose setter was never called reports "N";
     * um_pw_change behaves the same way.
     */
    private String uis_pw_flag = "N";
    private String uis_return_ui_flag = "";
    private String uiscode = "";
    private String um_pw_change = "N";

    public final String getCname() {
        return this.cname;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * Returns the live list, so adding devices through it changes this response.
     */
    public final ArrayList<Device> getDeviceList() {
        return this.deviceList;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUcode() {
        return this.ucode;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUis_pw_flag() {
        return this.uis_pw_flag;
    }

    public final String getUis_return_ui_flag() {
        return this.uis_return_ui_flag;
    }

    public final String getUiscode() {
        return this.uiscode;
    }

    public final String getUm_pw_change() {
        return this.um_pw_change;
    }

    public final void setCname(String cname) {
        this.cname = cname;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    /**
     * Setters store whatever they receive, including null, so the non-null defaults hold only
     * until a setter is passed null.
     */
    public final void setDeviceList(ArrayList<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUis_pw_flag(String uis_pw_flag) {
        this.uis_pw_flag = uis_pw_flag;
    }

    public final void setUis_return_ui_flag(String uis_return_ui_flag) {
        this.uis_return_ui_flag = uis_return_ui_flag;
    }

    public final void setUiscode(String uiscode) {
        this.uiscode = uiscode;
    }

    public final void setUm_pw_change(String um_pw_change) {
        this.um_pw_change = um_pw_change;
    }
}
