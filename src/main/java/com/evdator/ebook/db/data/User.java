/*
 * Holds the signed-in user's session as one Realm record. It has only string fields with getters
 * and setters and no logic. The record is keyed by uid, so there is one record per login id.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, keyed by uid (the login id): user code, auth token, image base URL, the
 * institution's name, logo and colour, and the password and return flags ("Y"/"N") the login
 * response carries.
 */
public class User extends RealmObject {
    /**
     * The user code is a separate field from the login id in uid, and only uid is the key.
     */
    private String ucode;
    /**
     * Realm requires uid to be unique among stored Users, and it cannot be changed once the record
     * is managed.
     */
    @PrimaryKey
    private String uid;
    /**
     * The auth token is stored as given, so it is null until setToken is called.
     */
    private String token;
    private String imageBaseUrl;
    private String cname;
    private String logourl;
    private String companyColor;
    /**
     * The flags are Strings, not booleans, and may be null, so compare them with "Y".equals(...)
     * rather than calling equals on the field.
     */
    private String uisPwFlag;
    private String umPwChange;
    private String uisReturnFlag;

    public User() {
    }

    public String getUcode() {
        return this.ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public String getCname() {
        return this.cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getLogourl() {
        return this.logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getCompanyColor() {
        return this.companyColor;
    }

    public void setCompanyColor(String companyColor) {
        this.companyColor = companyColor;
    }

    public String getUisPwFlag() {
        return this.uisPwFlag;
    }

    public void setUisPwFlag(String uisPwFlag) {
        this.uisPwFlag = uisPwFlag;
    }

    public String getUmPwChange() {
        return this.umPwChange;
    }

    public void setUmPwChange(String umPwChange) {
        this.umPwChange = umPwChange;
    }

    public String getUisReturnFlag() {
        return this.uisReturnFlag;
    }

    public void setUisReturnFlag(String uisReturnFlag) {
        this.uisReturnFlag = uisReturnFlag;
    }
}
