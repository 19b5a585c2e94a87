/*
 * Returns two code strings, urtd_code and urtm_code, after a reading-time update; both default to
 * empty strings and are set independently.
 */
package com.evdator.ebook.api.response;

public final class ResSetReadingTimeUpdate extends ResBaseObject {

    private String urtd_code = "";
    private String urtm_code = "";

    public final String getUrtd_code() {
        return urtd_code;
    }

    public final void setUrtd_code(String urtd_code) {
        this.urtd_code = urtd_code;
    }

    public final String getUrtm_code() {
        return urtm_code;
    }

    public final void setUrtm_code(String urtm_code) {
        this.urtm_code = urtm_code;
    }

}
