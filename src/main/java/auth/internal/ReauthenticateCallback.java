/*
 * Sends a reauthentication request for a ReauthenticateOperation over the connected service
 * client. It first binds the operation's result callback to the task completion source. It then
 * uses verifyPasswordResetCode on the legacy path or getAccountInfo on the newer path, passing the
 * operation's request either way.
 */
package auth.internal;

import java.util.Objects;

import app.loader.o0_2;

public final class ReauthenticateCallback implements s7.k_2 {

    /**
     * The field is typed Object, but k casts it to ReauthenticateOperation, so any other type
     * fails with ClassCastException.
     */
    public final Object operation;

    public ReauthenticateCallback(Object operation) {
        this.operation = operation;
    }

    @Override
    public void k(Object target, Object taskCompletionSource) {
        ReauthenticateOperation operation = (ReauthenticateOperation) this.operation;
        AuthServiceClient apiClient = (AuthServiceClient) target;
        t8.j_2 completionSource = (t8.j_2) taskCompletionSource;
        Objects.requireNonNull(operation);
        operation.resultCallback = new TaskResultCallback<>(operation, completionSource);
        boolean useLegacy = operation.useLegacyApi;
        AuthService serviceProxy = apiClient.getService();
        if (useLegacy) {
            o0_2 request = operation.request;
            // The legacy call takes the request's two fields as separate strings, in f-then-g
            // order.
            serviceProxy.verifyPasswordResetCode(request.f, request.g, operation.callbacks);
        } else {
            serviceProxy.getAccountInfo(operation.request, operation.callbacks);
        }
    }
}
