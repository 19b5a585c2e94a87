/*
 * Holds the API key that configures the auth API. Equality and hash code depend only on that key,
 * so two options objects with the same key count as the same configuration.
 */
package auth.internal;

import java.util.Arrays;

public final class AuthApiOptions extends ApiOptions {

    public final String apiKey;

    public AuthApiOptions(String apiKey, AuthClientBuilder clientBuilder) {
        // The check runs before the key is stored, so no options object exists without passing it.
        u7.o_2.f(apiKey, "A valid API key must be provided");
        this.apiKey = apiKey;
    }

    @Override
    public final Object clone() {
        // The copy is built from the same key, so it equals the original and hashes the same.
        z0.p_2 holder = new z0.p_2(apiKey);
        return new AuthApiOptions((String) holder.g, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{apiKey});
    }

    @Override
    public final ApiOptions cloneOptions() {
        return (AuthApiOptions) clone();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AuthApiOptions)) {
            return false;
        }
        AuthApiOptions that = (AuthApiOptions) other;
        return u7.n.a(apiKey, that.apiKey);
    }
}
