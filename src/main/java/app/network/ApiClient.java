package app.network;

import cd.g_2;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import yb.j_2;

/**
 * Every call returns its result in the same generic wrapper. Only requestUrl declares a checked
 * exception.
 */
public interface ApiClient {

  j_2<g_2<APIResponse, Map<String, Object>>> requestRaw(final APIRequest request);

  <T> j_2<T> request(final APIRequest request, rd.b_2<T> typeToken);

  <T, U> j_2<U> send(final T request);

  <T, U> j_2<U> sendWithHeaders(T request, final Map<String, String> headers);

  <T, U> j_2<U> requestUrl(String url, Map<String, String> header, T request) throws Exception;
}
