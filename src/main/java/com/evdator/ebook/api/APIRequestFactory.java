/*
 * Builds APIRequest objects through one shared instance. defaultRequest copies the caller's maps
 * into fresh ordered maps. cremaRequest adds device and trace details to the parameters and hands
 * off to jsonRequest, which adds JSON Accept and Content-Type headers. authTokenRequest passes a
 * bearer Authorization header to jsonRequest, and every request that goes through jsonRequest
 * comes out as POST.
 */
package com.evdator.ebook.api;

import android.os.Build;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.util.AppInfo;
import app.util.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class APIRequestFactory {
    public static final APIRequestFactory INSTANCE = new APIRequestFactory();

    private APIRequestFactory() {
    }

    /**
     * Passes null for both parameters and headers, so code reading this request must handle null
     * maps.
     */
    public final APIRequest simpleGetRequest(String baseUrl, String path) {
        return new APIRequest(APIRequest.Method.get, baseUrl, path, null, null);
    }

    /**
     * Copies into LinkedHashMap so insertion order is kept and later changes to the caller's maps
     * do not reach the request; null inputs become empty maps rather than null.
     */
    public final APIRequest defaultRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, Map<String, String> headers) {
        Map requestParameters = new LinkedHashMap();
        if (parameters != null) {
            requestParameters.putAll(parameters);
        }
        Map requestHeaders = new LinkedHashMap();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        return new APIRequest(method, baseUrl, path, requestParameters, requestHeaders);
    }

    /**
     * Caller parameters are copied first, so the "deviceInfo" and "trace" entries added below
     * replace any caller entries with those keys.
     */
    public final APIRequest cremaRequest(String baseUrl, String path, Map<String, ? extends Object> parameters) {
        Map requestParameters = new LinkedHashMap();
        if (parameters != null) {
            requestParameters.putAll(parameters);
        }
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        Map deviceMap = new LinkedHashMap();
        deviceMap.put("deviceOS", "Android");
        deviceMap.put("deviceId", DeviceInfo.getDeviceId());
        String MODEL = Build.MODEL;
        deviceMap.put("deviceName", MODEL);
        requestParameters.put("deviceInfo", deviceMap);
        AppInfo appInfo = AppInfo.INSTANCE;
        Map traceMap = new LinkedHashMap();
        traceMap.put("applicationVersion", AppInfo.VERSION_NAME);
        String DEVICE_MODEL = AppInfo.DEVICE_MODEL;
        traceMap.put("deviceModel", DEVICE_MODEL);
        traceMap.put("osVersion", AppInfo.OS_RELEASE);
        traceMap.put("packageName", AppInfo.PACKAGE_NAME);
        requestParameters.put("trace", traceMap);
        // The method is fixed to post and no extra headers are passed, so only the two JSON
        // headers are set.
        return jsonRequest(baseUrl, path, APIRequest.Method.post, requestParameters, null);
    }

    // Always builds a POST request, whatever method is passed in.
    public final APIRequest jsonRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, Map<String, String> headers) {
        Map requestHeaders = new LinkedHashMap();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        // Set after the caller's headers are copied, so these two values overwrite any
        // caller-supplied Accept or Content-Type.
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json");
        return new APIRequest(APIRequest.Method.post, baseUrl, path, parameters, requestHeaders);
    }

    public final APIRequest authTokenRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, String token) {
        // The header value is "Bearer " followed by the token, for example token abc gives "Bearer
        // abc".
        return jsonRequest(baseUrl, path, method, parameters, MapsKt.mapOf(new Pair<>("Authorization", "Bearer " + token)));
    }
}
