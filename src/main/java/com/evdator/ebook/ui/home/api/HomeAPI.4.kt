package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.API
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResEventService
import com.evdator.ebook.api.response.ResGetAppNotice
import com.evdator.ebook.api.response.ResGetHomeBookInfoList
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResPwdChange
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import comments.CommentRequestFunction
import app.callback.ReadingNoteHandler
import app.data.ApiBookCallbacks
import app.data.ApiCallbacks
import app.data.ApiDispatcher
import app.data.ApiFilter
import app.data.ApiListCallbacks
import app.data.ApiMapper
import app.data.ApiMapper2
import app.data.ApiRequestFunction
import data.ApiServiceMappers
import app.data.Prefs
import app.dispatch.DispatchCallback
import app.dispatch.ResultMapper
import app.ebook.handlers.LambdaCallbackDispatcher
import app.listeners.SwitchingCallbacks
import app.epub.task.ApiRequestTask
import network.DiscussionRequestFunction
import network.NoteListRequestFunction
import network.ReportRequestFunction
import network.TypedRequestFunction
import app.epub.task.RealmTransactionTask
import task.TokenRequestFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.ObservableSource

class HomeAPI {

    /**
     * Defaults stay until a response fills them in. result starts at -1 rather than 0, and books
     * starts as an empty list, so it is never null.
     */
    class ReadBookSync{
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var notes: Notes? = null
        var books: MutableList<ReadBook> = arrayListOf()
    }

    fun GetReadBookUpdate(token: String, book: ReadBook, downloadCount: Int, chargedCount: Int): Single<ReadBookSync>{
        // The five !! fields (bookcode, lastreadpercent, lastreadfile, lastreadpos, lastreaddate)
        // must be set before calling. A null one throws NullPointerException here, when the tuple
        // is built, before any request is made. seq alone may be null.
        return Observable.just(Octuple<String, Int?, Int, Int, String, String, Int, Int>(book.bookcode!!, book.seq, book.lastreadpercent!!, book.lastreadfile!!, book.lastreadpos!!, book.lastreaddate!!, downloadCount, chargedCount))
                .observeOn(Schedulers.io())
                .map(ApiMapper2.READ_BOOK_SYNC)
                .flatMap(TypedRequestFunction(token, 5))
                .filter(HomeApiResultFilter(this, 3))
                .map(ApiDispatcher.READ_BOOK_SYNC_RESULT)
                .singleOrError()

    }

    /**
     * count is both the initial value and captured by the lambda, so the request builder gets it
     * alongside the emitted item.
     */
    fun GetReadingNoteBookList(token: String, count: Int): Single<ReadingNoteBookList>
    {
        return Observable.just(count)
            .observeOn(Schedulers.io())
            .map { makeReadingNoteBookListRequest(count, it) }
            .flatMap(ApiRequestTask(token, 3))
            .filter(HomeApiDonloadFilter(this, 1))
            .map(ApiCallbacks.READING_NOTE_BOOK_LIST_RESULT)
            .singleOrError()
    }

