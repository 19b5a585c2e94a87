/*
 * Handles the failure path of an operation. It stores the error credential and the two error
 * strings on the operation, notifies the operation's failure listener when one is set, and
 * completes the result callback with a null result and the failure status.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

public final class OperationCallback extends AuthCallbacksBase {
    public final AuthOperation operation;

    public final void onComplete(Status status,
                                 ia.b_2 credential,
                                 String errorDetail,
                                 String errorExtra) {
        la.f_2 listener = operation.failureListener;
        if (listener != null) {
            listener.a(status);
        }
        AuthOperation op = operation;
        // These fields are set before the later listener call and the result callback, so both can
        // read them.
        op.errorCredential = credential;
        op.errorDetail = errorDetail;
        op.errorExtra = errorExtra;
        listener = op.failureListener;
        if (listener != null) {
            listener.a(status);
        }
        AuthOperation op2 = operation;
        op2.resultDelivered = true;
        // A null result paired with a status is what marks the operation as failed.
        op2.resultCallback.a(null, status);
    }

    public OperationCallback(AuthOperation operation) {
        super();
        this.operation = operation;
    }
}
