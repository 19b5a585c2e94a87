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
import l8.f4_2
import app.listeners.SwitchingCallbacks
import app.epub.task.ApiRequestTask
import network.DiscussionRequestFunction
import network.NoteListRequestFunction
import network.ReportRequestFunction
import network.TypedRequestFunction
import app.epub.task.RealmTransactionTask
import task.TokenRequestFunction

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

    fun GetReadBookUpdate(token: String, book: ReadBook, downloadCount: Int, chargedCount: Int): yb.q_2<ReadBookSync>{
        // The five !! fields (bookcode, lastreadpercent, lastreadfile, lastreadpos, lastreaddate)
        // must be set before calling. A null one throws NullPointerException here, when the tuple
        // is built, before any request is made. seq alone may be null.
        return jc.q_2(Octuple<String, Int?, Int, Int, String, String, Int, Int>(book.bookcode!!, book.seq, book.lastreadpercent!!, book.lastreadfile!!, book.lastreadpos!!, book.lastreaddate!!, downloadCount, chargedCount))
                .l(sc.a_2.b)
                .k(ApiMapper2.READ_BOOK_SYNC)
                .h(TypedRequestFunction(token, 5))
                .g(HomeApiResultFilter(this, 3))
                .k(ApiDispatcher.READ_BOOK_SYNC_RESULT)
                .m()

    }

    /**
     * count is both the initial value and captured by the lambda, so the request builder gets it
     * alongside the emitted item.
     */
    fun GetReadingNoteBookList(token: String, count: Int): yb.q_2<ReadingNoteBookList>
    {
        return yb.j_2.i(count)
            .l(sc.a_2.b)
            .k { makeReadingNoteBookListRequest(count, it) }
            .h(ApiRequestTask(token, 3))
            .g(HomeApiDonloadFilter(this, 1))
            .k(ApiCallbacks.READING_NOTE_BOOK_LIST_RESULT)
            .m()
    }

    fun GetReadDiscussionBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        rankingDaily: Int
    ): yb.q_2<ReadingNoteBookList>
    {
        // The tuple is positional: keyword, pageNo, rowNumber, rankingDaily. Reordering the
        // parameters without reordering the tuple silently swaps same-typed Int fields.
        return jc.q_2(Quadruple<String, Int, Int, Int>(keyword, pageNo, rowNumber, rankingDaily))
            .l(sc.a_2.b)
            .k(ApiMapper.READ_DISCUSSION_BOOK_LIST)
            .h(DiscussionRequestFunction(token, 2))
            .g(ReadingNoteHandler2(this, 0))
            .k(SwitchingCallbacks.selector4)
            .m()
    }

    fun SetReadReportUpdate(
        token: String,
        type: String,
        bookcode: String,
        report: Report,
        count: Int
    ): yb.q_2<ResSetReportUpdate>
    {
        return jc.q_2(Quadruple<String, String, Report, Int>(type, bookcode, report, count))
            .l(sc.a_2.b)
            .k(SwitchingCallbacks.READ_REPORT_UPDATE)
            .h(RealmTransactionTask(token, 4))
            .g(HomeAPIReportUpdateCallback(this))
            .m()
    }

    fun GetReadReportBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        ismine: String,
        rankingDaily: Int
    ): yb.q_2<ReadingNoteBookList>
    {
        // ismine is the only String after keyword. pageNo, rowNumber and rankingDaily are all Int,
        // so their order here must match what the mapper expects.
        return jc.q_2(Quintuple<String, Int, Int, String, Int>(keyword, pageNo, rowNumber, ismine, rankingDaily))
            .l(sc.a_2.b)
            .k(ApiCallbacks.READ_REPORT_BOOK_LIST)
            .h(TokenRequestFunction(token, 4))
            .g(HomeApiBookDataMapper(this, 4))
            .k(ApiBookCallbacks.READ_REPORT_BOOK_LIST_RESULT)
            .m()
    }

    fun SetReportCommentUpdate(
        token: String,
        type: String,
        reportcode: String,
        comment: com.evdator.ebook.db.data.Comment,
        count: Int
    ): yb.q_2<ReadingNoteBookList>
    {
        return jc.q_2(Quadruple<String, String, com.evdator.ebook.db.data.Comment, Int>(type, reportcode, comment, count))
            .l(sc.a_2.b)
            .k(ApiDispatcher.REPORT_COMMENT_UPDATE)
            .h(ReadingNoteHandler(token, 3))
            .g(HomeApiReadingNoteMapper(this, 0))
            .k(ApiFilter.REPORT_COMMENT_UPDATE_RESULT)
            .m()

    }

    fun GetReadDiscussionCommentUpdate(
        token: String,
        type: String,
        bookcode: String,
        discussioncode: String,
        comment: com.evdator.ebook.db.data.Comment?,
        count: Int
    ): yb.j_2<ReadingNoteBookList>
    {
        // comment is nullable here, unlike in SetReportCommentUpdate, and travels as null in the
        // tuple.
        return jc.q_2(Quintuple<String, String, String, com.evdator.ebook.db.data.Comment?, Int>(type, bookcode, discussioncode, comment, count))
            .l(sc.a_2.b)
            .k(ApiBookCallbacks.DISCUSSION_COMMENT_UPDATE)
            .h(CommentRequestFunction(token, 4))
            .g(HomeApiDiscussionFilter(this, 0))
            .k(ApiListCallbacks.DISCUSSION_COMMENT_UPDATE_RESULT)

    }

    fun GetReadingNoteUpdate(
        token: String,
        bookcode: String,
        note: Note,
        count: Int
    ): yb.j_2<ResSetReadingNoteUpdate>
    {
        return jc.q_2(Triple<String, Note, Int>(bookcode, note, count))
            .l(sc.a_2.b)
            .k(ApiDispatcher.READING_NOTE_UPDATE)
            .h(ReadingNoteHandler(token, 4))
            .g(HomeApiReadingNoteMapper(this, 1))
            .k(ApiFilter.READING_NOTE_UPDATE_RESULT)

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
    ): yb.j_2<ResSetReadingNoteUpdate>
    {
        return jc.q_2(Triple<String, ArrayList<Note>, Int>(bookcode, note, count))
            .l(sc.a_2.b)
            .k(ResultMapper.NOTE_LIST)
            .h(NoteListRequestFunction(token, 1))
            .g(HomeApiNoticeMapper(this))
            .k(ApiServiceMappers.READING_NOTE_LIST_UPDATE_RESULT)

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
    ): yb.j_2<ReadingNoteBookList>
    {
        // The tuple keeps the parameter order exactly. report may be null.
        return jc.q_2(Septuple<String, String, String, Int, Int, Report?, Int>(type, bookcode, onlyuser, pageNo, rowNumber, report, rankingDaily))
            .l(sc.a_2.b)
            .k(ApiMapper2.READ_DISCUSSION_LIST)
            .h(TypedRequestFunction(token, 3))
            .g(HomeApiResultFilter(this, 0))
            .k(ApiDispatcher.READ_DISCUSSION_LIST_RESULT)

    }

    fun GetReadingNoteBookAnnotationList(token: String, bookcode: String, promiscode: Int): yb.j_2<ResGetReadingNoteBookAnnotationList>
    {
        return yb.j_2.j(bookcode, promiscode)
            .l(sc.a_2.b)
            .k(DispatchCallback(HomeAPIReadingNoteBookAnnotationListCallback(bookcode, promiscode), 7))
            .h(TypedRequestFunction(token, 6))
            .g(HomeApiResultFilter(this, 4))
            .k(ApiDispatcher.NOTE_ANNOTATION_LIST_RESULT)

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
    ): yb.j_2<ResSetReadingTimeUpdate>
    {
        return jc.q_2(Septuple<String, String, String, String, String, String, Int>(bookcode, mode, detailcode, startdate, enddate, percent, count))
            .l(sc.a_2.b)
            .k(ApiFilter.READING_TIME_UPDATE)
            .h(LambdaCallbackDispatcher(token, 9))
            .g(SwitchingCallbacks.READING_TIME_UPDATE_FILTER)
    }

    fun GetReadBookReportList(
        token: String,
        bookcode: String,
        includeInfo: String,
        onlyuser: String,
        promicount: Int,
        pntid: Int,
        locktogether: Int
    ): yb.j_2<ReadingNoteBookList>
    {
        return jc.q_2(Sixtuple<String, String, String, Int, Int, Int>(bookcode, includeInfo, onlyuser, promicount, pntid, locktogether))
            .l(sc.a_2.b)
            .k(ApiRequestFunction.READ_BOOK_REPORT_LIST)
            .h(ReportRequestFunction(token, 2))
            .g(HomeApiReportFilter(this, 0))
            .k(ResultMapper.IDENTITY)

    }

    /**
     * No token parameter, unlike the Get/Set calls above. reportCode may be null.
     */
    fun challengeEnd(
        bookCode: String,
        flag: String,
        challengeCode: String,
        reportCode: String?
    ): yb.j_2<ResChallengeEnd>
    {
        return jc.q_2(Quadruple<String, String, String, String?>(bookCode, flag, challengeCode, reportCode))
            .l(sc.a_2.b)
            .k(ReadingNoteHandler2(this, 2))
            .h(HomeApiChallengeEndMapper(this))
            .g(HomeApiBookDataMapper(this, 2))

    }

    fun challengeStart(
        bookCode: String,
        type: String,
        promicount: Int
    ): yb.j_2<ResChallengeStart>
    {
        return jc.q_2(Triple<String, String, Int>(bookCode, type, promicount))
            .l(sc.a_2.b)
            .k(HomeApiReportFilter(this, 3))
            .h(HomeApiDiscussionFilter(this, 2))
            .g(HomeApiResultFilter(this, 5))
    }

    /**
     * Same name as the ReadBook overload at the top. Kotlin selects this one by the
     * ReqSetReadBookUpdate.Book argument type.
     */
    fun GetReadBookUpdate(token: String, book: ReqSetReadBookUpdate.Book, count: Int): yb.e_2<ResSetReadBookUpdate>
    {
        val flowable = ic.i_2(ic.h_2(Pair<ReqSetReadBookUpdate.Book, Int>(book, count)).c(sc.a_2.b), ApiMapper2.READ_BOOK_UPDATE)
            .b(TypedRequestFunction(token, 4))
        return ic.d_2(flowable, HomeApiResultFilter(this, 1))
    }

    fun GetReadBookUpdatePlain(token: String, book: ReqSetReadBookUpdate.Book, count: Int): yb.j_2<ResSetReadBookUpdate>
    {
        return jc.q_2(Pair<ReqSetReadBookUpdate.Book, Int>(book, count))
            .l(sc.a_2.b)
            .k(ApiCallbacks.READ_BOOK_UPDATE_PLAIN)
            .h(TokenRequestFunction(token, 5))
            .g(HomeApiBookDataMapper(this, 5))
    }

    fun RenewToken(token: String): yb.q_2<String>
    {
        return jc.q_2(token)
            .l(sc.a_2.b)
            .k(ApiCallbacks.RENEW_TOKEN)
            .h(TokenRequestFunction(token, 2))
            .g(HomeApiBookDataMapper(this, 0))
            .k(ApiBookCallbacks.RENEW_TOKEN_RESULT)
            .m()
    }

    fun checkNeedPasswordChange(): yb.j_2<Boolean>
    {
        // getAuthToken() is evaluated as an argument when this method runs, so the value captured
        // is the token at that moment.
        return yb.j_2.i(getAuthToken())
            .l(sc.a_2.b)
            .h(ApiFilter.PASSWORD_CHECK)
            .g(ReadingNoteHandler2(this, 3))
            .k(SwitchingCallbacks.PASSWORD_CHECK_RESULT)
    }

    fun fetchReadingNoteUpdate(bookCode: String, note: Note): yb.j_2<ResSetReadingNoteUpdate>
    {
        return jc.q_2(Pair<String, Note>(bookCode, note))
            .l(sc.a_2.b)
            .k(HomeApiResultFilter(this, 2))
            .h(HomeApiNoticeMapper(this))
            .g(HomeApiUpdateFilter(this, 2))
            .k(ApiMapper.FETCH_NOTE_UPDATE_RESULT)
    }

    fun getBookDetailData(bookCode: String): yb.a_2
    {
        // Runs the request for its side effect only; the emitted data is dropped
        return jc.p_2(
            jc.q_2(bookCode)
                .k(ApiFilter.BOOK_DETAIL)
                .h(ReadingNoteHandler2(this, 1))
                .g(HomeApiChallengeEndMapper(this))
                .k(HomeApiBookDataMapper(this, 1))
                .f(ApiBookCallbacks.BOOK_DETAIL_CONSUMER, ec.a_2.b, ec.a_2.a, ec.a_2.a)
        )
    }

    fun getEventService(): yb.q_2<ResEventService>
    {
        val service = ReqEventService()
        service.setData(1)
        return jc.q_2(service)
            .h(ApiServiceMappers.EVENT_SERVICE)
            .g(ApiMapper.EVENT_SERVICE_FILTER)
            .m()
    }

    fun getPwdChange(req: ReqPwdChange): yb.j_2<ResPwdChange>
    {
        return jc.q_2(req)
            .l(sc.a_2.b)
            .h(ApiServiceMappers.PASSWORD_CHANGE)
    }

    fun getUpdateCheck(): yb.a_2
    {
        val check = ReqUpdateCheck()
        return jc.p_2(
            jc.q_2(check)
                .h(ApiMapper.UPDATE_CHECK)
                .g(ApiFilter.UPDATE_CHECK_FILTER)
        )
    }

    private fun makeAppBookRequest(it: Int): ReqGetAppBook
    {
        val book = ReqGetAppBook()
        book.setData(it)
        return book
    }

    private fun requestAppBook(it: ReqGetAppBook): yb.m_2<*>
    {
        // getAuthToken() is read on every call, so each request carries the current token. It goes
        // after the separator character in the Authorization value.
        return API.request(it, mapOf(Pair("Authorization", androidx.renderscript.a_2.b(' ').append(getAuthToken()).toString())))
    }

    private fun makeAppNoticeRequest(it: Int): ReqGetAppNotice
    {
        val notice = ReqGetAppNotice()
        notice.setData("", it)
        return notice
    }

    private fun requestAppNotice(it: ReqGetAppNotice): yb.m_2<*>
    {
        // Same header construction as requestAppBook; the token is read per call.
        return API.request(it, mapOf(Pair("Authorization", androidx.renderscript.a_2.b(' ').append(getAuthToken()).toString())))
    }

    // Keeps every notice except "C" notices whose uiscode differs from the stored CP code
    private fun filterAppNotices(res: ResGetAppNotice): ResGetAppNotice
    {
        // Example: stored code "X" and notices [A, C(uiscode X), C(uiscode Y)] give [A, C(uiscode
        // X)]. Order is kept.
        val cpCode = Prefs.get("KEY_CP_CODE")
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

    private fun requestBookInfoList(token: String, it: ReqGetHomeBookInfoList): yb.m_2<*>
    {
        // Uses the token passed in, not getAuthToken(), unlike the app book and notice helpers.
        return API.request(it, mapOf(Pair("Authorization", f4_2.c(' ', token))))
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
