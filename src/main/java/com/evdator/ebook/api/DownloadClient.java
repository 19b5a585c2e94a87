package com.evdator.ebook.api;

import ae.OkHttpClient;

import be.Util;

import java.util.concurrent.TimeUnit;

import app.net.Retrofit;

import re.g_2;

import se.a_2;

import service.APIService;

public final class DownloadClient {

    private static final String COMMON_DOMAIN = "https://api.reader-service.example/";

    public static final DownloadClient INSTANCE = new DownloadClient();

    private static final OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    private static APIService apiInterface;

    private final Retrofit changeDomain(String domain) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(domain);
        g_2 callAdapterFactory = g_2.b();
        builder.e.add(callAdapterFactory);
        a_2 converterFactory = a_2.c();
        builder.d.add(converterFactory);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return retrofit;
    }

    // Rebuilds the service when the requested base URL differs from the current one.
    public final APIService getAPIService(String domain) {
        if (!domain.equals(retrofit.c.i)) {
            Object create = changeDomain(domain).create(APIService.class);
            apiInterface = (APIService) create;
        }
        return apiInterface;
    }

    private DownloadClient() {
    }

    private final Retrofit getApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(COMMON_DOMAIN);
        g_2 callAdapterFactory = g_2.b();
        builder.e.add(callAdapterFactory);
        a_2 converterFactory = a_2.c();
        builder.d.add(converterFactory);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return retrofit;
    }

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.s = Util.checkDuration("timeout", 30L, unit);
        clientBuilder.t = Util.checkDuration("timeout", 30L, unit);
        clientBuilder.u = Util.checkDuration("timeout", 30L, unit);
        okHttpClient = new OkHttpClient(clientBuilder);
        Object create = INSTANCE.getApiClient().create(APIService.class);
        apiInterface = (APIService) create;
    }
}
