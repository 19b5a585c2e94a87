/*
 * Reauthenticates the current user with an email-link credential wrapped in a request at
 * construction. After the service replies, execute builds a user from the returned account. If the
 * current user's I0 value differs from the returned user's g.f, ignoring case, it fails with
 * status 17024. Otherwise it updates the token listener and delivers the wrapped user.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import app.loader.p0_2;
import app.loader.u0_2;

public final class ReauthenticateEmailLinkOperation extends AuthOperation<Object, la.c_2> {

    public final p0_2 emailLinkRequest;

    public ReauthenticateEmailLinkOperation(ia.c_2 emailCredential) {
        super(2);
        // A null credential is rejected here before it is wrapped in a request.
        u7.o_2.i(emailCredential, "credential cannot be null or empty");
        this.emailLinkRequest = new p0_2(emailCredential);
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new c6.b_2(this);
        return builder.a();
    }

    @Override
    public final void execute() {
        la.y_2 user = AuthApiClient.createUserAccount(app, accountInfo);
        // On a mismatch the method returns before the token listener runs, so no token from this
        // reply is passed on.
        if (!this.user.I0().equalsIgnoreCase(user.g.f)) {
            Status status = new Status(17024, null);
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
        return "reauthenticateWithEmailLinkWithData";
    }
}
