package app.api;

import cd.g_2;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import yb.j_2;

/**
 * Client for the app's API requests.
 */
public interface ApiClient {

    /** Executes an {@link APIRequest} for the given result type. */
    <T> j_2<T> execute(APIRequest request, rd.b_2<T> type);

    /** Builds a call from a request object. */
    <T, U> j_2<U> buildRequest(T requestBody);

    /** Builds a call from a request object with extra headers. */
    <T, U> j_2<U> buildRequestWithHeaders(T requestBody, Map<String, String> headers);

    /** Executes the request and returns the response with its body as a map. */
    j_2<g_2<APIResponse, Map<String, Object>>> executeRaw(APIRequest request);

    /** Builds and executes a call to an arbitrary URL. */
    <T, U> j_2<U> executeWithUrl(String url, Map<String, String> headers, T requestBody) throws Exception;
}
