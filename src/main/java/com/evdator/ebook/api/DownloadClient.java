/*
 * Keeps one shared Retrofit-backed APIService, created at class load against a default domain and
 * rebuilt when a caller asks for a different base URL. The static block builds the shared
 * OkHttpClient with 30-second timeouts, then getApiClient builds the first Retrofit. changeDomain
 * later replaces both the static retrofit and apiInterface. Each Retrofit built here uses RxJava2
 * call adapters and Gson conversion over the same OkHttpClient.
 */
package com.evdator.ebook.api;

import okhttp3.OkHttpClient;


import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import service.APIService;

public final class DownloadClient {

    /**
     * Resolved once at class load; getApiClient uses it as the base URL of the first Retrofit.
     */
    private static final String COMMON_DOMAIN = ServerSetting.resolve("https://api.reader-service.example/");

    public static final DownloadClient INSTANCE = new DownloadClient();

    /**
     * Must be assigned before any Retrofit is built, since both builders pass it to
     * builder.client; the static block assigns it before calling getApiClient.
     */
    private static final OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    private static APIService apiInterface;

    private final Retrofit changeDomain(String domain) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(domain);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return retrofit;
    }

    // Rebuilds the service when the requested base URL differs from the current one.
    public final APIService getAPIService(String domain) {
        // An exact string comparison with the stored base URL as Retrofit prints it, so the
        // existing service is reused only when the domain string matches that form exactly.
        if (!domain.equals(retrofit.baseUrl().toString())) {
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
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        retrofit = builder.build();
        return retrofit;
    }

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.readTimeout(30L, unit);
        clientBuilder.writeTimeout(30L, unit);
        okHttpClient = clientBuilder.build();
        // Runs after okHttpClient is assigned, so the first Retrofit gets the configured client;
        // INSTANCE is already set because its field initializer comes before this block.
        Object create = INSTANCE.getApiClient().create(APIService.class);
        apiInterface = (APIService) create;
    }
}
