/*
 * Links a federated credential to the current user. The credential is converted into a service
 * request once, in the constructor. After the service replies, execute builds a user from the
 * returned account, updates the token listener with the token reply, and delivers the wrapped
 * user.
 */
package auth.internal;

import app.loader.o1_2;
import app.loader.u0_2;

public final class LinkFederatedCredentialOperation extends AuthOperation<Object, la.c_2> {

    public final o1_2 federatedCredential;

    public LinkFederatedCredentialOperation(ia.b_2 credential) {
        super(2);
        // Unlike the reauthentication operation, the conversion is called with null as its second
        // argument.
        this.federatedCredential = y9.c_2.h(credential, null);
    }

    @Override
    public final s7.n<AuthServiceClient, Object> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new f1.h_2(this);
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
        return "linkFederatedCredential";
    }
}
