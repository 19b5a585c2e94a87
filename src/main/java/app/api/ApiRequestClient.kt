/*
 * Sends HTTP requests through Retrofit and OkHttp and returns RxJava2 Observables. There are two
 * paths. execute and executeRaw take a generic APIRequest, send it through the untyped ApiService
 * with a JSON body from toRequestBody, and map the raw Response with ResultAdapter or TaskRunner.
 * buildRequest and buildRequestWithHeaders pick a typed EbookApi method from the runtime class of
 * the request object. Every path builds a fresh Retrofit against BASE_URL and shares the one
 * httpClient held by the instance, while unlisted request types throw
 * NetworkErrors.retrofitNotImplemented at call time.
 */
package app.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import app.network.NetworkErrors
import app.result.ResultAdapter
import com.evdator.ebook.api.APIRequest
import com.evdator.ebook.api.APIResponse
import com.evdator.ebook.api.OkHttpClientBuilder
import com.evdator.ebook.api.request.ReqAppBoard
import com.evdator.ebook.api.request.ReqAppDeclaration
import com.evdator.ebook.api.request.ReqAppLogout
import com.evdator.ebook.api.request.ReqAppNoti
import com.evdator.ebook.api.request.ReqAppPolicy
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqAppSearchList
import com.evdator.ebook.api.request.ReqBookData
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqGetCPList
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqGetRecordReadBookList
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.request.ReqUserDeviceCheck
import com.evdator.ebook.api.request.ReqUserDeviceList
import com.evdator.ebook.api.request.ReqUserPwCheck
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * Implements ApiClient with httpClient as its only state; neither Retrofit nor any service proxy
 * is cached, so each call builds both again.
 */
class ApiRequestClient : ApiClient {

    /**
     * Returns a cold Observable, so nothing goes over the network until it is subscribed.
     * typeToken is passed to ResultAdapter together with the constant 1, and T is enforced only by
     * the cast at the end.
     */
    override fun <T : Any> execute(request: APIRequest, typeToken: kotlin.reflect.KClass<T>): Observable<T> {
        val baseUrl = request.absoluteString()
        // Retrofit with the call adapter only; the raw response body is mapped afterwards
        val builder = Retrofit.Builder()
        // Retrofit needs a base URL even though every ApiService method takes @Url. A relative
        // value from absoluteString is resolved against BASE_URL, and an absolute one replaces it.
        builder.baseUrl(BASE_URL)
        builder.client(httpClient)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        // No converter factory is added, so ApiService can only use RequestBody and ResponseBody,
        // which Retrofit handles with its built-in converters; any other body or return type would
        // be rejected by Retrofit.
        val api = builder.build().create(ApiService::class.java)
        // Create request body from parameters
        val body = toRequestBody(request.parameters)

        // The when has no else branch, so it must cover every APIRequest.Method value. Adding a
        // value to that type stops this from compiling until a branch is added here and in
        // executeRaw.
        val call = when (request.method) {
            // GET is the only branch that leaves out the body built above, so this code does not
            // send request.parameters for a GET.
            APIRequest.Method.get -> api.getRequest(baseUrl, request.headers)

            // DELETE, POST and PUT send the same JSON body together with request.headers. With
            // null parameters that body is empty and has no content type.
            APIRequest.Method.delete -> api.deleteRequest(baseUrl, body, request.headers)

            APIRequest.Method.post -> api.postRequest(baseUrl, body, request.headers)

            APIRequest.Method.put -> api.putRequest(baseUrl, body, request.headers)
        }

        // The cast to Observable<T> is unchecked because of type erasure. If typeToken does not match T,
        // the mismatch only surfaces where the result is consumed.
        return call.observeOn(Schedulers.io()).map(ResultAdapter(typeToken, 1)) as Observable<T>
    }

