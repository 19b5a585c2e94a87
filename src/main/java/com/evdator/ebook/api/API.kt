/*
 * Wraps the app's server calls in RxJava Observables that subscribe on the IO scheduler and create
 * a new ApiClient for each send. The companion's header-map request overload passes every response
 * through tokenValidator. On result -1002, tokenValidator logs in again through validateToken and
 * handleLoginResult, stores the new token in ReadBookManager, and sends the same request once
 * more. Instance methods such as GetNotiList build a request object from their arguments, send it,
 * and turn a non-zero result into an error from makeErrorMsg, in some methods after onError's
 * session-expiry step. They then map the response into a view model with the matching converter.
 * The companion also offers the converters, request builders and result checks as standalone
 * functions; these take an API instance to reach the private error helpers.
 */
package com.evdator.ebook.api

import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.api.request.ReqAppBoard
import com.evdator.ebook.api.request.ReqAppDeclaration
import com.evdator.ebook.api.request.ReqAppLogout
import com.evdator.ebook.api.request.ReqAppNoti
import com.evdator.ebook.api.request.ReqAppPolicy
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqAppSearchList
import com.evdator.ebook.api.request.ReqBukersBaseObject
import com.evdator.ebook.api.request.ReqGetCPList
import com.evdator.ebook.api.request.ReqGetRecordReadBookList
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResAppBoard
import com.evdator.ebook.api.response.ResAppDeclaration
import com.evdator.ebook.api.response.ResAppLogout
import com.evdator.ebook.api.response.ResAppNoti
import com.evdator.ebook.api.response.ResAppPolicy
import com.evdator.ebook.api.response.ResBaseObject
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResGetCPList
import com.evdator.ebook.api.response.ResGetRecordReadBookList
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResGetSearchList
import com.evdator.ebook.db.data.Book
import app.network.NetworkErrors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import app.sync.ReadBookManager
import network.ApiClient
import network.ApiConfig
import app.registry.ServiceRegistry
import session.SessionExpiry
import java.util.Locale
import kotlin.reflect.KClass

class API {

