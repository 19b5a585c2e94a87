/*
 * Holds one HTTP request description: method, base URL, path, parameters and headers, all fixed at
 * construction. APIRequestFactory fills it in, and absoluteString joins the base URL and path for
 * whoever sends it.
 */
package com.evdator.ebook.api;

import java.util.Map;

public final class APIRequest {

    private final String baseUrl;

    private final Method method;

    private final String path;

    private final Map<String, Object> parameters;

    private final Map<String, String> headers;

    public enum Method {
        get,
        post,
        put,
        delete
    }

    public APIRequest(Method method, String baseUrl, String path, Map<String, ? extends Object> parameters, Map<String, String> headers) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.path = path;
        // The unchecked cast widens Map<String, ? extends Object> to Map<String, Object> without
        // copying, so the map is held exactly as passed, null included.
        this.parameters = (Map) parameters;
        this.headers = headers;
    }

    public final String getPath() {
        return this.path;
    }

    public final Method getMethod() {
        return this.method;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final Map<String, Object> getParameters() {
        return this.parameters;
    }

    public final String absoluteString() {
        String safePath = this.path;
        if (safePath == null) {
            safePath = "";
        }
        return this.baseUrl + safePath;
    }
}
