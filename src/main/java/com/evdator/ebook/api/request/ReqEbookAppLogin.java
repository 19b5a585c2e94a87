package com.evdator.ebook.api.request;

/**
 * Login request: data is the encoded login JSON (uid, pwd, uiscode, dtype, dname, did, ipaddr)
 * made by EvdatorEncrypt.aesEncode, key the number it returned with it. Gson sends the fields
 * below by name as the JSON body.
 */
public final class ReqEbookAppLogin extends ReqBukersBaseObject {
    private String data;
    private int key;

    public ReqEbookAppLogin(String data, int key) {
        this.data = data;
        this.key = key;
    }
}