    /**
     * Only four request types are served here; any other type throws retrofitNotImplemented. That
     * throw happens synchronously at call time rather than arriving as a failed Observable.
     */
    override fun <T, U> buildRequest(request: T): Observable<U> =
        when (request) {
            is ReqGetCPList -> {
                // Each branch builds a new Gson-backed Retrofit and EbookApi proxy, then returns
                // the Observable that the proxy method gives for the request object. The trailing
                // cast to Observable<U> is unchecked.
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getCpList(request as ReqGetCPList)
            }
            is ReqAppPolicy -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getPolicy(request as ReqAppPolicy)
            }
            is ReqPwdChange -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.changePassword(request as ReqPwdChange)
            }
            is ReqUpdateCheck -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.checkAppUpdate(request as ReqUpdateCheck)
            }
            else -> throw NetworkErrors.retrofitNotImplemented
        } as Observable<U>

    @Throws(Exception::class)
    override fun <T, U> executeWithUrl(
        url: String,
        headers: Map<String, String>,
        params: T,
    ): Observable<U> = throw NetworkErrors.retrofitNotImplemented

    /**
     * Uses the same dispatch as buildRequest, but for a larger set of request types whose EbookApi
     * methods also take headers, and the headers map is passed through unchanged. The first
     * matching is check wins, so order matters only if one request class extends another.
     */
    override fun <T, U> buildRequestWithHeaders(request: T, headers: Map<String, String>): Observable<U> {
        return when (request) {
            is ReqEbookAppLogin -> {
                // Branches differ only in request class and EbookApi method. A new request type
                // needs its own branch here; otherwise it falls to the else and throws before any
                // Observable exists.
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.loginEbookApp(request as ReqEbookAppLogin, headers)
            }

            is ReqAppReLogin -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.reactivateUser(request as ReqAppReLogin, headers)
            }

            is ReqAppLogout -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.logout(request as ReqAppLogout, headers)
            }

            is ReqUserDeviceCheck -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.checkDevice(request as ReqUserDeviceCheck, headers)
            }

            is ReqUserDeviceList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getDeviceList(request as ReqUserDeviceList, headers)
            }

            is ReqGetHomeBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getHomeBookList(request as ReqGetHomeBookList, headers)
            }

            is ReqGetHomeBookInfoList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getHomeBookInfoList(request as ReqGetHomeBookInfoList, headers)
            }

            is ReqGetContentLike -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateContentLike(request as ReqGetContentLike, headers)
            }

            is ReqGetCategoryBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getCategoryBookList(request as ReqGetCategoryBookList, headers)
            }

            is ReqGetCategoryList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getCategoryList(request as ReqGetCategoryList, headers)
            }

            is ReqGetAppNotice -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getAppNotice(request as ReqGetAppNotice, headers)
            }

            is ReqGetAppBook -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getAppBook(request as ReqGetAppBook, headers)
            }

            is ReqGetReadBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadBookSyncInfo(request as ReqGetReadBookList, headers)
            }

            is ReqGetReadBookEdit -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadBook(request as ReqGetReadBookEdit, headers)
            }

            is ReqGetReadBookSync -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadBookSyncDetail(request as ReqGetReadBookSync, headers)
            }

            is ReqSetReadBookUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReadBook(request as ReqSetReadBookUpdate, headers)
            }

            is ReqGetReadingNoteBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadingNoteBookList(request as ReqGetReadingNoteBookList, headers)
            }

            is ReqGetReadingNoteBookAnnotationList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadingNoteSyncInfo(request as ReqGetReadingNoteBookAnnotationList, headers)
            }

            is ReqSetReadingNoteUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReadingNote(request as ReqSetReadingNoteUpdate, headers)
            }

            is ReqSetReadingNoteListUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReadingNoteList(request as ReqSetReadingNoteListUpdate, headers)
            }

            is ReqGetReportBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReportBookList(request as ReqGetReportBookList, headers)
            }

            is ReqGetReportList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReportSyncInfo(request as ReqGetReportList, headers)
            }

            is ReqSetReportUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReport(request as ReqSetReportUpdate, headers)
            }

            is ReqSetReportCommentUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReportComment(request as ReqSetReportCommentUpdate, headers)
            }

            is ReqGetReportIsopenUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReportOpenStatus(request as ReqGetReportIsopenUpdate, headers)
            }

            is ReqGetDiscussionBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getDiscussionBookList(request as ReqGetDiscussionBookList, headers)
            }

            is ReqGetDiscussionList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getDiscussionList(request as ReqGetDiscussionList, headers)
            }

            is ReqSetDiscussionCommentUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateDiscussionComment(request as ReqSetDiscussionCommentUpdate, headers)
            }

            is ReqAppNoti -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getAlarm(request as ReqAppNoti, headers)
            }

            is ReqAppBoard -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getBoard(request as ReqAppBoard, headers)
            }

            is ReqDownload -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.submitOrder(request as ReqDownload, headers)
            }

            is ReqDelDownBook -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getDownloadBookStatus(request as ReqDelDownBook, headers)
            }

            is ReqAppDeclaration -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getCopyrightDeclaration(request as ReqAppDeclaration, headers)
            }

            is ReqAppSearchList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.searchBooks(request as ReqAppSearchList, headers)
            }

            is ReqGetRecordReadBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getReadBookRecord(request as ReqGetRecordReadBookList, headers)
            }

            is ReqGetRecordYearReadBookList -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getYearReadBookRecord(request as ReqGetRecordYearReadBookList, headers)
            }

            is ReqSetReadingTimeUpdate -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.updateReadingTime(request as ReqSetReadingTimeUpdate, headers)
            }

            is ReqEventService -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.checkEventExist(request as ReqEventService, headers)
            }

            is ReqChallengeStart -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.startChallenge(request as ReqChallengeStart, headers)
            }

            is ReqChallengeEnd -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.endChallenge(request as ReqChallengeEnd, headers)
            }

            is ReqUserPwCheck -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.checkUserPassword(request as ReqUserPwCheck, headers)
            }

            is ReqBookData -> {
                val service = createApiService(buildRetrofit(BASE_URL, httpClient))
                service.getBookDetail(request as ReqBookData, headers)
            }
            else -> throw NetworkErrors.retrofitNotImplemented
        } as Observable<U>
    }

    /**
     * Follows the same request path as execute, but maps the response with a TaskRunner built from
     * the resolved URL and the constant 0, then casts the result to a pair of APIResponse and a
     * map.
     */
    override fun executeRaw(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> {
        val baseUrl = request.absoluteString()
        // Retrofit with the call adapter only; the raw response body is mapped afterwards
        val builder = Retrofit.Builder()
        builder.baseUrl(BASE_URL)
        builder.client(httpClient)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        val api = builder.build().create(ApiService::class.java)
        val body = toRequestBody(request.parameters)

        // Must stay in step with execute: both choose the same ApiService method for each Method
        // value, and both leave the body out for GET.
        val call = when (request.method) {
            APIRequest.Method.get -> api.getRequest(baseUrl, request.headers)
            APIRequest.Method.delete -> api.deleteRequest(baseUrl, body, request.headers)
            APIRequest.Method.post -> api.postRequest(baseUrl, body, request.headers)
            APIRequest.Method.put -> api.putRequest(baseUrl, body, request.headers)
        }

        // observeOn moves only the map and later operators onto the io scheduler. It does not
        // choose the thread on which Retrofit runs the call, which depends on how the subscriber
        // subscribes.
        return call.observeOn(Schedulers.io()).map(TaskRunner(baseUrl, 0)) as Observable<Pair<APIResponse, Map<String, Any>>>
    }

    /**
     * Read once when the instance is constructed and handed to every Retrofit built here, so all
     * requests share whatever timeouts, interceptors and connection pool this one client carries.
     */
    val httpClient = OkHttpClientBuilder.INSTANCE.getClient()

    // Retrofit with call adapter and converter factories, used for the typed service
    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not a
        // valid HTTP or HTTPS URL. That error surfaces synchronously from buildRequest or
        // buildRequestWithHeaders, not through the Observable.
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The Gson converter is what lets EbookApi declare request and response types other than
        // RequestBody and ResponseBody.
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(client)
        return builder.build()
    }

    /**
     * Retrofit.create returns a dynamic proxy for EbookApi; a new proxy is made on each call
     * because the Retrofit passed in is new each time.
     */
    fun createApiService(retrofit: Retrofit): EbookApi = retrofit.create(EbookApi::class.java)

    companion object {
        // This is a getter, not a stored value: every read calls ServerSetting.resolve again with
        // the same default, so whatever resolve returns at that moment becomes the base for the
        // next Retrofit built.
        private val BASE_URL: String get() = com.evdator.ebook.api.ServerSetting.resolve("https://api.reader-app.example/")

        // Serializes the parameters as a JSON body; no parameters give an empty body
        @JvmStatic
        fun toRequestBody(map: Map<*, *>?): RequestBody {
            // Only null yields the empty body. Example: null gives a zero-length body with no
            // Content-Type, while an empty map still reaches the JSON line below and is sent as
            // the two characters {}.
            if (map == null) {
                return RequestBody.create(null, "")
            }
            // JSONObject turns the map into a JSON object; for example mapOf("page" to 2) becomes
            // {"page":2}, encoded as UTF-8 because of the charset in the media type.
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSONObject(map).toString())
        }
    }

    /**
     * These are untyped endpoints that return the whole Retrofit Response. With the RxJava2
     * adapter, a 4xx or 5xx reply is therefore emitted as a normal item, and only transport
     * failures reach onError; any status handling is left to the mapper applied in execute or
     * executeRaw.
     */
    interface ApiService {
        @GET
        fun getRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
        ): Observable<Response<ResponseBody>>

        @POST
        fun postRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>,
        ): Observable<Response<ResponseBody>>

        /**
         * PUT takes the same url, body and headers as POST and differs only in the HTTP verb sent.
         */
        @PUT
        fun putRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>,
        ): Observable<Response<ResponseBody>>

        @HTTP(method = "DELETE", hasBody = true)
        fun deleteRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>,
        ): Observable<Response<ResponseBody>>
    }
}
