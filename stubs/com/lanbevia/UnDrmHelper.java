/*
 * Stand-in for com.lanbevia.UnDrmHelper, the vendor's DRM client (native library undrmclient) that
 * opens "U" (DRM) books and encrypts the device id, which cannot be had here. It keeps the calls the
 * app makes. It holds no key and cannot decrypt: initBook always refuses with the DRM
 * authentication error 0xC1120001, so a DRM book ends in the viewer's own DRM error. GetEncInfo
 * cannot encrypt either and hands the text back unchanged.
 */
package com.lanbevia;

import android.content.Context;

public class UnDrmHelper {

    /** The DRM client's authentication error, answered for every book this stand-in is asked to open. */
    public static final long ERROR_DRM_AUTH = 0xC1120001L;

    private final Context context;
    private String downloadPath;
    private String bookBasePath;
    private String deviceId;

    public UnDrmHelper(Context context) {
        this.context = context;
    }

    public void setDownloadPath(String path) {
        this.downloadPath = path;
    }

    public void setBookBasePath(String path) {
        this.bookBasePath = path;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Prepares the DRM book at path (of the given file type) for reading and answers 0 on success or
     * the DRM client's error code. This stand-in cannot read a DRM book: it always answers
     * ERROR_DRM_AUTH.
     */
    public long initBook(String path, String fileType, boolean reserved1, boolean reserved2) {
        return ERROR_DRM_AUTH;
    }

    /** The device id in the DRM client's encrypted form; here the text itself (no key, no encryption). */
    public String GetEncInfo(String text) {
        return text;
    }
}
