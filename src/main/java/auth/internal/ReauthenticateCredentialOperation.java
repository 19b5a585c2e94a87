/*
 * Reauthenticates the current user with a federated credential. The constructor converts the
 * credential together with the given encoding into a request, sets the request's o flag to false,
 * and wraps it. execute builds a user from the returned account and compares it with the current
 * user. On a mismatch it fails with status 17024; otherwise it updates the token listener and
 * delivers the wrapped user.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import app.loader.m0_2;
import app.loader.o1_2;
import app.loader.u0_2;

public final class ReauthenticateCredentialOperation extends AuthOperation<Object, la.c_2> {

    public final m0_2 credentialRequest;

    public ReauthenticateCredentialOperation(ia.b_2 credential, String encoding) {
        super(2);

        // The null check runs before the conversion, so a null credential fails with this message
        // and not inside the conversion.
        u7.o_2.i(credential, "credential cannot be null");

        o1_2 credentialRequest = y9.c_2.h(credential, encoding);
        credentialRequest.o = false;
        this.credentialRequest = new m0_2(credentialRequest);
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new kb.d_2(this);
        return builder.a();
    }

    @Override
    public final void execute() {
        la.y_2 user = AuthApiClient.createUserAccount(app, accountInfo);
        // The comparison ignores case, so "Abc" and "aBC" match. On a mismatch the method returns
        // before the token listener is called, so no token from this reply is passed on.
        if (!this.user.I0().equalsIgnoreCase(user.g.f)) {
            Status status = new Status(17024, null);
            // resultDelivered is set before the failure callback runs, as on the success path.
            resultDelivered = true;
            resultCallback.a(null, status);
            return;
        }
        userTokenListener.b(tokenResponse, user);
        la.s_2 result = new la.s_2(user);
        resultDelivered = true;
        resultCallback.a(result, null);
    }

    @Override
    public final String operationName() {
        return "reauthenticateWithCredentialWithData";
    }
}
