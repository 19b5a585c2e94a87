/*
 * Builds, once at class load, the shared API descriptor that pairs an AuthClientBuilder with a new
 * client key under a fixed name.
 */
package auth.internal;

public final class AuthApi {
    public static final r7.a_2<AuthApiOptions> FIREBASE_AUTH_API;

    static {
        final r7.a_2.g_2 clientKey = new r7.a_2.g_2<>();
        final AuthClientBuilder builder = new AuthClientBuilder();
        FIREBASE_AUTH_API = new r7.a_2<>("InternalFirebaseAuth.FIREBASE_AUTH_API", builder, clientKey);
    }
}
