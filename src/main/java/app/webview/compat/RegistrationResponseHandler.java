/*
 * Handles two tasks depending on what `delegate` holds. As a client call, it links a federated
 * credential: it attaches a result handler to the given completion source, then calls either the
 * legacy or the current service method. As a task continuation, it turns a registration response
 * Bundle into a string result or an IOException. The checks run in a fixed order of keys.
 */
package app.webview.compat;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.r_2;

import java.io.IOException;
import java.util.Objects;

import app.loader.FederatedLinkRequest;

import auth.internal.AuthClient;
import auth.internal.LinkFederatedCredentialOperation;
import auth.internal.ResultHandler;

import instanceid.RegistrationClient;

import remote.ClientCall;

import tasks.CompletionSource;
import tasks.DisposableHandle;
import tasks.TaskContinuation;

public class RegistrationResponseHandler implements ClientCall, TaskContinuation {
    /**
     * Must be a LinkFederatedCredentialOperation when `run` is called and a RegistrationClient
     * when `then` is called. Each method casts without checking.
     */
    public final Object delegate;

    public RegistrationResponseHandler(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void run(Object obj, Object obj2) {
        final LinkFederatedCredentialOperation operation = (LinkFederatedCredentialOperation) this.delegate;
        final AuthClient client = (AuthClient) obj;
        final CompletionSource source = (CompletionSource) obj2;
        Objects.requireNonNull(operation);
        // The handler links the operation to the completion source passed as obj2, and it is set
        // before the service call.
        operation.resultHandler = new ResultHandler<>(operation, source);
        if (operation.legacy) {
            client.getService().linkFederatedCredentialLegacy(operation.user.getToken(), operation.request, operation.callbacks);
        } else {
            // The current service method takes the token and request wrapped together in a
            // FederatedLinkRequest.
            client.getService().linkFederatedCredential(new FederatedLinkRequest(operation.user.getToken(), operation.request), operation.callbacks);
        }
    }

    @Override
    public Object then(DisposableHandle disposableHandle) {
        try {
            // Only checks that the delegate is a non-null RegistrationClient. It is not used
            // further.
            Objects.requireNonNull((RegistrationClient) this.delegate);
            Bundle bundle = (Bundle) disposableHandle.getResult(IOException.class);
            // A task without a bundle is reported as SERVICE_NOT_AVAILABLE.
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Keys are checked in order, so a bundle that holds both registration_id and error
            // returns the id.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // The "RST" error becomes INSTANCE_ID_RESET. Any other error text becomes the
            // IOException message unchanged.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string3 != null) {
                throw new IOException(string3);
            } else {
                String valueOf = String.valueOf(bundle);
                // Reached when the bundle has none of the three keys. The builder's capacity adds
                // 21, the length of the "Unexpected response: " prefix. A stack trace is logged
                // alongside before the call fails.
                Log.w("FirebaseInstanceId", r_2.a(new StringBuilder(valueOf.length() + 21), "Unexpected response: ", valueOf), new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked IOExceptions thrown above, is rethrown
            // unchanged, even though `then` declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast is not checked at run time, so the original throwable
        // propagates. The RuntimeException return type only lets callers write `throw`.
        throw (T) thrown;
    }
}