    fun GetReadDiscussionBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        rankingDaily: Int
    ): Single<ReadingNoteBookList>
    {
        // The tuple is positional: keyword, pageNo, rowNumber, rankingDaily. Reordering the
        // parameters without reordering the tuple silently swaps same-typed Int fields.
        return Observable.just(Quadruple<String, Int, Int, Int>(keyword, pageNo, rowNumber, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiMapper.READ_DISCUSSION_BOOK_LIST)
            .flatMap(DiscussionRequestFunction(token, 2))
            .filter(ReadingNoteHandler2(this, 0))
            .map(SwitchingCallbacks.selector4)
            .singleOrError()
    }

    fun SetReadReportUpdate(
        token: String,
        type: String,
        bookcode: String,
        report: Report,
        count: Int
    ): Single<ResSetReportUpdate>
    {
        return Observable.just(Quadruple<String, String, Report, Int>(type, bookcode, report, count))
            .observeOn(Schedulers.io())
            .map(SwitchingCallbacks.READ_REPORT_UPDATE)
            .flatMap(RealmTransactionTask(token, 4))
            .filter(HomeAPIReportUpdateCallback(this))
            .singleOrError()
    }

    fun GetReadReportBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        ismine: String,
        rankingDaily: Int
    ): Single<ReadingNoteBookList>
    {
        // ismine is the only String after keyword. pageNo, rowNumber and rankingDaily are all Int,
        // so their order here must match what the mapper expects.
        return Observable.just(Quintuple<String, Int, Int, String, Int>(keyword, pageNo, rowNumber, ismine, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.READ_REPORT_BOOK_LIST)
            .flatMap(TokenRequestFunction(token, 4))
            .filter(HomeApiBookDataMapper(this, 4))
            .map(ApiBookCallbacks.READ_REPORT_BOOK_LIST_RESULT)
            .singleOrError()
    }

    fun SetReportCommentUpdate(
        token: String,
        type: String,
        reportcode: String,
        comment: com.evdator.ebook.db.data.Comment,
        count: Int
    ): Single<ReadingNoteBookList>
    {
        return Observable.just(Quadruple<String, String, com.evdator.ebook.db.data.Comment, Int>(type, reportcode, comment, count))
            .observeOn(Schedulers.io())
            .map(ApiDispatcher.REPORT_COMMENT_UPDATE)
            .flatMap(ReadingNoteHandler(token, 3))
            .filter(HomeApiReadingNoteMapper(this, 0))
            .map(ApiFilter.REPORT_COMMENT_UPDATE_RESULT)
            .singleOrError()

    }

    fun GetReadDiscussionCommentUpdate(
        token: String,
        type: String,
        bookcode: String,
        discussioncode: String,
        comment: com.evdator.ebook.db.data.Comment?,
        count: Int
    ): Observable<ReadingNoteBookList>
    {
        // comment is nullable here, unlike in SetReportCommentUpdate, and travels as null in the
        // tuple.
        return Observable.just(Quintuple<String, String, String, com.evdator.ebook.db.data.Comment?, Int>(type, bookcode, discussioncode, comment, count))
            .observeOn(Schedulers.io())
            .map(ApiBookCallbacks.DISCUSSION_COMMENT_UPDATE)
            .flatMap(CommentRequestFunction(token, 4))
            .filter(HomeApiDiscussionFilter(this, 0))
            .map(ApiListCallbacks.DISCUSSION_COMMENT_UPDATE_RESULT)

    }

    fun GetReadingNoteUpdate(
        token: String,
        bookcode: String,
        note: Note,
        count: Int
    ): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Triple<String, Note, Int>(bookcode, note, count))
            .observeOn(Schedulers.io())
            .map(ApiDispatcher.READING_NOTE_UPDATE)
            .flatMap(ReadingNoteHandler(token, 4))
            .filter(HomeApiReadingNoteMapper(this, 1))
            .map(ApiFilter.READING_NOTE_UPDATE_RESULT)

    }

    /**
     * This overload shares its name with the single-Note version. Kotlin picks it by the
     * ArrayList<Note> argument type, and it wires a different mapper chain.
     */
    fun GetReadingNoteUpdate(
        token: String,
        bookcode: String,
        note: ArrayList<Note>,
        count: Int
    ): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Triple<String, ArrayList<Note>, Int>(bookcode, note, count))
            .observeOn(Schedulers.io())
            .map(ResultMapper.NOTE_LIST)
            .flatMap(NoteListRequestFunction(token, 1))
            .filter(HomeApiNoticeMapper(this))
            .map(ApiServiceMappers.READING_NOTE_LIST_UPDATE_RESULT)

    }

    fun GetReadDiscussionList(
        token: String,
        type: String,
        bookcode: String,
        onlyuser: String,
        pageNo: Int,
        rowNumber: Int,
        report: Report?,
        rankingDaily: Int
    ): Observable<ReadingNoteBookList>
    {
        // The tuple keeps the parameter order exactly. report may be null.
        return Observable.just(Septuple<String, String, String, Int, Int, Report?, Int>(type, bookcode, onlyuser, pageNo, rowNumber, report, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiMapper2.READ_DISCUSSION_LIST)
            .flatMap(TypedRequestFunction(token, 3))
            .filter(HomeApiResultFilter(this, 0))
            .map(ApiDispatcher.READ_DISCUSSION_LIST_RESULT)

    }

    fun GetReadingNoteBookAnnotationList(token: String, bookcode: String, promiscode: Int): Observable<ResGetReadingNoteBookAnnotationList>
    {
        return Observable.just(bookcode, promiscode)
            .observeOn(Schedulers.io())
            .map(DispatchCallback(HomeAPIReadingNoteBookAnnotationListCallback(bookcode, promiscode), 7))
            .flatMap(TypedRequestFunction(token, 6))
            .filter(HomeApiResultFilter(this, 4))
            .map(ApiDispatcher.NOTE_ANNOTATION_LIST_RESULT)

    }

    fun SetReadingTimeUpdate(
        token: String,
        bookcode: String,
        mode: String,
        detailcode: String,
        startdate: String,
        enddate: String,
        percent: String,
        count: Int
    ): Observable<ResSetReadingTimeUpdate>
    {
        return Observable.just(Septuple<String, String, String, String, String, String, Int>(bookcode, mode, detailcode, startdate, enddate, percent, count))
            .observeOn(Schedulers.io())
            .map(ApiFilter.READING_TIME_UPDATE)
            .flatMap(LambdaCallbackDispatcher(token, 9))
            .filter(SwitchingCallbacks.READING_TIME_UPDATE_FILTER)
    }

    fun GetReadBookReportList(
        token: String,
        bookcode: String,
        includeInfo: String,
        onlyuser: String,
        promicount: Int,
        pntid: Int,
        locktogether: Int
    ): Observable<ReadingNoteBookList>
    {
        return Observable.just(Sixtuple<String, String, String, Int, Int, Int>(bookcode, includeInfo, onlyuser, promicount, pntid, locktogether))
            .observeOn(Schedulers.io())
            .map(ApiRequestFunction.READ_BOOK_REPORT_LIST)
            .flatMap(ReportRequestFunction(token, 2))
            .filter(HomeApiReportFilter(this, 0))
            .map(ResultMapper.IDENTITY)

    }

    /**
     * No token parameter, unlike the Get/Set calls above. reportCode may be null.
     */
    fun challengeEnd(
        bookCode: String,
        flag: String,
        challengeCode: String,
        reportCode: String?
    ): Observable<ResChallengeEnd>
    {
        return Observable.just(Quadruple<String, String, String, String?>(bookCode, flag, challengeCode, reportCode))
            .observeOn(Schedulers.io())
            .map(ReadingNoteHandler2(this, 2))
            .flatMap(HomeApiChallengeEndMapper(this))
            .filter(HomeApiBookDataMapper(this, 2))

    }

    fun challengeStart(
        bookCode: String,
        type: String,
        promicount: Int
    ): Observable<ResChallengeStart>
    {
        return Observable.just(Triple<String, String, Int>(bookCode, type, promicount))
            .observeOn(Schedulers.io())
            .map(HomeApiReportFilter(this, 3))
            .flatMap(HomeApiDiscussionFilter(this, 2))
            .filter(HomeApiResultFilter(this, 5))
    }

    /**
     * Same name as the ReadBook overload at the top. Kotlin selects this one by the
     * ReqSetReadBookUpdate.Book argument type.
     */
    fun GetReadBookUpdate(token: String, book: ReqSetReadBookUpdate.Book, count: Int): Maybe<ResSetReadBookUpdate>
    {
        val flowable = Maybe.just(Pair<ReqSetReadBookUpdate.Book, Int>(book, count)).subscribeOn(Schedulers.io()).map(ApiMapper2.READ_BOOK_UPDATE)
            .flatMap(TypedRequestFunction(token, 4))
        return flowable.filter(HomeApiResultFilter(this, 1))
    }

    fun GetReadBookUpdatePlain(token: String, book: ReqSetReadBookUpdate.Book, count: Int): Observable<ResSetReadBookUpdate>
    {
        return Observable.just(Pair<ReqSetReadBookUpdate.Book, Int>(book, count))
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.READ_BOOK_UPDATE_PLAIN)
            .flatMap(TokenRequestFunction(token, 5))
            .filter(HomeApiBookDataMapper(this, 5))
    }

    fun RenewToken(token: String): Single<String>
    {
        return Observable.just(token)
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.RENEW_TOKEN)
            .flatMap(TokenRequestFunction(token, 2))
            .filter(HomeApiBookDataMapper(this, 0))
            .map(ApiBookCallbacks.RENEW_TOKEN_RESULT)
            .singleOrError()
    }

    fun checkNeedPasswordChange(): Observable<Boolean>
    {
        // getAuthToken() is evaluated as an argument when this method runs, so the value captured
        // is the token at that moment.
        return Observable.just(getAuthToken())
            .observeOn(Schedulers.io())
            .flatMap(ApiFilter.PASSWORD_CHECK)
            .filter(ReadingNoteHandler2(this, 3))
            .map(SwitchingCallbacks.PASSWORD_CHECK_RESULT)
    }

    fun fetchReadingNoteUpdate(bookCode: String, note: Note): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Pair<String, Note>(bookCode, note))
            .observeOn(Schedulers.io())
            .map(HomeApiResultFilter(this, 2))
            .flatMap(HomeApiNoticeMapper(this))
            .filter(HomeApiUpdateFilter(this, 2))
            .map(ApiMapper.FETCH_NOTE_UPDATE_RESULT)
    }

    fun getBookDetailData(bookCode: String): Completable
    {
        // Runs the request for its side effect only; the emitted data is dropped
        return (
            Observable.just(bookCode)
                .map(ApiFilter.BOOK_DETAIL)
                .flatMap(ReadingNoteHandler2(this, 1))
                .filter(HomeApiChallengeEndMapper(this))
                .map(HomeApiBookDataMapper(this, 1))
                .doOnNext(ApiBookCallbacks.BOOK_DETAIL_CONSUMER)
        ).ignoreElements()
    }

    fun getEventService(): Single<ResEventService>
    {
        val service = ReqEventService()
        service.setData(1)
        return Observable.just(service)
            .flatMap(ApiServiceMappers.EVENT_SERVICE)
            .filter(ApiMapper.EVENT_SERVICE_FILTER)
            .singleOrError()
    }

    fun getPwdChange(req: ReqPwdChange): Observable<ResPwdChange>
    {
        return Observable.just(req)
            .observeOn(Schedulers.io())
            .flatMap(ApiServiceMappers.PASSWORD_CHANGE)
    }

    fun getUpdateCheck(): Completable
    {
        val check = ReqUpdateCheck()
        return (
            Observable.just(check)
                .flatMap(ApiMapper.UPDATE_CHECK)
                .filter(ApiFilter.UPDATE_CHECK_FILTER)
        ).ignoreElements()
    }

    private fun makeAppBookRequest(it: Int): ReqGetAppBook
    {
        val book = ReqGetAppBook()
        book.setData(it)
        return book
    }

    private fun requestAppBook(it: ReqGetAppBook): ObservableSource<*>
    {
        // getAuthToken() is read on every call, so each request carries the current token. It goes
        // after the separator character in the Authorization value.
        return API.request(it, mapOf(Pair("Authorization", StringBuilder().append(' ').append(getAuthToken()).toString())))
    }

    private fun makeAppNoticeRequest(it: Int): ReqGetAppNotice
    {
        val notice = ReqGetAppNotice()
        notice.setData("", it)
        return notice
    }

    private fun requestAppNotice(it: ReqGetAppNotice): ObservableSource<*>
    {
        // Same header construction as requestAppBook; the token is read per call.
        return API.request(it, mapOf(Pair("Authorization", StringBuilder().append(' ').append(getAuthToken()).toString())))
    }

    // Keeps every notice except "C" notices whose uiscode differs from the stored CP code
    private fun filterAppNotices(res: ResGetAppNotice): ResGetAppNotice
    {
        // Example: stored code "X" and notices [A, C(uiscode X), C(uiscode Y)] give [A, C(uiscode
        // X)]. Order is kept.
        val cpCode = Prefs.getStringOrNull("KEY_CP_CODE")
        val list: MutableList<ResGetAppNotice.Notice> = ArrayList()
        val notices = res.notices
        // A null notices list becomes an empty list rather than staying null.
        if (notices != null) {
            for (notice in notices) {
                if (notice.type == "C" && notice.uiscode != cpCode) {
                    continue
                }
                list.add(notice)
            }
        }
        // res is changed in place, and the same object is returned.
        res.notices = list
        return res
    }

    private fun requestBookInfoList(token: String, it: ReqGetHomeBookInfoList): ObservableSource<*>
    {
        // Uses the token passed in, not getAuthToken(), unlike the app book and notice helpers.
        return API.request(it, mapOf(Pair("Authorization", " " + token)))
    }

    private fun checkBookInfoList(it: ResGetHomeBookInfoList): Boolean
    {
        // Any result other than 0 is an error. This method never returns false: it returns true or
        // throws.
        if (it.result != 0) {
            // onError runs before the throw, so the error handler is notified even though the
            // throw ends the call.
            onError(it.result)
            throw makeErrorMsg(it.message)
        }
        return true
    }

}
