package network

import app.api.ApiDispatcherImpl
import app.api.ApiRequestClient

/**
 * What an [ApiClient] sends through: the dispatcher over the Retrofit client (ApiRequestClient,
 * base URL and OkHttp set-up). Each ApiConfig builds its own dispatcher and client.
 */
class ApiConfig(
    val dispatcher: app.network.ApiClient = ApiDispatcherImpl(ApiRequestClient()),
)
