/*
 * Links an email-link credential to the current user. After the service replies, execute builds a
 * user from the returned account, passes that user with the token reply to the token listener, and
 * completes the result callback with the wrapped user. buildCall adds the feature requirement only
 * on the newer API path.
 */
package auth.internal;

import app.loader.u0_2;

public final class LinkEmailLinkOperation extends AuthOperation<Object, la.c_2> {
    public final ia.c_2 emailCredential;

    public LinkEmailLinkOperation(ia.c_2 emailCredential) {
        super(2);
        this.emailCredential = emailCredential;
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new z0.p_2(this, 8);
        return builder.a();
    }

    @Override
    public final void execute() {
        // The account record set by the service reply is turned into a user here, before the
        // listener and the callback need it.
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
