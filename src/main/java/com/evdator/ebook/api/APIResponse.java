package com.evdator.ebook.api;

import java.util.Map;

/**
 * What came back for a generic APIRequest besides its body: the HTTP status code, the address that
 * was called and the response headers (one value per name).
 */
public final class APIResponse {

    private final int statusCode;

    private final String url;

    private final Map<String, String> headers;

    public APIResponse(int statusCode, String url, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.url = url;
        this.headers = headers;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }
}