    /**
     * Holds the transport, converter and check functions. Of these, tokenValidator, validateToken
     * and handleLoginResult read or write ReadBookManager.token, and toSearchList writes to
     * ServiceRegistry.bookRepo.
     */
    companion object {

        /**
         * Sends an APIRequest and returns the response paired with a map, with no result check and
         * no token retry. Observable.just with subscribeOn means the flatMap, and so the client
         * call, runs on an IO thread only once something subscribes.
         */
        fun request(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> {
            return Observable.just(request)
                    .subscribeOn(Schedulers.io())
                    .flatMap { ApiClient(ApiConfig()).sendRequest(it) }
        }

        /**
         * Same path as the untyped overload, except the client decodes into classOfT; there is no
         * result check and no token retry.
         */
        fun <T : Any> request(request: APIRequest, classOfT: KClass<T>): Observable<T> {
            return Observable.just(request)
                    .subscribeOn(Schedulers.io())
                    .flatMap<T> { ApiClient(ApiConfig()).sendTyped(it, classOfT) }
        }

        // 요청 후 토큰 유효성 검사 및 필요시 토큰 갱신 후 요청 재수행
        fun <T : ReqBukersBaseObject, U : ResBaseObject> request(requestObject: T, map: Map<String, String>?): Observable<U> {
            // map may be null and is passed to send unchanged for the first attempt. A retry after
            // a token refresh sends only an Authorization header built from the refreshed token,
            // so any other headers in map are not resent. compose has to come after the send so
            // that tokenValidator sees the decoded response.
            return Observable.just(requestObject)
                    .subscribeOn(Schedulers.io())
                    .flatMap<U> { ApiClient(ApiConfig()).send(it, map) }
                    .compose(tokenValidator<U, T>(requestObject))
        }

        /**
         * No header map and no tokenValidator, so a -1002 result reaches the caller unchanged.
         * GetPolicyList and GetCPList take this path because they name two type arguments and pass
         * one argument.
         */
        fun <T, U> request(o: T): Observable<U> {
            return Observable.just(o)
                    .subscribeOn(Schedulers.io())
                    .flatMap<U> { ApiClient(ApiConfig()).sendObject(it) }
        }

        /**
         * Starts from a placeholder true so that the URL call happens inside flatMap on the IO
         * thread at subscription, not when this method is called.
         */
        fun <T, U> request(url: String, map: Map<String, String>?, o: T): Observable<U> {
            return Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .flatMap<U> { ApiClient(ApiConfig()).requestUrl(url, map, o) }
        }

        /**
         * 토큰 만료(-1002) 응답일 경우 토큰 갱신 후 같은 요청을 새 토큰으로 다시 수행
         */
        private fun <T : ResBaseObject, U : ReqBukersBaseObject> tokenValidator(req: U): ObservableTransformer<T, T> {
            // Built as a transformer so request can attach it with compose. The same req instance
            // is sent again on retry, so it must still be valid to send after the first call.
            return ObservableTransformer { upstream ->
                upstream.flatMap<T> { res ->
                    if (res.result == -1002) {
                        // defer is needed because the header string reads ReadBookManager.token.
                        // If the string were built eagerly it would hold the old token, because
                        // validateToken has not run yet when this lambda executes. The retried
                        // response is emitted without another check, so one call refreshes at most
                        // once. If validateToken fails, its error replaces the response.
                        validateToken().andThen(Observable.defer<T> {
                            ApiClient(ApiConfig()).send(req, mapOf(Pair("Authorization", "Bearer ${ReadBookManager.token}")))
                        })
                    } else {
                        Observable.just(res)
                    }
                }
            }
        }

        /**
         * 토큰 갱신 api 호출 및 token 값 갱신
         */
        private fun validateToken(): Completable {
            // The re-login request is authorised with the token currently held, which is the token
            // the server has just reported as expired.
            val login: Observable<ResEbookAppLogin> = ApiClient(ApiConfig())
                    .send(ReqAppReLogin(), mapOf(Pair("Authorization", "Bearer ${ReadBookManager.token}")))
            // Exceptions thrown by handleLoginResult inside flatMapCompletable come out as the
            // Completable's error, so andThen never runs the retried request.
            return login.flatMapCompletable { handleLoginResult(it) }
        }

        /**
         * Copies each alarm into a new Noti with no, type, title, content and date. A total of 0
         * or less leaves NotiList's own default. For example, total 5 with two alarms gives total
         * 5 and two Noti entries.
         */
        @JvmStatic
        fun toNotiList(res: ResAppNoti): NotiList {
                val result = NotiList()

                if (res.total > 0) {
                    result.total = res.total
                }

                if (res.alarms.isNotEmpty()) {
                    for (noti in res.alarms) {
                        result.alarms.add(
                            Noti().apply {
                                no = noti.no
                                type = noti.type
                                title = noti.title
                                content = noti.content
                                date = noti.date
                            }
                        )
                    }
                }
                return result
        }

        /**
         * Fills three separate lists from one response. Notices copy the common fields; events
         * also copy banner, start and end; FAQs use q and a instead of type, title and content.
         * Any of notices, events or faqs may be null or empty, which leaves that list as NotiList
         * created it.
         */
        @JvmStatic
        fun toBoardList(res: ResAppBoard): NotiList {
                val result = NotiList()
                if (res.total > 0) {
                    result.total = res.total
                }

                res.notices?.let {
                    if (it.isNotEmpty()) {
                        for (noti in it) {
                            result.notices.add(
                                Noti().apply {
                                    no = noti.no
                                    this.type = noti.type
                                    title = noti.title
                                    content = noti.content
                                    date = noti.date
                                }
                            )
                        }
                    }
                }

                res.events?.let {
                    if (it.isNotEmpty()) {
                        for (noti in it) {
                            result.events.add(
                                Noti().apply {
                                    no = noti.no
                                    this.type = noti.type
                                    title = noti.title
                                    content = noti.content
                                    banner = noti.banner
                                    start = noti.start
                                    end = noti.end
                                    date = noti.date
                                }
                            )
                        }
                    }
                }

                res.faqs?.let {
                    if (it.isNotEmpty()) {
                        for (faq in it) {
                            result.faqs.add(
                                FAQ().apply {
                                    no = faq.no
                                    q = faq.q
                                    a = faq.a
                                    date = faq.date
                                }
                            )
                        }
                    }
                }

                return result
        }

        /**
         * Unlike the other converters, this copies total even when it is 0 or negative. A null or
         * empty companys list gives no entries; each company copies code, name, logourl, color,
         * subname and mode.
         */
        @JvmStatic
        fun toCPList(res: ResGetCPList): CPList {
                val result = CPList()
                result.total = res.total
                res.companys.let { cps ->
                    if (!cps.isNullOrEmpty()) {
                        for (cp in cps) {
                            result.companys.add(
                                Companys().apply {
                                    code = cp.code
                                    name = cp.name
                                    logourl = cp.logourl
                                    color = cp.color
                                    subname = cp.subname
                                    mode = cp.mode
                                }
                            )
                        }
                    }
                }
                return result
        }

        /**
         * Has a side effect before conversion: the non-"R" items are saved through
         * ServiceRegistry.bookRepo.saveBooks, which is called even when the filtered list is
         * empty. The returned SearchList still holds every item, "R" ones included, with
         * reportcount as well. For example, three items of which one is "R" save two Books and
         * return three SeachItems.
         */
        @JvmStatic
        fun toSearchList(res: ResGetSearchList): SearchList {
                // "R" 타입을 제외한 검색 결과를 도서 정보로 저장
                res.items.let {
                    ServiceRegistry.bookRepo.saveBooks(it.filterNot { item ->
                        "R" == item.type
                    }.map { item ->
                        Book().apply {
                            title = item.title
                            bookcode = item.code
                            subtitle = item.subtitle
                            writer = item.writer
                            publisher = item.publisher
                            publishdate = item.publishdate
                            coverurl = item.coverurl
                            thumburl = item.thumburl
                            category = item.category
                            filetype = item.filetype
                            limitage = item.limitage
                        }
                    }.toMutableList())
                }
                val result = SearchList()
                result.message = res.message
                result.imageBaseUrl = res.imageBaseUrl
                // A total of 0 or less keeps SearchList's default.
                if (res.total > 0) result.total = res.total

                if (!res.items.isNullOrEmpty()) {
                    for (read in res.items) {
                        result.items.add(
                            SeachItem().apply {
                                title = read.title
                                code = read.code
                                type = read.type
                                subtitle = read.subtitle
                                writer = read.writer
                                publisher = read.publisher
                                publishdate = read.publishdate
                                coverurl = read.coverurl
                                thumburl = read.thumburl
                                category = read.category
                                filetype = read.filetype
                                limitage = read.limitage
                                reportcount = read.reportcount
                            }
                        )
                    }
                }

                return result
        }

        /**
         * message and imageBaseUrl are copied unconditionally, and total follows the same
         * above-zero rule as toNotiList. Each declaration's no, userid, title, content and date go
         * into NotiList.declarations rather than alarms or notices.
         */
        @JvmStatic
        fun toDeclarationList(res: ResAppDeclaration): NotiList {
                val result = NotiList()
                result.message = res.message
                result.imageBaseUrl = res.imageBaseUrl
                if (res.total > 0) {
                    result.total = res.total
                }

                res.declarations.let { declark ->
                    if (!declark.isNullOrEmpty()) {
                        for (noti in declark) {
                            result.declarations.add(
                                Noti().apply {
                                    no = noti.no
                                    userid = noti.userid
                                    title = noti.title
                                    content = noti.content
                                    date = noti.date
                                }
                            )
                        }
                    }
                }
                return result
        }

        /**
         * Builds four sections: periods, recommends, per-media categories and authors.
         * imageBaseUrl and total must be non-null, because the !! operators throw
         * NullPointerException otherwise; in the calling Rx chain that exception becomes an error.
         * Null or empty lists leave their section as ReadReCordList created it.
         */
        @JvmStatic
        fun toRecordReadBookList(res: ResGetRecordReadBookList): ReadReCordList {
                val result = ReadReCordList()
                result.message = res.message
                result.imageBaseUrl = res.imageBaseUrl!!
                if (res.total!! > 0) result.total = res.total!!

                if (!res.periods.isNullOrEmpty()) {
                    res.periods?.forEach { read ->
                        result.periods.add(
                            Period().apply {
                                year = read.year
                                month = read.month
                                total = read.total
                                ebook = read.ebook
                                audio = read.audio
                                treadingtime = read.treadingtime
                            }
                        )
                    }
                }

                // The response field is recommands and the result field is recommends; each entry
                // carries name, total and readcount.
                if (!res.recommands.isNullOrEmpty()) {
                    res.recommands?.forEach { recommend ->
                        result.recommends.add(
                            Recommend().apply {
                                name = recommend.name
                                total = recommend.total
                                readcount = recommend.readcount
                            }
                        )
                    }
                }

                res.categorys?.let { cetagory ->
                    if (null !== cetagory.ebook) {
                        result.categorys.ebook.total = cetagory.ebook?.total!!
                        cetagory.ebook?.category?.let { categorys ->
                            categorys.forEach {
                                result.categorys.ebook.category.add(Category().apply {
                                    total = it.total
                                    code = it.code
                                    name = it.name
                                    percent = it.percent
                                    it.subcategory?.let {
                                        it.forEach {
                                            subcategory.add(Category().apply {
                                                code = it.code
                                                name = it.name
                                                percent = it.percent
                                            })
                                        }
                                    }
                                })
                            }
                        }
                    }

                    // Follows the ebook branch for audio, with the same requirement that total is
                    // non-null.
                    if (null !== cetagory.audio) {
                        result.categorys?.audio?.total = cetagory.audio?.total!!
                        cetagory.audio?.category?.let { categorys ->
                            categorys.forEach {
                                result.categorys.audio.category.add(Category().apply {
                                    total = it.total
                                    code = it.code
                                    name = it.name
                                    percent = it.percent
                                    it.subcategory?.let {
                                        it.forEach {
                                            subcategory.add(Category().apply {
                                                code = it.code
                                                name = it.name
                                                percent = it.percent
                                            })
                                        }
                                    }
                                })
                            }
                        }
                    }
                }

                // A null authors list is treated as empty.
                if (!res.authors.isNullOrEmpty()) {
                    res.authors?.forEach { author ->
                        result.authors.add(
                            Author().apply {
                                name = author.name
                                count = author.count
                            }
                        )
                    }
                }
                return result
        }

        /**
         * The checks run in this order: a missing token, then a non-zero result or an empty token,
         * then the tracker rejecting the token. Each failure throws an error with the server
         * message. ReadBookManager.token is overwritten only after all three checks pass, so a
         * failed refresh keeps the old token. For example, result 0 with token "" throws at the
         * second check and never reaches the tracker.
         */
        @JvmStatic
        fun handleLoginResult(res: ResEbookAppLogin): Completable {
                val token = res.token ?: throw NetworkErrors.create(res.message)
                if (res.result != 0 || token.isEmpty()) {
                    throw NetworkErrors.create(res.message)
                }
                if (!ServiceRegistry.tracker.updateToken(token)) {
                    throw NetworkErrors.create(res.message)
                }
                ReadBookManager.token = token
                return Completable.complete()
        }

        // The steps of the calls below under the names the app's Rx functions (app.data,
        // app.dispatch, app.callback ...) call them by.

        fun <T : ReqBukersBaseObject, U : ResBaseObject> requestWithHeaders(map: Map<String, String>?, requestObject: T): Observable<U> =
            request(requestObject, map)

        /** requestWithHeaders for a caller that does not name the answer type: the answer as a ResBaseObject. */
        @JvmName("requestWithHeadersBase")
        fun requestWithHeaders(map: Map<String, String>?, requestObject: ReqBukersBaseObject): Observable<ResBaseObject> =
            request<ReqBukersBaseObject, ResBaseObject>(requestObject, map)

        /**
         * Alias of the untyped APIRequest overload.
         */
        fun requestSimple(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> = request(request)

        /**
         * Alias of the single-argument request, so no headers and no token retry.
         */
        fun <T, U> requestItem(o: T): Observable<U> = request(o)

        /**
         * Each request builder unpacks its tuple in order into setData, so the tuple order must
         * match setData's parameter order. For example, GetNotiList builds Triple(mode, page,
         * size).
         */
        @JvmStatic
        fun toNotiRequest(args: Triple<Int, Int, Int>): ReqAppNoti =
            ReqAppNoti().apply { setData(args.first, args.second, args.third) }

        @JvmStatic
        fun toBoardRequest(args: Quadruple<String, Int, Int, Int>): ReqAppBoard =
            ReqAppBoard().apply { setData(args.first, args.second, args.third, args.fourth) }

        @JvmStatic
        fun toPolicyRequest(args: Pair<String, Int>): ReqAppPolicy =
            ReqAppPolicy().apply { setData(args.first, args.second) }

        /**
         * Sets the same empty-string data that LogOut uses.
         */
        @JvmStatic
        fun toLogoutRequest(value: String): ReqAppLogout = ReqAppLogout().apply { setData("") }

        @JvmStatic
        fun toCPRequest(args: Triple<String, String, Int>): ReqGetCPList =
            ReqGetCPList().apply { setData(args.first, args.second, args.third) }

        /**
         * Builds a search request from a (keyword, page) pair, the same pair GetSearchList
         * creates.
         */
        @JvmStatic
        fun requestWithParams(args: Pair<String, Int>): ReqAppSearchList =
            ReqAppSearchList().apply { setData(args.first, args.second) }

        /**
         * Tuple order is (type, bookcode, disscussion, declaration, page, size, sort), the same
         * order GetDeclarationList packs.
         */
        @JvmStatic
        fun toDeclarationRequest(args: Septuple<String, String, String, Declaration, Int, Int, Int>): ReqAppDeclaration =
            ReqAppDeclaration().apply { setData(args.first, args.second, args.third, args.fourth, args.fifth, args.sixth, args.seventh) }

        @JvmStatic
        fun toYearReadBookRequest(args: Pair<String, Int>): ReqGetRecordYearReadBookList =
            ReqGetRecordYearReadBookList().apply { setData(args.first, args.second) }

        /**
         * Sent without a header map, so it carries no Authorization header and gets no -1002
         * retry.
         */
        @JvmStatic
        fun requestPolicy(req: ReqAppPolicy): Observable<ResAppPolicy> = request(req)

        @JvmStatic
        fun requestCPList(req: ReqGetCPList): Observable<ResGetCPList> = request(req)

        /**
         * Passes an Authorization header and therefore goes through tokenValidator. The token
         * argument is used only for the first attempt; a retry uses the refreshed
         * ReadBookManager.token.
         */
        @JvmStatic
        fun getRecordReadBookList(token: String, req: ReqGetRecordReadBookList): Observable<ResGetRecordReadBookList> =
            request(req, mapOf(Pair("Authorization", "Bearer $token")))

        @JvmStatic
        fun requestRecordYearReadBookList(token: String, req: ReqGetRecordYearReadBookList): Observable<ResGetRecordYearReadBookList> =
            request(req, mapOf(Pair("Authorization", "Bearer $token")))

        // Result checks: result 0 passes; anything else throws the server's message, after
        // session-expiry handling where the call does it.

        @JvmStatic
        fun filterNoti(api: API, res: ResAppNoti): Boolean {
            // Takes an API instance only to reach its private makeErrorMsg, which the companion
            // may call. The function either returns true or throws, so inside filter it passes
            // every success and ends the stream with the error.
            if (res.result != 0) throw api.makeErrorMsg(res.message)
            return true
        }

        @JvmStatic
        fun isValidCpList(api: API, res: ResGetCPList): Boolean {
            if (res.result != 0) throw api.makeErrorMsg(res.message)
            return true
        }

        @JvmStatic
        fun checkSearchResult(api: API, res: ResGetSearchList): Boolean {
            if (res.result != 0) throw api.makeErrorMsg(res.message)
            return true
        }

        @JvmStatic
        fun isAppDeclarationValid(api: API, res: ResAppDeclaration): Boolean {
            if (res.result != 0) throw api.makeErrorMsg(res.message)
            return true
        }

        @JvmStatic
        fun checkYearReadBookResult(api: API, res: ResGetRecordYearReadBookList): Boolean {
            // Runs onError before throwing, so an auth-related code triggers session-expiry
            // handling ahead of the error.
            if (res.result != 0) {
                api.onError(res.result)
                throw api.makeErrorMsg(res.message)
            }
            return true
        }

        @JvmStatic
        fun checkPolicyResult(type: String, api: API, res: ResAppPolicy): Boolean {
            if (res.result == 0) return true
            // Type "P" skips session-expiry handling but still throws the message error.
            if (type != "P") api.onError(res.result)
            throw api.makeErrorMsg(res.message)
        }
    }

    // 새소식 요청에 대한 Flow 변환 코드 정리
    fun GetNotiList(token: String, mode: Int, page: Int, size: Int): Observable<NotiList> {
        // The Triple is turned into the request inside map, so building the request also runs on
        // the IO thread. The header map makes the send go through tokenValidator.
        return Observable.just(Triple(mode, page, size))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqAppNoti()
                req.setData(it.first, it.second, it.third)
                req
            }
            .flatMap { request<ReqAppNoti, ResAppNoti>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                // A non-zero result becomes makeErrorMsg's error, including a -1002 still present
                // after the single refresh. This method does no onError session handling.
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
            .map { toNotiList(it) }
    }

    // 게시물 목록 요청에 대한 Flow 변환 코드 정리
    fun GetBoardList(token: String, type: String, page: Int, size: Int, mode: Int): Observable<NotiList> {
        // The tuple order (type, page, size, mode) differs from the parameter order and follows
        // ReqAppBoard.setData's arguments.
        return Observable.just(Quadruple(type, page, size, mode))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqAppBoard()
                req.setData(it.first, it.second, it.third, it.fourth)
                req
            }
            .flatMap { request<ReqAppBoard, ResAppBoard>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
            .map { toBoardList(it) }
    }

    // 이용약관 및 정책 목록 요청에 대한 Flow 변환 코드 정리
    fun GetPolicyList(type: String, page: Int): Observable<ResAppPolicy> {
        // Uses the single-argument request, so no Authorization header is sent and the token
        // refresh step never applies.
        return Observable.just(Pair(type, page))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqAppPolicy()
                req.setData(it.first, it.second)
                req
            }
            .flatMap { request<ReqAppPolicy, ResAppPolicy>(it) }
            .filter {
                if (it.result == 0) {
                    true
                } else {
                    // For any type other than "P", an auth-related code triggers session expiry
                    // before the error.
                    if (type != "P") onError(it.result)
                    throw makeErrorMsg(it.message)
                }
            }
    }

    // 로그아웃 요청 및 결과 에러 처리
    fun LogOut(token: String): Observable<ResAppLogout> {
        // The emitted empty string is ignored; it only starts the chain on the IO thread.
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                ReqAppLogout().apply {
                    setData("")
                }
            }
            .flatMap { request<ReqAppLogout, ResAppLogout>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
    }

    // 서버 로그아웃 요청만 수행 (결과 확인 없음)
    fun LogOutOnlyServer(token: String): Observable<ResAppLogout> {
        // Sends the same request as LogOut but has no filter, so a non-zero result is emitted to
        // the subscriber instead of being raised.
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                ReqAppLogout().apply {
                    setData("")
                }
            }
            .flatMap { request<ReqAppLogout, ResAppLogout>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
    }

    // 파트너사 전체 요청에 대한 Flow 변환 코드 정리
    fun GetCPList(keyword: String, ormType: String, page: Int): Observable<CPList> {
        // Like GetPolicyList, this sends without headers. keyword, ormType and page go to setData
        // in that order.
        return Observable.just(Triple(keyword, ormType, page))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqGetCPList()
                req.setData(it.first, it.second, it.third)
                req
            }
            .flatMap { request<ReqGetCPList, ResGetCPList>(it) }
            .filter {
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
            .map { toCPList(it) }
    }

    // 통합 검색 서비스 요청 Flow 변환 코드 정리
    fun GetSearchList(token: String, keyword: String, page: Int): Observable<SearchList> {
        // The final map calls toSearchList, which stores non-"R" books through the repository, so
        // subscribing to this also writes to storage.
        return Observable.just(Pair(keyword, page))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqAppSearchList()
                req.setData(it.first, it.second)
                req
            }
            .flatMap { request<ReqAppSearchList, ResGetSearchList>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
            .map { toSearchList(it) }
    }

    // 독자참여 요청에 대한 Flow 변환 코드 정리
    fun GetDeclarationList(
        token: String, type: String, bookcode: String, disscussion: String, declaration: Declaration,
        page: Int, size: Int, sort: Int
    ): Observable<NotiList> {
        // Packs the seven request values in setData's order; the token goes only into the header
        // map.
        return Observable.just(Septuple(type, bookcode, disscussion, declaration, page, size, sort))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqAppDeclaration()
                req.setData(
                    it.first,
                    it.second,
                    it.third,
                    it.fourth,
                    it.fifth,
                    it.sixth,
                    it.seventh
                )
                req
            }
            .flatMap { request<ReqAppDeclaration, ResAppDeclaration>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                if (it.result != 0) throw makeErrorMsg(it.message)
                true
            }
            .map { toDeclarationList(it) }
    }

