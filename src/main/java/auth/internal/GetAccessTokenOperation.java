/*
 * Gets an access token for a refresh token. buildCall sets up the service call, asking for a
 * required feature only on the newer path. execute runs once the service has replied: it fills in
 * the refresh token when the reply lacks one, passes the reply and the user to the token listener,
 * and delivers the token result.
 */
package auth.internal;

import android.text.TextUtils;

import java.util.Objects;

import app.loader.d0_2;
import app.loader.e1_2;
import app.loader.u0_2;

public final class GetAccessTokenOperation extends AuthOperation<a4.a_2, la.c_2> {

    public final d0_2 refreshToken;

    public GetAccessTokenOperation(String refreshToken) {
        super(1);
        u7.o_2.f(refreshToken, "refresh token cannot be null");
        this.refreshToken = new d0_2(refreshToken);
    }

    @Override
    public final s7.n<AuthServiceClient, a4.a_2> buildCall() {
        s7.n.a_2 builder = new s7.n.a_2<>();
        builder.b = false;
        // A feature is required only when neither useLegacyApi nor skipFeatureCheck is set; with
        // either flag set, the array is null.
        builder.c = !useLegacyApi && !skipFeatureCheck ? new q7.d_2[]{u0_2.a} : null;
        builder.a = new f1.c_2(this, 4);
        return builder.a();
    }

    @Override
    public final void execute() {
        // When the reply has an empty token, the refresh token from the constructor is stored
        // before the listener sees the reply.
        if (TextUtils.isEmpty(tokenResponse.f)) {
            e1_2 response = tokenResponse;
            String token = refreshToken.f;
            Objects.requireNonNull(response);
            u7.o_2.e(token);
            response.f = token;
        }
        userTokenListener.b(tokenResponse, user);
        a4.a_2 tokenResult = la.i_2.a(tokenResponse.g);
        // resultDelivered is set before the callback runs.
        resultDelivered = true;
        resultCallback.a(tokenResult, null);
    }

    @Override
    public final String operationName() {
        return "getAccessToken";
    }
}
