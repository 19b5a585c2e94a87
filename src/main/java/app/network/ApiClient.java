/*
 * Network request contract whose calls each return an RxJava Observable: requestRaw pairs the
 * response with a string-keyed map, request takes a Kotlin class for its result type, and
 * requestUrl may throw before returning.
 */
package app.network;

import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import io.reactivex.Observable;

public interface ApiClient {

  Observable<Pair<APIResponse, Map<String, Object>>> requestRaw(final APIRequest request);

  <T> Observable<T> request(final APIRequest request, kotlin.reflect.KClass<T> typeToken);

  <T, U> Observable<U> send(final T request);

  <T, U> Observable<U> sendWithHeaders(T request, final Map<String, String> headers);

  <T, U> Observable<U> requestUrl(String url, Map<String, String> header, T request) throws Exception;
}