    // 읽은 도서 전체 요청 Flow 변환 코드 정리
    fun GetRecordReadBookList(token: String, page: Int): Observable<ReadReCordList> {
        // The map reads the captured page instead of the emitted value, which holds the same
        // number.
        return Observable.just(page)
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqGetRecordReadBookList()
                req.setData(page)
                req
            }
            .flatMap { request<ReqGetRecordReadBookList, ResGetRecordReadBookList>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                // Runs onError before throwing so auth codes end the session. With the default
                // login flag that list includes -1002, which reaches here only if it remains after
                // tokenValidator's single refresh.
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { toRecordReadBookList(it) }
    }

    // 년도별 도서 전체 요청 Flow 변환 코드 정리
    fun GetYearReadBookList(token: String, year: String, page: Int): Observable<ResGetRecordYearReadBookList> {
        // Returns the raw response without conversion, after the same result check and session
        // handling as GetRecordReadBookList.
        return Observable.just(Pair(year, page))
            .subscribeOn(Schedulers.io())
            .map {
                val req = ReqGetRecordYearReadBookList()
                req.setData(it.first, it.second)
                req
            }
            .flatMap { request<ReqGetRecordYearReadBookList, ResGetRecordYearReadBookList>(it, mapOf(Pair("Authorization", "Bearer $token"))) }
            .filter {
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    // 인증 관련 오류 코드일 경우 세션 만료 처리
    private fun onError(resultCode: Int?, login: Boolean = true) {
        // With login true, -1002 is included; with login false it is dropped. A null code, or any
        // code not in the list, returns without action. For example, -1003 calls
        // SessionExpiry().handle(), while -5 does nothing.
        val codes = if (login) listOf(-1001, -1002, -1003, -1004) else listOf(-1001, -1003, -1004)
        if (resultCode !in codes) {
            return
        }
        SessionExpiry().handle()
    }

    // api 에러 발생시 에러 메시지 처리
    private fun makeErrorMsg(msg: String?): Exception {
        // A null or blank server message falls back to the app's default error string from
        // resources; otherwise the server text is used as is.
        val errorMsg =
            if (msg.isNullOrBlank()) {
                String.format(Locale.getDefault(), Evdator.instance.getString(R.string.error_default_msg_int))
            } else {
                msg
            }
        // Returns the error instead of throwing it, so callers write throw makeErrorMsg(...) and
        // choose where the stream fails.
        return NetworkErrors.create(errorMsg)
    }
}
