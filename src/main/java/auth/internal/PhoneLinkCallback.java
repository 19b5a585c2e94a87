/*
 * Runs the phone-link request on the connected service client. It first binds the operation's
 * result callback to the task completion source. It then sends either the legacy signInWithPhone
 * call or the newer request, depending on useLegacyApi, which TaskContinuation sets to true on a
 * retry.
 */
package auth.internal;

import java.util.Objects;

public final class PhoneLinkCallback implements s7.k_2 {

    public final LinkPhoneCredentialOperation operation;

    public PhoneLinkCallback(LinkPhoneCredentialOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void k(Object target, Object taskCompletionSource) {
        LinkPhoneCredentialOperation operation = this.operation;
        AuthServiceClient apiClient = (AuthServiceClient) target;
        t8.j_2 completionSource = (t8.j_2) taskCompletionSource;
        Objects.requireNonNull(operation);
        // This must happen before the service call, because the reply can arrive through the
        // callbacks and complete the task.
        operation.resultCallback = new TaskResultCallback<>(operation, completionSource);
        boolean useLegacy = operation.useLegacyApi;
        AuthService serviceProxy = apiClient.getService();
        if (useLegacy) {
            String userValue = operation.user.S0();
            serviceProxy.signInWithPhone(userValue, operation.phoneCredential, operation.callbacks);
        } else {
            // The newer path wraps the same user value and credential in one request object.
            k8.i0_2 linkRequest = new k8.i0_2(operation.user.S0(), operation.phoneCredential);
            serviceProxy.sendEmailLink(linkRequest, operation.callbacks);
        }
    }
}
