package com.evdator.ebook.api;

import ae.ConnectionSpec;
import ae.OkHttpClient;
import ae.TlsVersion;

import be.Util;

import ui.util.e_2;

import java.util.concurrent.TimeUnit;

public final class OkHttpClientBuilder {
    public static final OkHttpClientBuilder INSTANCE = new OkHttpClientBuilder();

    private static final ConnectionSpec connectionSpec;

    private OkHttpClientBuilder() {
    }

    // Connection spec limited to TLS 1.0 through 1.2.
    static {
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.f);
        builder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2);
        connectionSpec = new ConnectionSpec(builder);
    }

    public final OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.s = Util.checkDuration("timeout", 30L, unit);
        builder.c = Util.toImmutableList(e_2.m(new ConnectionSpec[]{connectionSpec, ConnectionSpec.g}));
        builder.t = Util.checkDuration("timeout", 30L, unit);
        builder.u = Util.checkDuration("timeout", 30L, unit);
        return new OkHttpClient(builder);
    }
}
