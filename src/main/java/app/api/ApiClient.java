package app.api;

import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Client for the app's API requests.
 */
public interface ApiClient {

    /** Executes an {@link APIRequest} for the given result type. */
    <T> Observable<T> execute(APIRequest request, kotlin.reflect.KClass<T> type);

    /** Builds a call from a request object. */
    <T, U> Observable<U> buildRequest(T requestBody);

    /** Builds a call from a request object with extra headers. */
    <T, U> Observable<U> buildRequestWithHeaders(T requestBody, Map<String, String> headers);

    /** Executes the request and returns the response with its body as a map. */
    Observable<Pair<APIResponse, Map<String, Object>>> executeRaw(APIRequest request);

    /** Builds and executes a call to an arbitrary URL. */
    <T, U> Observable<U> executeWithUrl(String url, Map<String, String> headers, T requestBody) throws Exception;
}
