/*
 * Links a phone credential to the current user. PhoneLinkCallback makes the actual service call,
 * and execute then builds a user from the returned account, passes it with the token reply to the
 * token listener, and delivers the wrapped user.
 */
package auth.internal;

import app.loader.u0_2;

public final class LinkPhoneCredentialOperation extends AuthOperation<Object, la.c_2> {
    public final ia.w_2 phoneCredential;

    public LinkPhoneCredentialOperation(ia.w_2 phoneCredential) {
        super(2);
        this.phoneCredential = phoneCredential;
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        // PhoneLinkCallback installs the result callback and chooses the legacy or newer service
        // call.
        builder.a = new PhoneLinkCallback(this);
        return builder.a();
    }

    @Override
    public final void execute() {
        la.y_2 user = AuthApiClient.createUserAccount(app, accountInfo);
        userTokenListener.b(tokenResponse, user);
        la.s_2 result = new la.s_2(user);
        resultDelivered = true;
        resultCallback.a(result, null);
    }

    @Override
    public final String operationName() {
        return "linkPhoneAuthCredential";
    }
}
