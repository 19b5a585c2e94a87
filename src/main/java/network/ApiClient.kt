package network

import com.evdator.ebook.api.APIRequest
import com.evdator.ebook.api.APIResponse
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * The entry API uses to send a request: one call per kind of request, each handed on unchanged to
 * the dispatcher of [config]. Typed request objects (Req*) go to their EbookApi endpoint, with the
 * given headers or with none; an [APIRequest] is sent to its own address.
 */
class ApiClient(private val config: ApiConfig) {

    /** Sends a generic request and returns the response with its JSON body as a map. */
    fun sendRequest(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> =
        config.dispatcher.requestRaw(request)

    /** Sends a generic request and reads its JSON body into [type]. */
    fun <T : Any> sendTyped(request: APIRequest, type: KClass<T>): Observable<T> =
        config.dispatcher.request(request, type)

    /** Sends a request object to its endpoint with the given headers (none when null). */
    fun <T, U> send(request: T, headers: Map<String, String>?): Observable<U> =
        config.dispatcher.sendWithHeaders(request, headers ?: emptyMap())

    /** Sends a request object to one of the endpoints that take no headers. */
    fun <T, U> sendObject(request: T): Observable<U> = config.dispatcher.send(request)

    /** Sends a request object to an address of the caller's choice. */
    fun <T, U> requestUrl(url: String, headers: Map<String, String>?, request: T): Observable<U> =
        config.dispatcher.requestUrl(url, headers ?: emptyMap(), request)
}
