/*
 * Stand-in for the vendor's native DRM client (libundrmclient) behind com.lanbevia.UnDrmAuthHelper's
 * initDRMProcess, which cannot be had here. The client reads the book's base information that the
 * order (OrderService) hands out as "license" and fills the helper with what the download needs:
 * the content's id (UUID), file type and download URL. The base information of the backend
 * replacement is a JSON object {"drm", "uuid", "filetype", "url"}. This stand-in holds no key and
 * cannot authenticate: a DRM book (drm "U") is refused with the client's authentication error
 * 0xC112000F, which the app turns into its own DRM message; a book without DRM is handed on.
 */
package com.lanbevia;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class UnDrmClient {

    /** The client's DRM authentication error (no key). */
    public static final long ERROR_DRM_AUTH = 0xC112000FL;
    /** The client's error for base information it cannot read. */
    public static final long ERROR_BASE_INFO = 0xC112040AL;

    private UnDrmClient() {
    }

    /** initDRMProcess of the native client: 0, or the client's error code. */
    public static long initDRMProcess(UnDrmAuthHelper helper) {
        JsonObject info;
        try {
            info = JsonParser.parseString(String.valueOf(helper.getBaseInfo())).getAsJsonObject();
        } catch (RuntimeException e) {
            helper.setErrorMessage("base info unreadable");
            return ERROR_BASE_INFO;
        }
        if (!info.has("uuid") || !info.has("url") || !info.has("filetype")) {
            helper.setErrorMessage("base info incomplete");
            return ERROR_BASE_INFO;
        }
        String drm = info.has("drm") ? info.get("drm").getAsString() : "";
        if ("U".equalsIgnoreCase(drm)) {
            helper.setErrorMessage("DRM authentication refused");
            return ERROR_DRM_AUTH;
        }
        helper.setUUID(info.get("uuid").getAsString());
        helper.setFileType(info.get("filetype").getAsString());
        helper.setDownURL(info.get("url").getAsString());
        return 0L;
    }
}
