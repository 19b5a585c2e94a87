/*
 * Factory that the API descriptor calls to create the concrete auth client for a context and
 * looper. It casts the generic options to AuthApiOptions, so an options object of any other type
 * fails with ClassCastException.
 */
package auth.internal;

import android.content.Context;
import android.os.Looper;

public final class AuthClientBuilder extends r7.a_2.a_3 {
    @Override
    public final r7.a_2.f_2 b(Context context,
                              Looper looper,
                              u7.c_2 clientSettings,
                              Object options,
                              s7.c_2 callbacks,
                              s7.j_2 listener) {
        AuthApiOptions authOptions = (AuthApiOptions) options;
        return new AuthClient(context, looper, clientSettings, authOptions, callbacks, listener);
    }
}
