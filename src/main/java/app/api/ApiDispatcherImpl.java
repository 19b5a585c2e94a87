package app.api;

import app.network.ApiDispatcher;

import cd.g_2;

import com.evdator.ebook.api.APIRequest;
import com.evdator.ebook.api.APIResponse;

import java.util.Map;

import yb.j_2;

/**
 * Concrete implementation of {@link ApiDispatcher}, delegating every
 * call to the underlying {@link ApiClient}.
 */
public final class ApiDispatcherImpl implements ApiDispatcher {

    /**
     * Set once at construction; every method below forwards its arguments unchanged, so all
     * behaviour and errors come from this client.
     */
    public final ApiClient delegate;

    public ApiDispatcherImpl(ApiClient delegate) {
        this.delegate = delegate;
    }

    // -- ApiDispatcher delegated methods ------------------------------------

    @Override
    public <T> j_2<T> request(APIRequest apiRequest, rd.b_2<T> type) {
        return delegate.execute(apiRequest, type);
    }

    @Override
    public <T, U> j_2<U> send(T requestObj) {
        return delegate.buildRequest(requestObj);
    }

    @Override
    public <T, U> j_2<U> send(T requestObj, Map<String, String> headers) {
        return delegate.buildRequestWithHeaders(requestObj, headers);
    }

    @Override
    public j_2<g_2<APIResponse, Map<String, Object>>> executeRaw(APIRequest apiRequest) {
        return delegate.executeRaw(apiRequest);
    }

    /**
     * Maps to executeWithUrl, and any exception it throws passes straight to the caller.
     */
    @Override
    public <T, U> j_2<U> executeRaw(String url, Map<String, String> headers, T bodyObj) throws Exception {
        return delegate.executeWithUrl(url, headers, bodyObj);
    }
}
