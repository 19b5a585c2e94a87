/*
 * Adapts the network layer's ApiClient interface to the api package's ApiClient by forwarding each
 * call to the delegate under its matching name, such as request to execute and requestRaw to
 * executeRaw. No argument is checked or changed, and the delegate's Observable is returned as is,
 * so its errors and threading come from the delegate.
 */
package app.api;


import kotlin.Pair;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Concrete implementation of {@link ApiDispatcher}, delegating every
 * call to the underlying {@link ApiClient}.
 */
public final class ApiDispatcherImpl implements app.network.ApiClient {

    /**
     * Receives every forwarded call; the constructor does not check it, so a null delegate fails
     * only when a method is invoked.
     */
    public final ApiClient delegate;

    public ApiDispatcherImpl(ApiClient delegate) {
        this.delegate = delegate;
    }

    // -- ApiDispatcher delegated methods ------------------------------------

    @Override
    public <T> Observable<T> request(APIRequest apiRequest, kotlin.reflect.KClass<T> type) {
        return delegate.execute(apiRequest, type);
    }

    @Override
    public <T, U> Observable<U> send(T requestObj) {
        return delegate.buildRequest(requestObj);
    }

    @Override
    public <T, U> Observable<U> sendWithHeaders(T requestObj, Map<String, String> headers) {
        return delegate.buildRequestWithHeaders(requestObj, headers);
    }

    @Override
    public Observable<Pair<APIResponse, Map<String, Object>>> requestRaw(APIRequest apiRequest) {
        return delegate.executeRaw(apiRequest);
    }

    @Override
    public <T, U> Observable<U> requestUrl(String url, Map<String, String> headers, T bodyObj) throws Exception {
        return delegate.executeWithUrl(url, headers, bodyObj);
    }
}
