/*
 * Holds a single value field whose role depends on the type code and on the interface used. The
 * one-argument constructor creates either a queue of level-tagged log lines (type 8), replayed
 * later through drainLogs, or a one-count latch that any completion callback releases. Other
 * constructors wrap an operation for `run` (type 4 fetches an access token, other types send a
 * request), a provider for `get`, a Field (type 6), or a string label (type 7) that toString
 * returns. Each method casts `value` without checking, so it must only be called on a holder built
 * for that role.
 */
package app.webview.compat;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;

import auth.internal.AuthClient;
import auth.internal.GetAccessTokenOperation;
import auth.internal.RequestOperation;
import auth.internal.ResultHandler;

import inject.InstanceProvider;

import logging.SearchTextWatcher2;

import remote.ClientCall;

import services.ProvidedService;

import tasks.CompletionListener;
import tasks.CompletionSource;

public class TaggedHolder implements CompletionListener, InstanceProvider, ClientCall, SearchTextWatcher2 {
    public final int type;
    /**
     * Holds a CountDownLatch, a Queue of log entries, an operation, a provider, a Field or a
     * String, depending on how the holder was built.
     */
    public Object value;

    public TaggedHolder(int i) {
        this.type = i;
        // Type 8 queues log lines; every other type waits on a latch.
        if (i != 8) {
            this.value = new CountDownLatch(1);
            return;
        }
        this.value = new LinkedList<>();
    }

    public TaggedHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    public TaggedHolder(Field field) {
        // The Field constructor always sets type 6, whatever the other constructors were given.
        this.type = 6;
        this.value = field;
    }

    @Override
    public Object get() {
        // The wrapped provider's result is cast to ProvidedService and rejected with a
        // NullPointerException if it is null.
        ProvidedService service = (ProvidedService) ((InstanceProvider) this.value).get();
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    @Override
    public void run(Object obj, Object obj2) {
        switch (this.type) {
            case 4:
                GetAccessTokenOperation tokenOperation = (GetAccessTokenOperation) this.value;
                AuthClient client = (AuthClient) obj;
                CompletionSource source = (CompletionSource) obj2;
                Objects.requireNonNull(tokenOperation);
                // The result handler is set before the request goes out, linking the operation to
                // the completion source passed as obj2.
                tokenOperation.resultHandler = new ResultHandler<>(tokenOperation, source);
                if (tokenOperation.legacy) {
                    client.getService().getAccessTokenLegacy(tokenOperation.request.value, tokenOperation.callbacks);
                    return;
                } else {
                    client.getService().getAccessToken(tokenOperation.request, tokenOperation.callbacks);
                    return;
                }
            // Any type other than 4 lands here, so `value` must be a RequestOperation.
            default:
                RequestOperation requestOperation = (RequestOperation) this.value;
                AuthClient requestClient = (AuthClient) obj;
                CompletionSource requestSource = (CompletionSource) obj2;
                Objects.requireNonNull(requestOperation);
                requestOperation.resultHandler = new ResultHandler<>(requestOperation, requestSource);
                if (requestOperation.legacy) {
                    requestClient.getService().sendRequestLegacy(requestOperation.request.value, requestOperation.callbacks);
                    return;
                } else {
                    requestClient.getService().sendRequest(requestOperation.request, requestOperation.callbacks);
                    return;
                }
        }
    }

    /**
     * Failure, success and cancellation each count the latch down once. Because it starts at 1,
     * the first outcome releases the waiters, and later outcomes leave the latch at zero.
     */
    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public boolean isEnabled() {
        // Always true, so every level is queued and none is filtered out before replay.
        return true;
    }

    /**
     * Each level method queues a two-element array of level tag and message; for example,
     * warn("x") adds {"WARN", "x"}.
     */
    @Override
    public void error(String str) {
        ((Queue) this.value).add(new String[]{"ERROR", str});
    }

    @Override
    public void warn(String str) {
        ((Queue) this.value).add(new String[]{"WARN", str});
    }

    @Override
    public void info(String str) {
        ((Queue) this.value).add(new String[]{"INFO", str});
    }

    @Override
    public void debug(String str) {
        ((Queue) this.value).add(new String[]{"DEBUG", str});
    }

    public void drainLogs(SearchTextWatcher2 searchTextWatcher2) {
        while (true) {
            // Entries are removed in the order they were logged, and the loop returns once the
            // queue is empty.
            String[] strArr = (String[]) ((Queue) this.value).poll();
            if (strArr == null) {
                return;
            }
            String str = strArr[0];
            String str2 = strArr[1];
            // Tags are compared by reference. This matches because the level methods above store
            // these same literal strings. An entry with any other tag is removed without being
            // forwarded.
            if (str == "ERROR") {
                searchTextWatcher2.error(str2);
            } else if (str == "WARN") {
                searchTextWatcher2.warn(str2);
            } else if (str == "INFO") {
                searchTextWatcher2.info(str2);
            } else if (str == "DEBUG") {
                searchTextWatcher2.debug(str2);
            }
        }
    }

    @Override
    public String toString() {
        // Only type 7 returns the stored value, which must then be a String. Other types use
        // Object's default text.
        if (this.type != 7) {
            return super.toString();
        }
        return (String) this.value;
    }
}
