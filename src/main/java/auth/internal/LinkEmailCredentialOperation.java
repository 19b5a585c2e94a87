/*
 * Links an email and password credential to the current user. The constructor requires both the
 * email and the password. After the service replies, execute builds a user from the returned
 * account, passes it with the new token to the token listener, and delivers the user wrapped as
 * the result.
 */
package auth.internal;

import app.loader.u0_2;

public final class LinkEmailCredentialOperation extends AuthOperation<Object, la.c_2> {

    public final ia.c_2 credential;

    public LinkEmailCredentialOperation(ia.c_2 credential) {
        super(2);
        this.credential = credential;
        // A null credential fails at this line with NullPointerException, before either message
        // check runs.
        u7.o_2.f(credential.f, "email cannot be null");
        u7.o_2.f(credential.g, "password cannot be null");
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new f1.g_2(this, 3);
        return builder.a();
    }

    @Override
    public final void execute() {
        // The user must be built before the listener call, because the listener receives it
        // together with the token reply.
        la.y_2 user = AuthApiClient.createUserAccount(app, accountInfo);
        userTokenListener.b(tokenResponse, user);
        la.s_2 result = new la.s_2(user);
        resultDelivered = true;
        resultCallback.a(result, null);
    }

    @Override
    public final String operationName() {
        return "linkEmailAuthCredential";
    }
}
