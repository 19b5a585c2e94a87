/*
 * Supplies OkHttpClient instances that share one connection spec built at class load. Each
 * getClient call builds a new client with 30-second connect, read and write timeouts that accepts
 * that TLS spec or plain cleartext connections.
 */
package com.evdator.ebook.api;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;



import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;

public final class OkHttpClientBuilder {
    public static final OkHttpClientBuilder INSTANCE = new OkHttpClientBuilder();

    private static final ConnectionSpec connectionSpec;

    private OkHttpClientBuilder() {
    }

    // Connection spec limited to TLS 1.0 through 1.2.
    static {
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        // Starts from MODERN_TLS and then overrides only the allowed protocol versions.
        builder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2);
        connectionSpec = builder.build();
    }

    public final OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.connectionSpecs(CollectionsKt.listOf(new ConnectionSpec[]{connectionSpec, ConnectionSpec.CLEARTEXT}));
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        return builder.build();
    }
}
