package app.api;

import okhttp3.OkHttpClient;

import java.util.Objects;

/**
 * Utility that creates the {@link EbookApi} service for an API URL.
 */
public final class ServiceCreator {

    /**
     * Builds and returns the service for the target API,
     * after checking that {@code checked} is non-null.
     */
    public static EbookApi createService(ApiRequestClient apiClient,
            String apiUrl,
            OkHttpClient specBuilder,
            Object checked,
            String message) {
        // Build the client for the URL and create the service from it.
        EbookApi service = apiClient.createApiService(apiClient.buildRetrofit(apiUrl, specBuilder));

        // This check runs after the service is built, so a null checked value throws only once the
        // build has finished.
        Objects.requireNonNull(checked, message);
        return service;
    }
}
