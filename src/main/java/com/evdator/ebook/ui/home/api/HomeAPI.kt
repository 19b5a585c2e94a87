/*
 * Wraps the server's home, category, reading-note, report, discussion and challenge calls as
 * RxJava chains, and copies the answers into local holder classes and the book repository. A
 * typical public method emits its arguments with Observable.just and moves to the io scheduler. It
 * then builds a Req* object and sends it through API.request with an Authorization header of a
 * space plus a token. A check that throws on a non-zero result follows, and a map turns the
 * response into a holder. Many checks first pass the result to onError. The companion exposes
 * these steps statically for the app's Java Rx function classes, mostly on one lazily created
 * shared instance.
 */
@file:Suppress("UNCHECKED_CAST")

package com.evdator.ebook.ui.home.api

import io.reactivex.BackpressureStrategy
import com.evdator.ebook.api.Info
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetAppBook
import com.evdator.ebook.api.response.ResGetCategoryBookList
import com.evdator.ebook.api.response.ResGetCategoryList
import com.evdator.ebook.api.response.ResGetHomeBookInfoList
import com.evdator.ebook.api.response.ResGetHomeBookList
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Category
import app.registry.ServiceRegistry
import com.evdator.ebook.db.data.Note
import app.sync.ReadBookManager
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.BookDetailData
import com.evdator.ebook.api.response.ResBookData
import com.evdator.ebook.api.response.ResUpdateCheck
import com.evdator.ebook.db.data.ReadBook
import app.network.NetworkErrors
import session.SessionExpiry
import java.util.Locale
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResEventService
import com.evdator.ebook.api.response.ResGetAppNotice
import com.evdator.ebook.api.response.ResGetContentLike
import com.evdator.ebook.api.response.ResGetDiscussionList
import com.evdator.ebook.api.response.ResGetReadingNoteBookList
import com.evdator.ebook.api.response.ResSetReportCommentUpdate
import com.evdator.ebook.api.response.ResUserPwCheck
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.db.data.User
import app.realm.listeners.AnalyticsHub
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.popup.PopupContent
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResPwdChange
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import app.api.TaskRunner
import app.callback.ReadingNoteHandler
import app.data.ApiBookCallbacks
import app.data.ApiCallbacks
import app.data.ApiDispatcher
import app.data.ApiFilter
import app.data.ApiListCallbacks
import app.data.ApiMapper
import app.data.ApiMapper2
import app.data.ApiRequestFunction
import app.data.ApiResultMappers
import app.data.Prefs
import app.dispatch.ResultMapper
import app.listeners.SwitchingCallbacks
import app.epub.task.ApiRequestTask
import network.DiscussionRequestFunction
import network.NoteListRequestFunction
import network.ReportRequestFunction
import network.TypedRequestFunction
import app.epub.task.RealmTransactionTask
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.ObservableSource
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResGetReportBookList
import com.evdator.ebook.api.response.ResGetReportList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqBookData
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.request.ReqUserPwCheck
import android.util.Log
import kotlin.Pair
import kotlin.Triple
import io.reactivex.MaybeSource

// The send steps of the chains below are the app's untyped Java functions (ApiRequestTask,
// TypedRequestFunction, the HomeApi* classes beside this file ...), which the typed flatMap of
// RxJava does not take from Kotlin: these take them, and the chains cast their results.
@Suppress("UNCHECKED_CAST")
private fun <T> Observable<T>.flatMap(step: io.reactivex.functions.Function<*, *>): Observable<Any?> =
    flatMap(step as io.reactivex.functions.Function<T, ObservableSource<Any?>>)

/**
 * Same bridge for the Maybe chain in GetReadBookUpdate. The step must return a MaybeSource. The
 * cast is unchecked, so a step that returns anything else fails with a ClassCastException only
 * when the chain runs, not when it is built.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Maybe<T>.flatMap(step: io.reactivex.functions.Function<*, *>): Maybe<Any?> =
    flatMap(step as io.reactivex.functions.Function<T, MaybeSource<Any?>>)

/**
 * Has no properties with backing fields. The token comes from ReadBookManager through authToken on
 * each read, and stored books go to ServiceRegistry.bookRepo, so separate instances behave alike
 * and the companion's shared instance can run the steps for any caller. The public methods return
 * cold chains: nothing is sent until a subscriber subscribes, and each subscription runs the
 * request step again.
 */
class HomeAPI {

    // Saves each group's books with one bookRepo.saveBooks call per group, then hands the same
    // list on so it can sit in a map step. In GetHomeBookList it runs on the io thread after
    // toHomeBookList has dropped empty groups, so a list with no groups saves nothing.
    private fun storeHomeBooks(it: HomeBookList): HomeBookList {
        it.books.forEach { group -> ServiceRegistry.bookRepo.saveBooks(group.book) }
        return it
    }

    // Category counterpart of storeHomeBooks. toCategoryBookList adds its one group whenever the
    // answer has a books block, even an empty one, so saveBooks may receive an empty list here.
    private fun storeCategoryBooks(it: CategoryBookList): CategoryBookList {
        it.books.forEach { group -> ServiceRegistry.bookRepo.saveBooks(group.book) }
        return it
    }



    // GetBookInfoList emits Pair(bookcode, version), and the casts read first as the book code and
    // second as the version. Other element types throw ClassCastException inside the map, and the
    // chain delivers that exception to onError.
    private fun toBookInfoListRequest(it: Pair<*, *>): ReqGetHomeBookInfoList {
        return ReqGetHomeBookInfoList().apply {
            setData(it.first as String, it.second as Int)
        }
    }



    // Same Pair(bookcode, version) shape as toBookInfoListRequest, coming from GetDownLoad.
    private fun toDownloadRequest(it: Pair<*, *>): ReqDownload {
        return ReqDownload().apply { setData(it.first as String, it.second as Int) }
    }

    // Builds a fresh ResDonload instead of passing the answer on. Result, message and six Info
    // fields are carried over: bookcode, license, the two rent dates, drm and orderno. Any other
    // Info field keeps the value a new Info() gives it.
    private fun toDownloadResponse(it: ResDonload): ResDonload {
        return ResDonload().apply {
            result = it.result
            message = it.message
            info = Info().also { copy ->
                copy.bookcode = it.info.bookcode
                copy.license = it.info.license
                copy.rentStartDate = it.info.rentStartDate
                copy.rentEndDate = it.info.rentEndDate
                copy.drm = it.info.drm
                copy.orderno = it.info.orderno
            }
        }
    }

    private fun toDelDownloadRequest(it: Pair<*, *>): ReqDelDownBook {
        return ReqDelDownBook().apply { setData(it.first as String, it.second as Int) }
    }


    // Converts the app books of the response into books and stores them
    private fun addAppBooks(it : ResGetAppBook) : ResGetAppBook {
        // Collects the converted books first and then stores them with a single saveBookList call.
        // A null appbooks list still leads to that call, with an empty list. The response is
        // returned unchanged, so the popup chain still sees the app books as the server sent them.
        val appBook = mutableListOf<Book>()
        // map is used only to walk the list, and its result is dropped. Inside the lambda, it is
        // the app book, not the response.
        it.appbooks?.map {
            appBook.add(Book().apply {
                bookcode = it.ucmcode
                isbn = it.isbn
                title = it.ucmtitle
                subtitle = it.subtitle
                writer = it.ucmwriter
                publisher = it.publisher
                publishdate = it.publishdate
                coverurl = it.ucmcover
                // The app book has one cover URL, ucmcover, so that URL fills both coverurl and
                // thumburl.
                thumburl = it.ucmcover
                category = it.category
                filetype = it.filetype
                limitage = it.limitage
                series = it.series
                seriesno = it.seriesno
            })
        }
        ServiceRegistry.bookRepo.saveBookList(appBook)
        return it
    }

    // Nested response and data holder classes for home, category, book, series,
    // reading note and discussion results.
    class HomeBookList {
        /**
         * Starts at -1, so a holder that was never filled from an answer does not carry the 0 that
         * the check methods count as success.
         */
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var total: Int? = 0
        /**
         * Groups of the recommend answer. toHomeBookList adds only groups that hold at least one
         * book.
         */
        var books: MutableList<Books> = mutableListOf()
        var serieslist: MutableList<Series> = mutableListOf()
        /** Layout of the recommend tab: the number of groups with books (1: one list, above 1: the groups). */
        var type: Int = 0
    }

    // One group of books from a list answer. toCategoryBookList fills only booktotal and book and
    // leaves name and uil_code at their defaults.
    class Books {
        var name: String? = ""
        var booktotal: Int? = 0
        var book: MutableList<Book> = mutableListOf()
        var uil_code: String? = ""
    }

    // Category counterpart of HomeBookList, filled by toCategoryBookList. books holds at most one
    // group.
    class CategoryBookList {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var books: MutableList<Books> = mutableListOf()
        var serieslist: MutableList<Series> = mutableListOf()
    }

    class CateroryBooks {
        var booktotal: Int? = 0
        var book: MutableList<Book> = mutableListOf()
    }

    class CateroryBook {
        var bookcode: String? = ""
        var isbn: String? = ""
        var title: String? = ""
        var subtitle: String? = ""
        var writer: String? = ""
        var publisher: String? = ""
        var publishdate: String? = ""
        var coverurl: String? = ""
        var thumburl: String? = ""
        var category: String? = ""
        var filetype: String? = ""
        var limitage: String? = ""
        var series: String? = ""
        var seriesno: Int? = 0
    }

    // Series row of a list answer. readBookEditToList (for type "A") and readBookListToList also
    // store each series as a Book with isSeriseMeta true and the series code as its bookcode.
    class Series {
        var seriescode: String? = ""
        var title: String? = ""
        var isbn: String? = ""
        var coverurl: String? = ""
        var thumburl: String? = ""
        var endYN: String? = ""
        var total: Int? = 0
        var category: String? = ""
    }

    // Filled by toCategoryList. categorys is declared nullable but starts as an empty list, and
    // toCategoryList reads it with !!, so it has to stay non-null.
    class CategoryList {
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        var categorys: MutableList<Category>? = mutableListOf()
    }

    // Filled by toHomeBookInfoList, which always sets book to a new BookInfo. When the answer has
    // no book, every field of that BookInfo is null.
    class HomeBookInfoList {
        var book: BookInfo? =
            null

        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var popular: MutableList<Book> =
            mutableListOf()

        var seriesinfo: SeriesInfo =
            SeriesInfo()
    }

    // Series block of the book-info answer: the series name and the series' books, copied into new
    // Book objects.
    class SeriesInfo {
        var seriesname: String? = ""
        var books: MutableList<Book> =
            mutableListOf()
    }

    // Detail fields of one book as the info screen receives them. Unlike the Book that
    // toHomeBookInfoList stores, it also carries the like count, uclctype, the daily loan and
    // return counters and flags, and the two category levels.
    class BookInfo {
        var bookcode: String? = ""
        var papercount: Int? = 0
        var tts: String? = ""
        var filesize: Int? = 0
        var textcount: Int? = 0
        var intro: String? = ""
        var introwriter: String? = ""
        var review: String? = ""
        var toc: String? = ""
        var drm: String? = ""
        var readcount: Int? = 0
        var playtime: String? = ""
        var booklikecount: Int? = 0
        var uclctype: String? = ""
        var today_copybook_total_count: Int? = 0           // 하루 총대출가능횟수 (MAX값)
        var today_copybook_count: Int?= 0                  // 하루 대출한 횟수 (카운트)
        var today_returnbook_total_count: Int? = 0         // 하루 총반납가능횟수 (MAX값)
        var today_returnbook_count: Int? = 0               // 하루 반납한 횟수 (카운트)
        var uis_copy_book_flag: String? = ""               // 도서대출여부 (Y or N)
        var uis_return_flag: String? = ""                  // 도서반납여부 (Y or N)
        var main_cate: String? = ""                  // 대분류 카테고리
        var middle_cate: String? = ""                  // 중분류 카테고리
    }
    // Result of the edit and library list calls as readBookEditToList and readBookListToList build
    // it. Its entries are new ReadBook and Series objects, never the answer's own.
    class ReadBookList {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var books: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
        var serieslist: MutableList<Series> = mutableListOf()
    }

    // Built by readBookUpdateToSync, which fills only result, message and books. notes stays null
    // and imageBaseUrl stays empty.
    class ReadBookSync {
        var notes: Notes? = null
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var books: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
    }

    // book starts as an empty ReadBook rather than null, and notes as an empty list, so a fresh
    // holder has no null members apart from result and message.
    class ReadBookDetailSync {
        var totalnote: Int = 0
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var book: com.evdator.ebook.db.data.ReadBook = com.evdator.ebook.db.data.ReadBook()
        var notes: MutableList<Note> = mutableListOf()
    }

    // Note block of a sync answer: the total and the note list.
    class Notes {
        var total: Int = 0
        var note: MutableList<Note> = mutableListOf()
    }

    // Shared result type of the reading-note, report and discussion mappers, and each mapper fills
    // only some of the lists. toReadDiscussionList fills books and discussions side by side.
    // toReportCommentUpdateList and readDiscussionCommentToList fill reports, with the book
    // attached to each report. toReadBookReportList fills reports and discussions.
    // toReadReportBookList and toReadingNoteBookList fill books.
    class ReadingNoteBookList {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var total: Int? = 0
        var books: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
        var reports: MutableList<com.evdator.ebook.db.data.Report> = mutableListOf()
        var discussions: MutableList<com.evdator.ebook.db.data.Report> = mutableListOf()
    }
    class ReportBooks {
        var total: Int? = 0
        var book: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
    }
    // One discussion with its book, counts and comment thread. Inside Discussion, Comment means
    // the nested class below, while the rest of HomeAPI refers to the imported data Comment.
    class Discussion {
        var book: com.evdator.ebook.db.data.ReadBook? = null
        var code: String? = ""
        var userid: String? = ""
        var content: String? = ""
        var like: Int? = 0
        var dislike: Int? = 0
        var regdate: String? = ""
        var total: Int? = 0
        var finishRead: Int? = 0
        var finishReadDate: String? = ""
        var comments: MutableList<Comment> = mutableListOf()
        class Comment {
            var code: String? = ""
            var userid: String? = ""
            var type: String? = ""
            var comment: String? = ""
            var regdate: String? = ""
        }
    }

    // Unwraps the book detail of an answer. A null book becomes an exception carrying the server
    // message, or the default error text when that message is blank, whatever result says.
    private fun bookDetailOf(res: ResBookData): BookDetailData {
        return res.book ?: throw makeErrorMsg(res.message)
    }




    // Fails when the first entry of a successful response demands a forced update.
    private fun checkForcedUpdate(res: ResUpdateCheck): Boolean {
        // Only a result of 0 is inspected; a non-zero result also returns true. Examples: result 0
        // whose entries carry flags Y then N throws with resultMsg; flags N then Y pass; an empty
        // or null list passes. It is reached through the companion's checkBookInfoList overload
        // that takes a ResUpdateCheck.
        if (res.result == 0) {
            if (res.list?.firstOrNull()?.au_force_flag == "Y") {
                throw NetworkErrors.create(res.resultMsg ?: "")
            }
        }
        return true
    }

    // Falls back to the default error text when the message is null or blank.
    private fun makeErrorMsg(message: String?): Exception {
        // Returns the exception without throwing it, so callers write throw makeErrorMsg(...). A
        // null, empty or whitespace-only message is replaced by the default error string resource,
        // run through String.format with the default locale and no arguments.
        var text = message
        if (text.isNullOrBlank()) {
            text = String.format(Locale.getDefault(), Evdator.instance.getString(R.string.error_default_msg_int))
        }
        return NetworkErrors.create(text)
    }

    // Hands the listed error codes to the error handler; -1002 counts only when checkCode1002 is set.
    private fun onError(code: Int?, checkCode1002: Boolean = true) {
        // Any code not in the list returns without effect, including null, 0 and positive results.
        // Each matching call creates a new SessionExpiry and calls handle(). The checks still
        // throw afterwards, so the chain errors as well. Only checkCategoryResult passes false, so
        // a -1002 from the category list is not handed on.
        val codes = if (checkCode1002) listOf(-1001, -1002, -1003, -1004) else listOf(-1001, -1003, -1004)
        if (!codes.contains(code)) {
            return
        }
        SessionExpiry().handle()
    }

    // Fixed at 1. It is the version inside requests built here (content like, challenge start and
    // end, fetched note update) and the item that GetAppBook and GetAppNotice start from.
    val apiVersion: Int
        get() = 1

    // Read from ReadBookManager each time the getter runs, so chains that use it send the token
    // that is current at that moment. The Get* methods that take a token parameter send the one
    // passed at call time instead.
    val authToken
        get() = ReadBookManager.getToken()

    class UserNote {
        var bookMarkCnt: Int = 0
        var highLightCnt: Int = 0
        var memoCnt: Int = 0
        var seq: Int = 0
        var goodsNm: String = ""
        var authorNm: String = ""
        var imageUrl: String = ""
        var ebookId: String = ""
        var regDt: String = ""
    }

    class UserNoteBook {
        var ebookId: String? = ""
        var totCnt: Int? = 0
        var noteDetailList = mutableListOf<UserNoteBookDetail>()
    }

    class UserNoteBookDetail {
        var noteGb: Int? = 0
        var pagePerCent: String? = ""
        var regDt: String? = ""
        var strText: String? = ""
        var strMemo: String? = ""
        var seq: Int? = 0
        var backColor: String? = ""
        var ebookId: String? = ""
        var goodsNm: String? = ""
        var imageUrl: String? = ""
    }

    /*
     * Part of the HomeAPI class: the category list model, the mappers that copy response data into
     * local models, and the request builders for books, reports, notes and category lists.
     * Members used here, declared in other parts:
     *   val apiVersion: Int
     *   class HomeBookList
     *   class CategoryBookList
     *   class HomeBookInfoList
     *   class ReadBookList
     *   class ReadingNoteBookList
     *   the request, call, check and mapping helpers used by the request builders
     */
    private fun toReadDiscussionList(response: ResGetDiscussionList): ReadingNoteBookList {
        // Each discussion yields a Report with its comments and a ReadBook of its book. The
        // ReadBook goes into list.books, not onto the Report, so books[i] belongs to
        // discussions[i]. A discussion without a book still adds a ReadBook with null fields,
        // which keeps the two lists aligned. Preview is copied but title is not. A null or empty
        // discussions list leaves both lists empty.
        val list = ReadingNoteBookList()

        list.result = response.result
        list.message = response.message
        list.imageBaseUrl = response.imageBaseUrl
        list.total = response.total
        if (response.discussions != null) {
            if (response.discussions.size > 0) {
                for (res in response.discussions!!) {
                    val r = Report()
                    r.code = res.code
                    r.userid = res.userid
                    r.type = res.type
                    r.content = res.content
                    r.preview = res.preview
                    r.commentlike = res.commentlike
                    r.dislike = res.dislike
                    r.isrestrict = res.isrestrict
                    r.regdate = res.regdate
                    r.mycount = res.mycount
                    if (res.comments.size > 0) {
                        for (ci in res.comments) {
                            val c = com.evdator.ebook.db.data.Comment()
                            c.code = ci.code
                            c.userid = ci.userid
                            c.type = ci.type
                            c.comment = ci.comment
                            c.regdate = ci.regdate
                            r.comments.add(c)
                        }
                    }
                    val b = ReadBook()
                    b.bookcode = res.book?.bookcode
                    b.title = res.book?.title
                    b.subtitle = res.book?.subtitle
                    b.writer = res.book?.writer
                    b.publisher = res.book?.publisher
                    b.publishdate = res.book?.publishdate
                    b.coverurl = res.book?.coverurl
                    b.thumburl = res.book?.thumburl
                    b.category = res.book?.category
                    b.filetype = res.book?.filetype
                    b.limitage = res.book?.limitage
                    list.books.add(b)
                    list.discussions.add(r)
                }
            }
        }

        return list
    }


    // Reached through createReadingNoteUpdateRequest. The Triple is (book code, note, count), and
    // count becomes the third setData argument.
    private fun toReadingNoteUpdate(value: Triple<String, Note, Int>): ReqSetReadingNoteUpdate {
        val r = ReqSetReadingNoteUpdate()
        r.setData(value.first, value.second, value.third)
        return r
    }

    // List variant: the second item is the list of notes, passed to setData as a List<*> with no
    // check on its elements.
    private fun toReadingNoteListUpdate(value: Triple<String, List<*>, Int>): ReqSetReadingNoteListUpdate {
        val r = ReqSetReadingNoteListUpdate()
        r.setData(value.first, value.second, value.third)
        return r
    }

    // Hands the renewed token to the tracker before returning it, so the tracker has the new token
    // even if the caller drops the returned string. It is reached through getTokenFromLogin.
    private fun saveRenewedToken(response: ResEbookAppLogin): String {
        ServiceRegistry.tracker.updateToken(response.token)
        return response.token
    }

    // Unlike toReadDiscussionList, each ReadBook is attached to its Report and list.books stays
    // empty. The reports also carry title, isopen, reportlike, total and the finish-read pair. A
    // null or empty reports list yields a holder with only result and message set; imageBaseUrl
    // and total keep their defaults.
    private fun toReportCommentUpdateList(response: ResSetReportCommentUpdate): ReadingNoteBookList {
        val list = ReadingNoteBookList()

        list.result = response.result
        list.message = response.message
        if (response.reports != null) {
            if (response.reports.size > 0) {
                for (res in response.reports) {
                    val r = Report()
                    r.code = res.code
                    r.userid = res.userid
                    r.title = res.title
                    r.type = res.type
                    r.content = res.content
                    r.preview = res.preview
                    r.isopen = res.isopen
                    r.reportlike = res.reportlike
                    r.dislike = res.dislike
                    r.regdate = res.regdate
                    r.total = res.total
                    r.mycount = res.mycount
                    // The finish-read pair is copied through the accessor methods of the answer
                    // and of the Report rather than through properties.
                    r.setFinishRead(res.getFinishRead())
                    r.setFinishReadDate(res.getFinishReadDate())
                    if (res.comments.size > 0) {
                        for (ci in res.comments) {
                            val c = com.evdator.ebook.db.data.Comment()
                            c.code = ci.code
                            c.userid = ci.userid
                            c.type = ci.type
                            c.comment = ci.comment
                            c.regdate = ci.regdate
                            r.comments.add(c)
                        }
                    }
                    val b = ReadBook()
                    b.bookcode = res.book?.bookcode
                    b.title = res.book?.title
                    b.subtitle = res.book?.subtitle
                    b.writer = res.book?.writer
                    b.publisher = res.book?.publisher
                    b.publishdate = res.book?.publishdate
                    b.coverurl = res.book?.coverurl
                    b.thumburl = res.book?.thumburl
                    b.category = res.book?.category
                    b.filetype = res.book?.filetype
                    b.limitage = res.book?.limitage
                    r.book = b
                    list.reports.add(r)
                }
            }
        }

        return list
    }

    // The version always comes from apiVersion (1), followed by the three Triple values in order.
    // It is reached through mapTuple.
    private fun toChallengeStart(value: Triple<String, String, Int>): ReqChallengeStart {
        val (first, second, third) = value
        return ReqChallengeStart(apiVersion, first, second, third)
    }


    // Reads both flags first, then stores them on the first User in Realm inside one transaction.
    // Without a Realm or a User, nothing is stored, but the answer is still computed. A
    // transaction error is swallowed, and finally closes the Realm either way. It returns true
    // only for uis_pw_flag Y with um_pw_change N. Y with Y, N with N, or null flags give false,
    // and null is never returned.
    private fun savePasswordCheck(res: ResUserPwCheck): Boolean? {
        val uisPwFlag = res.uis_pw_flag
        val umPwChange = res.um_pw_change
        // stores the password flags on the signed-in user; storage errors are ignored
        val realm = AnalyticsHub.openRealmOrNull()
        if (realm != null) {
            try {
                realm.executeTransaction { transactionRealm ->
                    val user = transactionRealm.where(User::class.java).findFirst()
                    if (user != null) {
                        user.uisPwFlag = uisPwFlag
                    }
                    if (user != null) {
                        user.umPwChange = umPwChange
                    }
                }
            } catch (e: Exception) {
            } finally {
                realm.close()
            }
        }
        return if (res.uis_pw_flag == "Y" && res.um_pw_change == "N") true else false
    }

    // Unlike toReadingNoteUpdate, the third setData argument is apiVersion (1), not a count from
    // the caller. It is reached through mapValueGroup.
    private fun toFetchReadingNoteUpdate(value: Pair<String, Note>): ReqSetReadingNoteUpdate {
        val r1 = ReqSetReadingNoteUpdate()

        r1.setData( value.first, value.second, apiVersion)
        return r1
    }

    // Maps the detail answer to a Book, with ucmcover filling both coverurl and thumburl, and
    // saves that one book. It is reached through logBookDetailData.
    private fun saveBookDetail(bookDetailData: BookDetailData) {


        val bookEvent = Book()
        bookEvent.bookcode = bookDetailData.ucmcode
        bookEvent.isbn = bookDetailData.isbn
        bookEvent.title = bookDetailData.ucmtitle
        bookEvent.subtitle = bookDetailData.subtitle
        bookEvent.writer = bookDetailData.ucmwriter
        bookEvent.publisher = bookDetailData.publisher
        bookEvent.publishdate = bookDetailData.publishdate
        bookEvent.coverurl = bookDetailData.ucmcover
        bookEvent.thumburl = bookDetailData.ucmcover
        bookEvent.category = bookDetailData.category
        bookEvent.filetype = bookDetailData.filetype
        bookEvent.limitage = bookDetailData.limitage
        bookEvent.series = bookDetailData.series
        bookEvent.seriesno = bookDetailData.seriesno
        ServiceRegistry.bookRepo.saveBook(bookEvent)
    }


    // onErrorReturnItem turns any failure into an empty ResGetAppBook, whether it comes from
    // building, sending, mapping or storing, so this Observable never ends with an error. In
    // GetHomePopup this means a failing book call does not fail the zip.
    fun GetAppBook(): Observable<ResGetAppBook> {
        return Observable.just(apiVersion).observeOn(Schedulers.io())
            .map { appBookRequest(it) }
            .flatMap { requestAppBook(it) }
            .map { toAppBook(it) }
            .onErrorReturnItem(ResGetAppBook())
    }

    // Same shape as GetAppBook. Notices pass through filterAppNotices, and any failure becomes an
    // empty ResGetAppNotice instead of an error.
    fun GetAppNotice(): Observable<ResGetAppNotice> {
        return Observable.just(apiVersion).observeOn(Schedulers.io())
            .map { appNoticeRequest(it) }
            .flatMap { requestAppNotice(it) }
            .map { toAppNotice(it) }
            .onErrorReturnItem(ResGetAppNotice())
    }

    // The check either returns true or throws, so the filter never drops the answer. singleOrError
    // then succeeds with the mapped list, or fails with the check's exception for a non-zero
    // result. The header uses the token parameter, not authToken. The mapping also stores the
    // book, its series and the popular books on the io thread.
    fun GetBookInfoList(token: String, bookcode: String, version: Int): Single<HomeBookInfoList> {
        return Observable.just(Pair(bookcode, version)).observeOn(Schedulers.io())
            .map { bookInfoListRequest(it) }
            .flatMap { requestBookInfoList(token, it) }
            .filter { isBookInfoListResponseValid(it) }
            .map { toHomeBookInfoList(it) }
            .singleOrError()
    }

    // Uses the token parameter for the header. Its check passes false to onError, so unlike the
    // other lists, a -1002 from this call is not handed to SessionExpiry. It returns a plain
    // Observable, and an error reaches the subscriber as is.
    fun GetCategory(token: String, lastSyncDate: String, version: Int): Observable<CategoryList> {
        // just(lastSyncDate, version) emits two items, so the request runs once per item. A
        // subscriber gets one CategoryList per call, as take(1) passes only the first item.
        return Observable.just<Any>(lastSyncDate, version).observeOn(Schedulers.io())
            .take(1)
            .map { categoryRequest(token, lastSyncDate, version) }
            .flatMap { requestCategory(token, it) }
            .filter { isCategoryResponseValid(it) }
            .map { toCategoryList(it) }
    }

    // The seven arguments travel as one Septuple, in this order, to setData. After the mapping,
    // completeCategoryBookList saves the group's books on the io thread before the subscriber sees
    // the list.
    fun GetCategoryBookList(token: String, type: String, page: Int, count: Int,
            contentType: String, categories: List<String>, lastSyncDate: String, version: Int): Observable<CategoryBookList> {
        return Observable.just(Septuple(type, page, count, contentType, categories, lastSyncDate, version))
            .observeOn(Schedulers.io())
            .map { categoryBookListRequest(it) }
            .flatMap { requestCategoryBookList(token, it) }
            .filter { isCategoryBookListResponseValid(it) }
            .map { toCategoryBookList(it) }
            .map { completeCategoryBookList(it) }
    }

    // Sends with authToken rather than a caller's token, and apiVersion is the version inside the
    // request. The raw answer is emitted, with no mapping step.
    fun GetContentLike(bookCode: String): Single<ResGetContentLike> {
        return Observable.just(bookCode).observeOn(Schedulers.io())
            .map { contentLikeRequest(it) }
            .flatMap { requestContentLike(it) }
            .filter { isContentLikeResponseValid(it) }
            .singleOrError()
    }

    // Its check passes a non-zero result to onError before throwing, unlike the check in
    // GetDownLoad. The answer is emitted unchanged.
    fun GetDelDownload(token: String, bookcode: String, version: Int): Observable<ResDonload> {
        return Observable.just(Pair(bookcode, version)).observeOn(Schedulers.io())
            .map { delDownloadRequest(it) }
            .flatMap { requestDelDownload(token, it) }
            .filter { isDelDownloadResponseValid(it) }
            .map { toDelDownload(it) }
    }

    fun GetDownLoad(token: String, bookcode: String, version: Int): Observable<ResDonload> {
        return Observable.just(Pair(bookcode, version)).observeOn(Schedulers.io())
            .map { downloadRequest(it) }
            .flatMap { requestDownload(token, it) }
            .filter { isDownloadResponseValid(it) }
            .map { toDownload(it) }
    }

    // The token is used twice: as the first item of the request data and in the header.
    // completeHomeBookList stores the books after toHomeBookList has mapped them, so the
    // repository is written before the subscriber gets the list.
    fun GetHomeBookList(token: String, lastSyncDate: String, version: Int): Single<HomeBookList> {
        return Observable.just(Triple(token, lastSyncDate, version)).observeOn(Schedulers.io())
            .map { homeBookListRequest(it) }
            .flatMap { requestHomeBookList(token, it) }
            .filter { isHomeBookListResponseValid(it) }
            .map { toHomeBookList(it) }
            .map { completeHomeBookList(it) }
            .singleOrError()
    }

    // Both sources end in onErrorReturnItem, so a failure on either side still gives zip an item
    // to pair in HomePopupCombiner. observeOn here moves only the delivery of the combined item.
    // singleOrError fails if zip emits no item or more than one.
    fun GetHomePopup(): Single<PopupContent> {
        return Observable.zip(GetAppNotice(), GetAppBook(),
            HomePopupCombiner())
            .observeOn(Schedulers.io())
            .singleOrError()
    }

    // sc is both sent in the request and passed to readBookEditToList. Only "A" makes that mapper
    // store the books and series and delete each book's downloaded file.
    fun GetReadBookEdit(token: String, bookcode: String, sc: String, version: Int): Single<ReadBookList> {
        return Observable.just(Triple(bookcode, sc, version)).observeOn(Schedulers.io())
            .map { readBookEditRequest(it) }
            .flatMap { requestReadBookEdit(token, it) }
            .filter { isReadBookEditResponseValid(it) }
            .map { toReadBookEditList(it, sc) }
            .singleOrError()
    }

    // Building the request first calls syncManager.getExpiredBooks() on the io thread. The mapper
    // then deletes books with status "D", stores the others, and runs setCacheVerify in Realm, all
    // before the list is emitted.
    fun GetReadBookList(token: String, lastSyncDate: String, version: Int): Single<ReadBookList> {
        return Observable.just(Triple(token, lastSyncDate, version)).observeOn(Schedulers.io())
            .map { readBookListRequest(it) }
            .flatMap { requestReadBookList(token, it) }
            .filter { isReadBookListResponseValid(it) }
            .map { toReadBookList(it) }
            .singleOrError()
    }

    // The six arguments go to setData in Sixtuple order. toReadBookReportList turns the answer
    // into a ReadingNoteBookList by adding the answer's own report and discussion objects.
    fun GetReadBookReportIsopenUpdate(token: String, reportcode: String, isopen: String,
            includeInfo: String, page: Int, count: Int, version: Int): Observable<ReadingNoteBookList> {
        return Observable.just(Sixtuple(reportcode, isopen, includeInfo, page, count, version))
            .observeOn(Schedulers.io())
            .map { reportIsopenUpdateRequest(it) }
            .flatMap { requestReportIsopenUpdate(token, it) }
            .filter { isReportIsopenUpdateResponseValid(it) }
            .map { toReportIsopenUpdateList(it) }
    }

    // The !! reads run when this method is called, not on subscription. A null bookcode,
    // lastreadpercent, lastreadfile, lastreadpos or lastreaddate throws NullPointerException to
    // the caller before any chain exists. book.seq may be null and goes into the Octuple as is.
    // The final cast to Single<ReadBookSync> is unchecked.
    fun GetReadBookUpdate(token: String, book: ReadBook, downloadCount: Int, chargedCount: Int): Single<ReadBookSync>{
        return Observable.just(Octuple<String, Int?, Int, Int, String, String, Int, Int>(book.bookcode!!, book.seq, book.lastreadpercent!!, book.lastreadfile!!, book.lastreadpos!!, book.lastreaddate!!, downloadCount, chargedCount))
                .observeOn(Schedulers.io())
                .map(ApiMapper2.READ_BOOK_UPDATE_MAPPER)
                .flatMap(TypedRequestFunction(token, 5))
                .filter(HomeApiResultFilter(this, 3))
                .map(ApiDispatcher.handler9)
                .singleOrError() as Single<ReadBookSync>

    }

    // count is both captured and emitted, so makeReadingNoteBookListRequest receives the same
    // value twice and builds the request from the captured one.
    fun GetReadingNoteBookList(token: String, count: Int): Single<ReadingNoteBookList>
    {
        return Observable.just(count)
            .observeOn(Schedulers.io())
            .map { makeReadingNoteBookListRequest(count, it) }
            .flatMap(NoteListRequestFunction(token, 0))
            .filter(HomeApiContentLikeFilter(this, 1))
            .map(ApiCallbacks.readingNotebookApi)
            .singleOrError() as Single<ReadingNoteBookList>
    }

    // The four arguments travel as a Quadruple (keyword, page, rows, daily ranking) to
    // buildDiscussionBookListRequest's slot order. The result is cast to
    // Single<ReadingNoteBookList> without a check.
    fun GetReadDiscussionBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        rankingDaily: Int
    ): Single<ReadingNoteBookList>
    {
        return Observable.just(Quadruple<String, Int, Int, Int>(keyword, pageNo, rowNumber, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiMapper.handler4)
            .flatMap(DiscussionRequestFunction(token, 2))
            .filter(HomeApiBookDataMapper(this, 0))
            .map(SwitchingCallbacks.selector4)
            .singleOrError() as Single<ReadingNoteBookList>
    }

    // There is no mapping step, so the ResSetReportUpdate that passes the filter is emitted
    // itself. singleOrError fails with NoSuchElementException if the filter drops it.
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
            .map(SwitchingCallbacks.selector8)
            .flatMap(RealmTransactionTask(token, 4))
            .filter(HomeApiNoticeMapper(this))
            .singleOrError() as Single<ResSetReportUpdate>
    }

    // Same chain shape as GetReadDiscussionBookList, with ismine as an extra fourth slot.
    fun GetReadReportBookList(
        token: String,
        keyword: String,
        pageNo: Int,
        rowNumber: Int,
        ismine: String,
        rankingDaily: Int
    ): Single<ReadingNoteBookList>
    {
        return Observable.just(Quintuple<String, Int, Int, String, Int>(keyword, pageNo, rowNumber, ismine, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.homeQuintupleApi)
            .flatMap(ApiRequestTask(token, 4))
            .filter(HomeApiLoginFilter(this, 4))
            .map(ApiBookCallbacks.reportBookAction)
            .singleOrError() as Single<ReadingNoteBookList>
    }

    // The Quadruple carries the caller's Comment object itself, so changes made to it before
    // subscription are what get sent.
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
            .map(ApiDispatcher.handler5)
            .flatMap(ReadingNoteHandler(token, 3))
            .filter(HomeApiReportCommentFilter(this, 0))
            .map(ApiFilter.handler4)
            .singleOrError() as Single<ReadingNoteBookList>

    }

    // Ends without singleOrError, so the subscriber gets an Observable that completes after the
    // mapped item. comment may be null and travels in the fourth slot.
    fun GetReadDiscussionCommentUpdate(
        token: String,
        type: String,
        bookcode: String,
        discussioncode: String,
        comment: com.evdator.ebook.db.data.Comment?,
        count: Int
    ): Observable<ReadingNoteBookList>
    {
        return Observable.just(Quintuple<String, String, String, com.evdator.ebook.db.data.Comment?, Int>(type, bookcode, discussioncode, comment, count))
            .observeOn(Schedulers.io())
            .map(ApiBookCallbacks.bookDetailAction)
            .flatMap(TaskRunner(token, 4))
            .filter(HomeApiDiscussionFilter(this, 0))
            .map(ApiListCallbacks.categoryHomeAction) as Observable<ReadingNoteBookList>

    }

    // Two overloads share this name: this one sends a single Note, the next sends a list of notes.
    // Both deliver the answer as an Observable.
    fun GetReadingNoteUpdate(
        token: String,
        bookcode: String,
        note: Note,
        count: Int
    ): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Triple<String, Note, Int>(bookcode, note, count))
            .observeOn(Schedulers.io())
            .map(ApiDispatcher.handler7)
            .flatMap(ReadingNoteHandler(token, 4))
            .filter(HomeApiReadingNoteMapper(this))
            .map(ApiFilter.handler7) as Observable<ResSetReadingNoteUpdate>

    }

    // The ArrayList passed in is captured as is, so changes the caller makes to it between this
    // call and subscription are what get sent.
    fun GetReadingNoteUpdate(
        token: String,
        bookcode: String,
        note: ArrayList<Note>,
        count: Int
    ): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Triple<String, ArrayList<Note>, Int>(bookcode, note, count))
            .observeOn(Schedulers.io())
            .map(ResultMapper.FALLBACK)
            .flatMap(NoteListRequestFunction(token, 1))
            .filter(HomeApiReportCommentFilter(this, 1))
            .map(ApiResultMappers.homeReadingAction) as Observable<ResSetReadingNoteUpdate>

    }

    // report may be null and travels in the sixth slot. The list is mapped on the io thread and
    // delivered as an Observable.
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
        return Observable.just(Septuple<String, String, String, Int, Int, Report?, Int>(type, bookcode, onlyuser, pageNo, rowNumber, report, rankingDaily))
            .observeOn(Schedulers.io())
            .map(ApiMapper2.DISCUSSION_LIST_MAPPER)
            .flatMap(TypedRequestFunction(token, 3))
            .filter(HomeApiResultFilter(this, 0))
            .map(ApiDispatcher.handler6) as Observable<ReadingNoteBookList>

    }

    // take(1) sits before observeOn, so only bookcode, the first of the two emitted items, reaches
    // the map, and only one request is sent.
    fun GetReadingNoteBookAnnotationList(token: String, bookcode: String, promiscode: Int): Observable<ResGetReadingNoteBookAnnotationList>
    {
        return Observable.just(bookcode, promiscode)
            .take(1)
            .observeOn(Schedulers.io())
            .map { ReadingNoteBookAnnotationRequestBuilder(bookcode, promiscode).invoke(it) }
            .flatMap(TypedRequestFunction(token, 6))
            .filter(HomeApiResultFilter(this, 4))
            .map(ApiDispatcher.handler10) as Observable<ResGetReadingNoteBookAnnotationList>

    }

    // The request step is typed. It casts the built request to ReqSetReadingTimeUpdate and sends
    // it through the companion sender with the token parameter. A builder result of any other type
    // fails that cast with ClassCastException.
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
            .map(ApiFilter.handler5)
            .flatMap { requestReadingTimeUpdate(token, it as ReqSetReadingTimeUpdate) }
            .filter(SwitchingCallbacks.selector10) as Observable<ResSetReadingTimeUpdate>
    }

    // The six arguments go into the report list request in Sixtuple order, and the result is
    // delivered as an Observable.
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
            .map(ApiRequestFunction.REPORT_SIXTUPLE)
            .flatMap(ReportRequestFunction(token, 2))
            .filter(HomeApiReportFilter(this, 0))
            .map(ResultMapper.REPORT_LIST) as Observable<ReadingNoteBookList>

    }

    // Takes no token parameter. The steps receive this instance, and the companion's challenge
    // helpers build the header from that instance's authToken. reportCode may be null.
    fun challengeEnd(
        bookCode: String,
        flag: String,
        challengeCode: String,
        reportCode: String?
    ): Observable<ResChallengeEnd>
    {
        return Observable.just(Quadruple<String, String, String, String?>(bookCode, flag, challengeCode, reportCode))
            .observeOn(Schedulers.io())
            .map(HomeApiBookDataMapper(this, 2))
            .flatMap(HomeApiChallengeEndMapper(this))
            .filter(HomeApiLoginFilter(this, 2)) as Observable<ResChallengeEnd>

    }

    // Like challengeEnd, it takes no token. The request built for it carries apiVersion followed
    // by book code, type and count.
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
            .filter(HomeApiResultFilter(this, 5)) as Observable<ResChallengeStart>
    }

    // A Maybe rather than an Observable. If the filter rejects the answer, the Maybe completes
    // without a value instead of failing.
    fun GetReadBookUpdate(token: String, book: ReqSetReadBookUpdate.Book, count: Int): Maybe<ResSetReadBookUpdate>
    {
        // subscribeOn rather than observeOn: the emission of just and every step after it run on
        // io from the start.
        val flowable = Maybe.just(Pair<ReqSetReadBookUpdate.Book, Int>(book, count)).subscribeOn(Schedulers.io()).map(ApiMapper2.CATEGORY_BOOK_MAPPER)
            .flatMap(TypedRequestFunction(token, 4))
        return flowable.filter(HomeApiResultFilter(this, 1)) as Maybe<ResSetReadBookUpdate>
    }

    // Observable counterpart of GetReadBookUpdate with other step classes. A rejected answer ends
    // the Observable with no item.
    fun GetReadBookUpdatePlain(token: String, book: ReqSetReadBookUpdate.Book, count: Int): Observable<ResSetReadBookUpdate>
    {
        return Observable.just(Pair<ReqSetReadBookUpdate.Book, Int>(book, count))
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.homeBookIndexApi)
            .flatMap(ApiRequestTask(token, 5))
            .filter(HomeApiLoginFilter(this, 5)) as Observable<ResSetReadBookUpdate>
    }

    // The token given is both the emitted item and the one passed to ApiRequestTask. singleOrError
    // fails the Single when the filter drops the answer.
    fun RenewToken(token: String): Single<String>
    {
        return Observable.just(token)
            .observeOn(Schedulers.io())
            .map(ApiCallbacks.homeStringApi)
            .flatMap(ApiRequestTask(token, 2))
            .filter(HomeApiLoginFilter(this, 0))
            .map(ApiBookCallbacks.appLoginAction)
            .singleOrError() as Single<String>
    }

    // authToken is read when this method is called, because Observable.just takes a value, not a
    // supplier. A token renewed between the call and subscription is not used. The chain starts
    // with a flatMap, with no separate request-building step.
    fun checkNeedPasswordChange(): Observable<Boolean>
    {
        return Observable.just(authToken)
            .observeOn(Schedulers.io())
            .flatMap(ApiFilter.handler8)
            .filter(HomeApiBookDataMapper(this, 3))
            .map(SwitchingCallbacks.selector6) as Observable<Boolean>
    }

    // Takes no token. The steps work on this instance, and the fetched note request uses
    // apiVersion as its count.
    fun fetchReadingNoteUpdate(bookCode: String, note: Note): Observable<ResSetReadingNoteUpdate>
    {
        return Observable.just(Pair<String, Note>(bookCode, note))
            .observeOn(Schedulers.io())
            .map(HomeApiResultFilter(this, 2))
            .flatMap(HomeApiReadingNoteMapper(this))
            .filter(HomeApiDonloadFilter(this, 2))
            .map(ApiMapper.handler7) as Observable<ResSetReadingNoteUpdate>
    }

    // No scheduler is set here, so the chain runs on the thread that subscribes unless a step
    // switches it. The Completable fails if any step throws.
    fun getBookDetailData(bookCode: String): Completable
    {
        // Runs the request for its side effect only; the emitted data is dropped
        return (
            Observable.just(bookCode)
                .map(ApiFilter.handler6)
                .flatMap(HomeApiBookDataMapper(this, 1))
                .filter(HomeApiChallengeEndMapper(this))
                .map(HomeApiLoginFilter(this, 1))
                .doOnNext(ApiBookCallbacks.bookDetailMapper)
        ).ignoreElements()
    }

    // The request is built once, when the method is called, with setData(1), and that same object
    // is sent on every subscription. No scheduler is set, and there is no mapping step.
    fun getEventService(): Single<ResEventService>
    {
        val service = ReqEventService()
        service.setData(1)
        return Observable.just(service)
            .flatMap(ApiResultMappers.readingUpdateAction)
            .filter(ApiMapper.handler0)
            .singleOrError() as Single<ResEventService>
    }

    // There is no filter or check step, so the answer is emitted whatever its result.
    fun getPwdChange(req: ReqPwdChange): Observable<ResPwdChange>
    {
        return Observable.just(req)
            .observeOn(Schedulers.io())
            .flatMap(ApiResultMappers.eventServiceAction) as Observable<ResPwdChange>
    }

    // One ReqUpdateCheck, created at call time with no data set, is sent on each subscription.
    // ignoreElements keeps only completion or the error, so the caller learns just success or
    // failure.
    fun getUpdateCheck(): Completable
    {
        val check = ReqUpdateCheck()
        return (
            Observable.just(check)
                .flatMap(ApiMapper.handler8)
                .filter(ApiFilter.handler0)
        ).ignoreElements()
    }

    private fun makeAppBookRequest(it: Int): ReqGetAppBook
    {
        val book = ReqGetAppBook()
        book.setData(it)
        return book
    }

    // The header value is a space followed by authToken, read when this sender runs.
    private fun requestAppBook(it: ReqGetAppBook): Observable<ResGetAppBook>
    {
        return API.request(it, mapOf(Pair("Authorization", StringBuilder().append(' ').append(authToken).toString())))
    }

    private fun makeAppNoticeRequest(it: Int): ReqGetAppNotice
    {
        val notice = ReqGetAppNotice()
        notice.setData("", it)
        return notice
    }

    private fun requestAppNotice(it: ReqGetAppNotice): Observable<ResGetAppNotice>
    {
        return API.request(it, mapOf(Pair("Authorization", StringBuilder().append(' ').append(authToken).toString())))
    }


    // Sends with the caller's token, not authToken.
    private fun requestBookInfoList(token: String, it: ReqGetHomeBookInfoList): Observable<ResGetHomeBookInfoList>
    {
        return API.request(it, mapOf(Pair("Authorization", " " + token)))
    }

    // Pattern shared by the check helpers below. A non-zero result first goes to onError, then the
    // exception from makeErrorMsg is thrown inside the filter, where RxJava turns it into the
    // chain's error. A result of 0 returns true, so the filter never drops an answer. A null
    // result also fails the != 0 test.
    private fun checkBookInfoList(it: ResGetHomeBookInfoList): Boolean
    {
        if (it.result != 0) {
            onError(it.result)
            throw makeErrorMsg(it.message)
        }
        return true
    }

    // Steps of the Rx chains behind each API call: build the request, send it with the
    // Authorization header, check the result code and map the response.
  private fun sendCategoryRequest(token: String, request: ReqGetCategoryList) =
    API.request<ReqGetCategoryList, ResGetCategoryList>(request, mapOf("Authorization" to " " + token))

  // Same as checkBookInfoList except that onError gets checkCode1002 = false. For example, -1001
  // reaches SessionExpiry, but -1002 only becomes the thrown error.
  private fun checkCategoryResult(response: ResGetCategoryList): Boolean {
    if (response.result != 0) {
      onError(response.result, false)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Hands all seven values to setData in tuple order: type, page, count, content type, categories,
  // last sync date, version, as GetCategoryBookList packs them.
  private fun buildCategoryBookListRequest(params: Septuple<String, Int, Int, String, List<String>, String, Int>): ReqGetCategoryBookList {
    val request = ReqGetCategoryBookList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
    return request
  }

  private fun sendCategoryBookListRequest(token: String, request: ReqGetCategoryBookList) =
    API.request<ReqGetCategoryBookList, ResGetCategoryBookList>(request, mapOf("Authorization" to " " + token))

  private fun checkCategoryBookListResult(response: ResGetCategoryBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // The version inside the request is always apiVersion.
  private fun buildContentLikeRequest(value: String): ReqGetContentLike {
    val request = ReqGetContentLike()
    request.setData(value, apiVersion)
    return request
  }

  // Uses the current auth token of this instance rather than a captured one.
  private fun sendContentLikeRequest(request: ReqGetContentLike) =
    API.request<ReqGetContentLike, ResGetContentLike>(request, mapOf("Authorization" to StringBuilder().append(' ').append(authToken).toString()))

  private fun checkContentLikeResult(response: ResGetContentLike): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendDelDownloadRequest(token: String, request: ReqDelDownBook) =
    API.request<ReqDelDownBook, ResDonload>(request, mapOf("Authorization" to " " + token))

  // Calls onError before throwing; the download check below does not.
  private fun checkDelDownloadResult(response: ResDonload): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Returns the answer unchanged.
  private fun mapDelDownloadResult(response: ResDonload): ResDonload = response

  private fun sendDownloadRequest(token: String, request: ReqDownload) =
    API.request<ReqDownload, ResDonload>(request, mapOf("Authorization" to " " + token))

  // Unlike the delete check, this one does not call onError, so SessionExpiry is never reached
  // from a download answer.
  private fun checkDownloadResult(response: ResDonload): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendHomeBookListRequest(token: String, request: ReqGetHomeBookList) =
    API.request<ReqGetHomeBookList, ResGetHomeBookList>(request, mapOf("Authorization" to " " + token))

  private fun checkHomeBookListResult(response: ResGetHomeBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookEditRequest(token: String, request: ReqGetReadBookEdit) =
    API.request<ReqGetReadBookEdit, ResGetReadBookEdit>(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookEditResult(response: ResGetReadBookEdit): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookListRequest(token: String, request: ReqGetReadBookList) =
    API.request<ReqGetReadBookList, ResGetReadBookList>(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookListResult(response: ResGetReadBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Sixtuple order to setData: report code, isopen, includeInfo, page, count, version.
  private fun buildReportIsopenUpdateRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportIsopenUpdate {
    val request = ReqGetReportIsopenUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
    return request
  }

  private fun sendReportIsopenUpdateRequest(token: String, request: ReqGetReportIsopenUpdate) =
    API.request<ReqGetReportIsopenUpdate, ResGetReportList>(request, mapOf("Authorization" to " " + token))

  private fun checkReportIsopenUpdateResult(response: ResGetReportList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // The isopen update and the report list both end in toReadBookReportList.
  private fun mapReportIsopenUpdateResult(response: ResGetReportList) = toReadBookReportList(response)

  // Same six-slot packing as the isopen request, for a different request class.
  private fun buildReportListRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportList {
    val request = ReqGetReportList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
    return request
  }

  private fun sendReportListRequest(token: String, request: ReqGetReportList) =
    API.request<ReqGetReportList, ResGetReportList>(request, mapOf("Authorization" to " " + token))

  private fun checkReportListResult(response: ResGetReportList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapReportListResult(response: ResGetReportList) = toReadBookReportList(response)

  // Eight values in Octuple order. GetReadBookUpdate packs bookcode, seq, last read percent, file,
  // position and date, then the download count and the charged count.
  private fun buildReadBookUpdateRequest(params: Octuple<String, Int, Int, Int, String, String, Int, Int>): ReqSetReadBookUpdate {
    val request = ReqSetReadBookUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh, params.eighth)
    return request
  }

  private fun sendReadBookUpdateRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " " + token))

  // None of the three read-book update checks calls onError; each one only throws with the server
  // message.
  private fun checkReadBookUpdateResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * This differs from sendReadBookUpdatePlainRequest only by the trailing toFlowable(BUFFER) on the returned
   * chain; the request, header and result check are the same.
   */
  private fun sendReadBookUpdatePublisherRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " " + token)).toFlowable(BackpressureStrategy.BUFFER)

  private fun checkReadBookUpdatePublisherResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookUpdatePlainRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request<ReqSetReadBookUpdate, ResSetReadBookUpdate>(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookUpdatePlainResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Quadruple order: keyword, page, rows, daily ranking.
  private fun buildDiscussionBookListRequest(params: Quadruple<String, Int, Int, Int>): ReqGetDiscussionBookList {
    val request = ReqGetDiscussionBookList()
    request.setData(params.first, params.second, params.third, params.fourth)
    return request
  }

  // The answer type is ResGetReportBookList, the same as for the report book list, so both calls
  // end in toReadReportBookList.
  private fun sendDiscussionBookListRequest(token: String, request: ReqGetDiscussionBookList) =
    API.request<ReqGetDiscussionBookList, ResGetReportBookList>(request, mapOf("Authorization" to " " + token))

  private fun checkDiscussionBookListResult(response: ResGetReportBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapDiscussionBookListResult(response: ResGetReportBookList) = toReadReportBookList(response)

  // Five values in order: type, book code, discussion code, the comment and the count.
  private fun buildDiscussionCommentUpdateRequest(params: Quintuple<String, String, String, Comment, Int>): ReqSetDiscussionCommentUpdate {
    val request = ReqSetDiscussionCommentUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth)
    return request
  }

  private fun sendDiscussionCommentUpdateRequest(token: String, request: ReqSetDiscussionCommentUpdate) =
    API.request<ReqSetDiscussionCommentUpdate, ResSetDiscussionCommentUpdate>(request, mapOf("Authorization" to " " + token))

  private fun checkDiscussionCommentUpdateResult(response: ResSetDiscussionCommentUpdate): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun buildDiscussionListRequest(params: Septuple<String, String, String, Int, Int, Report, Int>): ReqGetDiscussionList {
    val request = ReqGetDiscussionList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
    return request
  }

  private fun sendDiscussionListRequest(token: String, request: ReqGetDiscussionList) =
    API.request<ReqGetDiscussionList, ResGetDiscussionList>(request, mapOf("Authorization" to " " + token))

  private fun checkDiscussionListResult(response: ResGetDiscussionList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Quintuple order: keyword, page, rows, ismine, ranking.
  private fun buildReportBookListRequest(params: Quintuple<String, Int, Int, String, Int>): ReqGetReportBookList {
    val request = ReqGetReportBookList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth)
    return request
  }

  private fun sendReportBookListRequest(token: String, request: ReqGetReportBookList) =
    API.request<ReqGetReportBookList, ResGetReportBookList>(request, mapOf("Authorization" to " " + token))

  private fun checkReportBookListResult(response: ResGetReportBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapReportBookListResult(response: ResGetReportBookList) = toReadReportBookList(response)

  // Only applies the given function, so the request is whatever that function builds from the
  // value.
  private fun buildReadingNoteBookAnnotationListRequest(transform: (Any?) -> ReqGetReadingNoteBookAnnotationList, value: Any?): ReqGetReadingNoteBookAnnotationList =
    transform(value)

  private fun sendReadingNoteBookAnnotationListRequest(token: String, request: ReqGetReadingNoteBookAnnotationList) =
    API.request<ReqGetReadingNoteBookAnnotationList, ResGetReadingNoteBookAnnotationList>(request, mapOf("Authorization" to " " + token))

  private fun checkReadingNoteBookAnnotationListResult(response: ResGetReadingNoteBookAnnotationList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // Returns the answer unchanged.
  private fun mapReadingNoteBookAnnotationListResult(response: ResGetReadingNoteBookAnnotationList): ResGetReadingNoteBookAnnotationList = response

  private fun checkReadingNoteBookListResult(response: ResGetReadingNoteBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  // The emitted value is ignored; the request is built from the captured page.
  private fun buildReadingNoteBookListRequest(page: Int, value: Int): ReqGetReadingNoteBookList {
    val request = ReqGetReadingNoteBookList()
    request.setData(page)
    return request
  }

  private fun sendReadingNoteBookListRequest(token: String, request: ReqGetReadingNoteBookList) =
    API.request<ReqGetReadingNoteBookList, ResGetReadingNoteBookList>(request, mapOf("Authorization" to " " + token))

    // Takes the instance explicitly and reads its authToken, for steps that hold a HomeAPI.
    private fun requestBookDetailWithAuth(api: HomeAPI, req: ReqBookData) =
        API.request<ReqBookData, ResBookData>(req, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun buildBookDetailRequest(code: String): ReqBookData = ReqBookData(code)

    // Throws on a non-zero result without calling onError, as do the challenge, password-check,
    // reading-note and re-login checks below. The two report update checks do call onError first.
    private fun checkBookDetailResult(api: HomeAPI, it: ResBookData): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    // Builds the request from apiVersion followed by the tuple's four values in order. The local
    // names do not change what each slot receives.
    private fun buildChallengeEnd(api: HomeAPI, req: Quadruple<String, String, String, String>): ReqChallengeEnd {
        val challengeId: String = req.component1()
        val accountId: String = req.component2()
        val endVersion: String = req.component3()
        val cpVersion: String = req.component4()
        return ReqChallengeEnd(api.apiVersion, challengeId, accountId, endVersion, cpVersion)
    }

    private fun requestChallengeEndWithToken(api: HomeAPI, it: ReqChallengeEnd) =
        API.request<ReqChallengeEnd, ResChallengeEnd>(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkChallengeEndResult(api: HomeAPI, it: ResChallengeEnd): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun requestChallengeStartWithToken(api: HomeAPI, it: ReqChallengeStart) =
        API.request<ReqChallengeStart, ResChallengeStart>(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkChallengeStartResult(api: HomeAPI, it: ResChallengeStart): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    // ReqUserPwCheck is sent with no data, and the token given goes only into the header.
    private fun requestPasswordCheckWithToken(token: String) =
        API.request<ReqUserPwCheck, ResUserPwCheck>(ReqUserPwCheck(), mapOf("Authorization" to " " + token))

    private fun checkPasswordCheckResult(api: HomeAPI, it: ResUserPwCheck): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun buildReportUpdate(req: Quadruple<String, String, Report, Int>): ReqSetReportUpdate {
        val update = ReqSetReportUpdate()
        update.setData(req.first, req.second, req.third, req.fourth)
        return update
    }

    private fun reportUpdateRequest(requestKey: String, req: ReqSetReportUpdate) =
        API.request<ReqSetReportUpdate, ResSetReportUpdate>(req, mapOf("Authorization" to " " + requestKey))

    // Calls onError before throwing, as the list checks do.
    private fun checkReportUpdate(api: HomeAPI, it: ResSetReportUpdate): Boolean {
        if (it.result != 0) {
            api.onError(it.result)
            throw api.makeErrorMsg(it.message)
        }
        return true
    }

    private fun reportCommentUpdateRequest(requestKey: String, req: ReqSetReportCommentUpdate) =
        API.request<ReqSetReportCommentUpdate, ResSetReportCommentUpdate>(req, mapOf("Authorization" to " " + requestKey))

    private fun buildReportCommentUpdate(req: Quadruple<String, String, Comment, Int>): ReqSetReportCommentUpdate {
        val update = ReqSetReportCommentUpdate()
        update.setData(req.first, req.second, req.third, req.fourth)
        return update
    }

    private fun checkReportCommentUpdate(api: HomeAPI, it: ResSetReportCommentUpdate): Boolean {
        if (it.result != 0) {
            api.onError(it.result)
            throw api.makeErrorMsg(it.message)
        }
        return true
    }

    private fun readingTimeUpdateRequest(requestKey: String, req: ReqSetReadingTimeUpdate) =
        API.request<ReqSetReadingTimeUpdate, ResSetReadingTimeUpdate>(req, mapOf("Authorization" to " " + requestKey))

    // Six strings and the count in Septuple order: book code, mode, detail code, start date, end
    // date, percent, count.
    private fun buildReadingTimeUpdate(req: Septuple<String, String, String, String, String, String, Int>): ReqSetReadingTimeUpdate {
        val update = ReqSetReadingTimeUpdate()
        update.setData(req.first, req.second, req.third, req.fourth, req.fifth, req.sixth, req.seventh)
        return update
    }

    // Only a result of 1 counts as a successful reading time update
    private fun checkReadingTimeUpdate(it: ResSetReadingTimeUpdate): Boolean = it.result == 1

    private fun readingNoteUpdateRequest(requestKey: String, req: ReqSetReadingNoteUpdate) =
        API.request<ReqSetReadingNoteUpdate, ResSetReadingNoteUpdate>(req, mapOf("Authorization" to " " + requestKey))

    private fun checkReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    // Returns the answer unchanged, as do the two list and fetch counterparts below.
    private fun readingNoteUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    private fun readingNoteListUpdateRequest(requestKey: String, req: ReqSetReadingNoteListUpdate) =
        API.request<ReqSetReadingNoteListUpdate, ResSetReadingNoteUpdate>(req, mapOf("Authorization" to " " + requestKey))

    private fun checkReadingNoteListUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun readingNoteListUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    private fun fetchReadingNoteUpdateRequest(api: HomeAPI, it: ReqSetReadingNoteUpdate) =
        API.request<ReqSetReadingNoteUpdate, ResSetReadingNoteUpdate>(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkFetchReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun fetchedReadingNoteUpdate(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    // The request takes nothing from the argument. The token reaches the server only through the
    // header that appReLoginRequest sets.
    @Suppress("UNUSED_PARAMETER")
    private fun createAppReLoginRequest(req: String): ReqAppReLogin = ReqAppReLogin()

    private fun appReLoginRequest(requestKey: String, req: ReqAppReLogin) =
        API.request<ReqAppReLogin, ResEbookAppLogin>(req, mapOf("Authorization" to " " + requestKey))

    private fun appLoginCall(api: HomeAPI, it: ResEbookAppLogin): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    // The names HomeAPI's own calls use for the steps above.

    private fun appBookRequest(it: Int): ReqGetAppBook = makeAppBookRequest(it)

    // toAppBook, toAppNotice and the other one-line names below only forward to the steps above.
    // Changing a step changes every chain that reaches it by either name.
    private fun toAppBook(it: ResGetAppBook): ResGetAppBook = addAppBooks(it)

    private fun appNoticeRequest(it: Int): ReqGetAppNotice = makeAppNoticeRequest(it)

    private fun toAppNotice(it: ResGetAppNotice): ResGetAppNotice = filterAppNotices(it)

    private fun bookInfoListRequest(it: Pair<*, *>): ReqGetHomeBookInfoList = toBookInfoListRequest(it)

    private fun isBookInfoListResponseValid(it: ResGetHomeBookInfoList): Boolean = checkBookInfoList(it)

    // GetCategoryRequestBuilder is built from the three values and invoked with null, because
    // GetCategory does not use its emitted item.
    private fun categoryRequest(token: String, lastSyncDate: String, version: Int): ReqGetCategoryList =
        GetCategoryRequestBuilder(token, lastSyncDate, version).invoke(null)

    private fun requestCategory(token: String, it: ReqGetCategoryList) = sendCategoryRequest(token, it)

    private fun isCategoryResponseValid(it: ResGetCategoryList): Boolean = checkCategoryResult(it)

    private fun categoryBookListRequest(it: Septuple<String, Int, Int, String, List<String>, String, Int>): ReqGetCategoryBookList =
        buildCategoryBookListRequest(it)

    private fun isCategoryBookListResponseValid(it: ResGetCategoryBookList): Boolean = checkCategoryBookListResult(it)

    private fun completeCategoryBookList(it: CategoryBookList): CategoryBookList = storeCategoryBooks(it)

    private fun contentLikeRequest(it: String): ReqGetContentLike = buildContentLikeRequest(it)

    private fun requestContentLike(it: ReqGetContentLike) = sendContentLikeRequest(it)

    private fun isContentLikeResponseValid(it: ResGetContentLike): Boolean = checkContentLikeResult(it)

    private fun delDownloadRequest(it: Pair<*, *>): ReqDelDownBook = toDelDownloadRequest(it)

    private fun requestDelDownload(token: String, it: ReqDelDownBook) = sendDelDownloadRequest(token, it)

    private fun isDelDownloadResponseValid(it: ResDonload): Boolean = checkDelDownloadResult(it)

    private fun toDelDownload(it: ResDonload): ResDonload = mapDelDownloadResult(it)

    private fun downloadRequest(it: Pair<*, *>): ReqDownload = toDownloadRequest(it)

    private fun isDownloadResponseValid(it: ResDonload): Boolean = checkDownloadResult(it)

    private fun toDownload(it: ResDonload): ResDonload = toDownloadResponse(it)

    private fun homeBookListRequest(it: Triple<*, *, *>): ReqGetHomeBookList = toHomeBookListRequest(it)

    private fun isHomeBookListResponseValid(it: ResGetHomeBookList): Boolean = checkHomeBookListResult(it)

    private fun completeHomeBookList(it: HomeBookList): HomeBookList = storeHomeBooks(it)

    private fun readBookEditRequest(it: Triple<*, *, *>): ReqGetReadBookEdit = toReadBookEditRequest(it)

    private fun isReadBookEditResponseValid(it: ResGetReadBookEdit): Boolean = checkReadBookEditResult(it)

    // The two arguments are swapped to match the parameter order of readBookEditToList.
    private fun toReadBookEditList(it: ResGetReadBookEdit, sc: String): ReadBookList = readBookEditToList(sc, it)

    private fun requestReadBookList(token: String, it: ReqGetReadBookList) = sendReadBookListRequest(token, it)

    private fun isReadBookListResponseValid(it: ResGetReadBookList): Boolean = checkReadBookListResult(it)

    private fun reportIsopenUpdateRequest(it: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportIsopenUpdate =
        buildReportIsopenUpdateRequest(it)

    private fun isReportIsopenUpdateResponseValid(it: ResGetReportList): Boolean = checkReportIsopenUpdateResult(it)

    private fun toReportIsopenUpdateList(it: ResGetReportList): ReadingNoteBookList = mapReportIsopenUpdateResult(it)

    private fun makeReadingNoteBookListRequest(page: Int, value: Int): ReqGetReadingNoteBookList =
        buildReadingNoteBookListRequest(page, value)

    // Holds the mappers that need no instance, the static entry points for Java callers, and the
    // shared instance. A companion is inside its class's private scope, so these members can call
    // the instance's private helpers through shared or through a passed HomeAPI.
    companion object {

        // With type "A", every book of the answer is first stored as a plain Book with
        // isSeriseMeta false, and its downloaded file is deleted through syncManager in its own
        // Realm transaction. Each series is then stored as a Book with isSeriseMeta true. Any
        // other type skips all storage. Whatever the type, the answer is then copied into a new
        // ReadBookList.
        private fun readBookEditToList(type: String, response: ResGetReadBookEdit): ReadBookList {
            if (type == "A") {
                for (book in response.books) {
                    val bookTmp = Book()
                    bookTmp.bookcode = book.bookcode
                    bookTmp.title = book.title
                    bookTmp.subtitle = book.subtitle
                    bookTmp.isbn = book.isbn
                    bookTmp.writer = book.writer
                    bookTmp.publisher = book.publisher
                    bookTmp.publishdate = book.publishdate
                    bookTmp.coverurl = book.coverurl
                    bookTmp.thumburl = book.thumburl
                    bookTmp.category = book.category
                    bookTmp.filetype = book.filetype
                    bookTmp.limitage = book.limitage
                    bookTmp.isSeriseMeta = false

                    ServiceRegistry.bookRepo.saveBook(bookTmp)

                    val syncManager = ServiceRegistry.syncManager
                    // Without a Realm, only this book's file delete is skipped; the book was
                    // already saved above, and the loop moves on to the next one.
                    val realm = AnalyticsHub.openRealmOrNull() ?: continue
                    try {
                        realm.executeTransaction {
                            // A null bookcode throws here, inside the transaction, and the catch
                            // below swallows it like any other transaction error.
                            syncManager.deleteDownloadFile(book.bookcode!!)
                        }
                    } catch (e: Exception) {
                        // A failed Realm transaction is ignored.
                    } finally {
                        // finally closes the Realm, so each book's Realm is released even when the
                        // delete fails.
                        realm.close()
                    }
                }

                for (series in response.serieslist) {
                    val bookTmp = Book()
                    // The series code is stored as the bookcode, so a series shares the book
                    // table, marked by isSeriseMeta.
                    bookTmp.bookcode = series.seriescode
                    bookTmp.title = series.title
                    bookTmp.isbn = series.isbn
                    bookTmp.coverurl = series.coverurl
                    bookTmp.thumburl = series.thumburl
                    bookTmp.seriesEndYN = series.endYN
                    bookTmp.seriesTotal = series.total
                    bookTmp.category = series.category
                    bookTmp.isSeriseMeta = true

                    ServiceRegistry.bookRepo.saveBook(bookTmp)

                }
            }

            val readbooklist = ReadBookList()
            readbooklist.result = response.result
            readbooklist.message = response.message
            readbooklist.imageBaseUrl = response.imageBaseUrl
            // The elvis binds tighter than >, so a null books list counts as size 0 and nothing is
            // copied.
            if (response.books?.size ?: 0 > 0) {
                response.books?.let {
                    for (book in it) {
                        val readBook = ReadBook()
                        readBook.librarybookcode = book.librarybookcode
                        readBook.bookcode = book.bookcode
                        readBook.isbn = book.isbn
                        readBook.title = book.title
                        readBook.subtitle = book.subtitle
                        readBook.writer = book.writer
                        readBook.publisher = book.publisher
                        readBook.publishdate = book.publishdate
                        readBook.coverurl = book.coverurl
                        readBook.thumburl = book.thumburl
                        readBook.category = book.category
                        readBook.filetype = book.filetype
                        readBook.limitage = book.limitage
                        readBook.isdownload = book.isdownload
                        readBook.download = book.download
                        readBook.seq = book.seq
                        readBook.readstatus = book.readstatus
                        readBook.lastreadpercent = book.lastreadpercent
                        readBook.lastreadfile = book.lastreadfile
                        readBook.lastreadpos = book.lastreadpos
                        readBook.lastreaddate = book.lastreaddate
                        readBook.series = book.series
                        readBook.seriesno = book.seriesno
                        readBook.filever = book.filever
                        readBook.orderno = book.orderno
                        readBook.rentstartdate = book.rentstartdate
                        readBook.rentenddate = book.rentenddate
                        readBook.finishread = book.finishread
                        readBook.count = book.count
                        readbooklist.books.add(readBook)
                    }
                }
            }

            if (response.serieslist.size > 0) {
                for (series in response.serieslist) {
                    val seriesTmp = Series()
                    seriesTmp.seriescode = series.seriescode
                    seriesTmp.title = series.title
                    seriesTmp.isbn = series.isbn
                    seriesTmp.coverurl = series.coverurl
                    seriesTmp.thumburl = series.thumburl
                    seriesTmp.endYN = series.endYN
                    seriesTmp.total = series.total
                    seriesTmp.category = series.category
                    readbooklist.serieslist.add(seriesTmp)
                }
            }

            return readbooklist
        }

        // getExpiredBooks() is called only for its effect, before the request is built. The Triple
        // is (token, last sync date, version) as GetReadBookList packs it, and each element is
        // cast to its type.
        private fun readBookListRequest(args: Triple<*, *, *>): ReqGetReadBookList {
            ServiceRegistry.syncManager.getExpiredBooks()
            val request = ReqGetReadBookList()
            request.setData(args.first as String, args.second as String, args.third as Int)
            return request
        }

        // Makes two passes over the answer. The first pass stores: status "D" books are deleted
        // through syncManager, and books with a null or empty code are logged and skipped. The
        // rest are saved as Books in one saveBooks call and handed, as ReadBooks, to
        // setCacheVerify in a Realm transaction. Series are saved as series Books. The second pass
        // builds the returned list from every book, including the deleted and code-less ones.
        private fun readBookListToList(response: ResGetReadBookList): ReadBookList {
            if (response.books != null) {

                val bookTmpList: MutableList<Book> = mutableListOf()
                val readBookList: MutableList<ReadBook> = mutableListOf()
                response.books!!.forEach {
                    // The status test comes first, so a "D" book with a null code throws
                    // NullPointerException at the !!. No try surrounds it, so the chain errors.
                    if (it.status == "D") {
                        ServiceRegistry.syncManager.deleteBook(it.bookcode!!)
                    } else if (it.bookcode.isNullOrEmpty()) {
                        Log.e("asdf", "book code empty ==> ${it.bookcode}")
                    } else {
                        val bookTmp = Book()
                        bookTmp.bookcode = it.bookcode
                        bookTmp.title = it.title
                        bookTmp.subtitle = it.subtitle
                        bookTmp.isbn = it.isbn
                        bookTmp.writer = it.writer
                        bookTmp.publisher = it.publisher
                        bookTmp.publishdate = it.publishdate
                        bookTmp.coverurl = it.coverurl
                        bookTmp.thumburl = it.thumburl
                        bookTmp.category = it.category
                        bookTmp.filetype = it.filetype
                        bookTmp.limitage = it.limitage
                        bookTmp.papercount = it.papercount
                        bookTmp.tts = it.tts
                        bookTmp.filesize = it.filesize
                        bookTmp.intro = it.intro
                        bookTmp.introwriter = it.introwriter
                        bookTmp.review = it.review
                        bookTmp.toc = it.toc
                        bookTmp.drm = it.drm
                        bookTmp.readcount = it.readcount
                        bookTmp.playtime = it.playtime
                        bookTmp.series = it.series
                        bookTmp.seriesno = it.seriesno
                        bookTmp.seriesEndYN = it.seriesEndYN
                        bookTmp.seriesTotal = it.seriestotal
                        bookTmp.bookmarks = it.bookmarks
                        bookTmp.highlights = it.highlights
                        bookTmp.memos = it.memos
                        bookTmp.freewrites = it.freewrites
                        bookTmpList.add(bookTmp)

                        val readBook = ReadBook()
                        readBook.filesize = it.filesize
                        readBook.librarybookcode = it.librarybookcode
                        readBook.bookcode = it.bookcode
                        readBook.isbn = it.isbn
                        readBook.title = it.title
                        readBook.subtitle = it.subtitle
                        readBook.writer = it.writer
                        readBook.publisher = it.publisher
                        readBook.publishdate = it.publishdate
                        readBook.coverurl = it.coverurl
                        readBook.thumburl = it.thumburl
                        readBook.category = it.category
                        readBook.filetype = it.filetype
                        readBook.limitage = it.limitage
                        readBook.drm = it.drm
                        readBook.playtime = it.playtime
                        readBook.isdownload = it.isdownload
                        readBook.download = it.download
                        readBook.seq = it.seq
                        readBook.readstatus = it.readstatus
                        readBook.lastreadpercent = it.lastreadpercent
                        readBook.lastreadfile = it.lastreadfile
                        readBook.lastreadpos = it.lastreadpos
                        readBook.lastreaddate = it.lastreaddate
                        readBook.series = it.series
                        readBook.seriesno = it.seriesno
                        readBook.filever = it.filever
                        readBook.reportcount = it.reportcount
                        readBook.orderno = it.orderno
                        readBook.rentstartdate = it.rentstartdate
                        readBook.rentenddate = it.rentenddate
                        readBook.status = it.status
                        readBook.updatedate = it.updatedate
                        readBook.bookmarks = it.bookmarks
                        readBook.highlights = it.highlights
                        readBook.memos = it.memos
                        readBook.freewrites = it.freewrites
                        readBook.count = it.count
                        readBook.finishread = it.finishread
                        readBookList.add(readBook)
                    }
                }

                // One batch save covers all kept books, and it runs before the Realm step.
                ServiceRegistry.bookRepo.saveBooks(bookTmpList)

                val syncManager = ServiceRegistry.syncManager
                // If no Realm can be opened, setCacheVerify is skipped, but the books stay saved.
                val realm = AnalyticsHub.openRealmOrNull()
                if (realm != null) {
                    try {
                        // setCacheVerify receives the ReadBooks built in the first pass, not the
                        // copies that are returned.
                        realm.executeTransaction {
                            syncManager.setCacheVerify(readBookList)
                        }
                    } catch (e: Exception) {
                        // A failed Realm transaction is ignored.
                    } finally {
                        realm.close()
                    }
                }
            }

            // Runs whether or not books was null.
            if (response.serieslist != null) {
                val seriesList: MutableList<Book> = mutableListOf()
                response.serieslist!!.forEach {
                    val bookTmp = Book()
                    bookTmp.bookcode = it.seriescode
                    bookTmp.title = it.title
                    bookTmp.isbn = it.isbn
                    bookTmp.coverurl = it.coverurl
                    bookTmp.thumburl = it.thumburl
                    bookTmp.seriesEndYN = it.endYN
                    bookTmp.seriesTotal = it.total
                    bookTmp.category = it.category
                    bookTmp.isSeriseMeta = true
                    seriesList.add(bookTmp)
                }

                ServiceRegistry.bookRepo.saveBooks(seriesList)

            }

            val readBooksMapList = ReadBookList()
            readBooksMapList.result = response.result
            readBooksMapList.message = response.message
            readBooksMapList.imageBaseUrl = response.imageBaseUrl

            // This copy leaves out bookmarks, highlights, memos, freewrites, count, drm and
            // playtime, which only the ReadBooks given to setCacheVerify carry.
            if (response.books?.size ?: 0 > 0) {
                response.books?.let {
                    for (book in it) {
                        val readBook = ReadBook()
                        readBook.filesize = book.filesize
                        readBook.librarybookcode = book.librarybookcode
                        readBook.bookcode = book.bookcode
                        readBook.isbn = book.isbn
                        readBook.title = book.title
                        readBook.subtitle = book.subtitle
                        readBook.writer = book.writer
                        readBook.publisher = book.publisher
                        readBook.publishdate = book.publishdate
                        readBook.coverurl = book.coverurl
                        readBook.thumburl = book.thumburl
                        readBook.category = book.category
                        readBook.filetype = book.filetype
                        readBook.limitage = book.limitage
                        readBook.isdownload = book.isdownload
                        readBook.download = book.download
                        readBook.seq = book.seq
                        readBook.readstatus = book.readstatus
                        readBook.lastreadpercent = book.lastreadpercent
                        readBook.lastreadfile = book.lastreadfile
                        readBook.lastreadpos = book.lastreadpos
                        readBook.lastreaddate = book.lastreaddate
                        readBook.series = book.series
                        readBook.seriesno = book.seriesno
                        readBook.filever = book.filever
                        readBook.reportcount = book.reportcount
                        readBook.orderno = book.orderno
                        readBook.rentstartdate = book.rentstartdate
                        readBook.rentenddate = book.rentenddate
                        readBook.status = book.status
                        readBook.updatedate = book.updatedate
                        readBook.finishread = book.finishread
                        readBooksMapList.books.add(readBook)
                    }
                }
            }

            if (response.serieslist?.size ?: 0 > 0) {
                response.serieslist?.let {
                    for (series in it) {
                        val seriesTmp = Series()
                        seriesTmp.seriescode = series.seriescode
                        seriesTmp.title = series.title
                        seriesTmp.isbn = series.isbn
                        seriesTmp.coverurl = series.coverurl
                        seriesTmp.thumburl = series.thumburl
                        seriesTmp.endYN = series.endYN
                        seriesTmp.total = series.total
                        seriesTmp.category = series.category
                        readBooksMapList.serieslist.add(seriesTmp)
                    }
                }
            }
            return readBooksMapList
        }

        // Copies result, message and each book into a new ReadBookSync, and notes stays null. The
        // copies carry bookmarks, highlights, memos and freewrites, but not finishread, count or
        // status.
        private fun readBookUpdateToSync(response: ResSetReadBookUpdate): ReadBookSync {
            val readBookSync = ReadBookSync()
            readBookSync.result = response.result
            readBookSync.message = response.message
            if (response.books?.size ?: 0 > 0) {
                response.books?.let {
                    for (book in it) {
                        val readBook = ReadBook()
                        readBook.librarybookcode = book.librarybookcode
                        readBook.bookcode = book.bookcode
                        readBook.isbn = book.isbn
                        readBook.title = book.title
                        readBook.subtitle = book.subtitle
                        readBook.writer = book.writer
                        readBook.publisher = book.publisher
                        readBook.publishdate = book.publishdate
                        readBook.coverurl = book.coverurl
                        readBook.thumburl = book.thumburl
                        readBook.category = book.category
                        readBook.filetype = book.filetype
                        readBook.limitage = book.limitage
                        readBook.isdownload = book.isdownload
                        readBook.download = book.download
                        readBook.seq = book.seq
                        readBook.readstatus = book.readstatus
                        readBook.lastreadpercent = book.lastreadpercent
                        readBook.lastreadfile = book.lastreadfile
                        readBook.lastreadpos = book.lastreadpos
                        readBook.lastreaddate = book.lastreaddate
                        readBook.series = book.series
                        readBook.seriesno = book.seriesno
                        readBook.filever = book.filever
                        readBook.orderno = book.orderno
                        readBook.rentstartdate = book.rentstartdate
                        readBook.rentenddate = book.rentenddate
                        readBook.bookmarks = book.bookmarks
                        readBook.highlights = book.highlights
                        readBook.memos = book.memos
                        readBook.freewrites = book.freewrites
                        readBookSync.books.add(readBook)
                    }
                }
            }
            return readBookSync
        }

        // readBookUpdateRequest and readBookUpdatePlainRequest build identical requests from
        // Pair(book, count). They differ only in which companion entry point calls them.
        private fun readBookUpdateRequest(args: Pair<*, *>): ReqSetReadBookUpdate {
            val request = ReqSetReadBookUpdate()
            request.setData(args.first as ReqSetReadBookUpdate.Book, args.second as Int)
            return request
        }

        private fun readBookUpdatePlainRequest(args: Pair<*, *>): ReqSetReadBookUpdate {
            val request = ReqSetReadBookUpdate()
            request.setData(args.first as ReqSetReadBookUpdate.Book, args.second as Int)
            return request
        }

        // Discussions of the answer are copied into list.reports, not list.discussions, with each
        // book attached to its Report. Preview is not copied, unlike in toReadDiscussionList.
        private fun readDiscussionCommentToList(response: ResSetDiscussionCommentUpdate): ReadingNoteBookList {
            val readingNoteBookList = ReadingNoteBookList()
            readingNoteBookList.result = response.result
            readingNoteBookList.message = response.message
            if (response.discussions?.size ?: 0 > 0) {
                response.discussions?.let {
                    for (report in it) {
                        val readingNoteBook = Report()
                        readingNoteBook.code = report.code
                        readingNoteBook.userid = report.userid
                        readingNoteBook.type = report.type
                        readingNoteBook.content = report.content
                        readingNoteBook.commentlike = report.commentlike
                        readingNoteBook.dislike = report.dislike
                        readingNoteBook.isrestrict = report.isrestrict
                        readingNoteBook.regdate = report.regdate
                        readingNoteBook.mycount = report.mycount

                        if (report.comments.size > 0) {
                            for (comment in report.comments) {
                                val commentTmp = com.evdator.ebook.db.data.Comment()
                                commentTmp.code = comment.code
                                commentTmp.userid = comment.userid
                                commentTmp.type = comment.type
                                commentTmp.comment = comment.comment
                                commentTmp.regdate = comment.regdate
                                readingNoteBook.comments.add(commentTmp)
                            }
                        }

                        val readingNoteBookTmp = ReadBook()
                        readingNoteBookTmp.bookcode = report.book?.bookcode
                        readingNoteBookTmp.title = report.book?.title
                        readingNoteBookTmp.subtitle = report.book?.subtitle
                        readingNoteBookTmp.writer = report.book?.writer
                        readingNoteBookTmp.publisher = report.book?.publisher
                        readingNoteBookTmp.publishdate = report.book?.publishdate
                        readingNoteBookTmp.coverurl = report.book?.coverurl
                        readingNoteBookTmp.thumburl = report.book?.thumburl
                        readingNoteBookTmp.category = report.book?.category
                        readingNoteBookTmp.filetype = report.book?.filetype
                        readingNoteBookTmp.limitage = report.book?.limitage
                        readingNoteBook.book = readingNoteBookTmp

                        readingNoteBookList.reports.add(readingNoteBook)
                    }

                }
            }

            return readingNoteBookList
        }

    // Works in two parts. First it stores: when the answer has a book, each series book is saved
    // and added to the seriesList of a detail Book that carries only the detail fields, and that
    // Book is saved last. With no book, no series book is stored. The popular books are saved as
    // received. Second, it builds a new HomeBookInfoList from fresh copies, so the returned
    // objects are not the stored ones.
    @JvmStatic fun toHomeBookInfoList(it: ResGetHomeBookInfoList): HomeBookInfoList {
        // Store the book itself together with the books of its series
        it.book?.let { info ->
            Book().apply {
                bookcode = info.bookcode
                papercount = info.papercount
                tts = info.tts
                filesize = info.filesize
                textcount = info.textcount
                intro = info.intro
                introwriter = info.introwriter
                review = info.review
                toc = info.toc
                drm = info.drm
                readcount = info.readcount
                playtime = info.playtime


                // Inside the let, it still means the answer, because the book is named info;
                // inside also below, it means the new Book.
                for (s in it.seriesinfo.books) {
                    val book = Book()
                    book.also {
                        it.bookcode = s.bookcode
                        it.isbn = s.isbn
                        it.title = s.title
                        it.subtitle = s.subtitle
                        it.writer = s.writer
                        it.publisher = s.publisher
                        it.publishdate = s.publishdate
                        it.coverurl = s.coverurl
                        it.thumburl = s.thumburl
                        it.category = s.category
                        it.category = s.category
                        it.filetype = s.filetype
                        it.series = s.series
                        it.seriesno = s.seriesno
                    }
                    ServiceRegistry.bookRepo.saveBook(book)
                    // seriesList belongs to the detail Book that apply is building.
                    this.seriesList.add(book)
                }
                // The detail Book is saved after its series books, with seriesList already filled.
                ServiceRegistry.bookRepo.saveBook(this)
            }
        }
        //추천도서 저장
        it.popular.map {
            // These are the answer's own objects, passed to saveBook as received.
            ServiceRegistry.bookRepo.saveBook(it)
        }

        return HomeBookInfoList().apply {
            result = it.result
            message = it.message
            imageBaseUrl = it.imageBaseUrl
            book = BookInfo().apply {
                bookcode = it.book?.bookcode
                papercount = it.book?.papercount
                tts = it.book?.tts
                filesize = it.book?.filesize
                textcount = it.book?.textcount
                intro = it.book?.intro
                introwriter = it.book?.introwriter
                review = it.book?.review
                toc = it.book?.toc
                drm = it.book?.drm
                readcount = it.book?.readcount
                playtime = it.book?.playtime

                booklikecount = it.book?.booklikecount
                uclctype = it.book?.uclctype
                today_copybook_total_count = it.book?.today_copybook_total_count
                today_copybook_count = it.book?.today_copybook_count
                today_returnbook_total_count = it.book?.today_returnbook_total_count
                today_returnbook_count = it.book?.today_returnbook_count
                uis_copy_book_flag = it.book?.uis_copy_book_flag
                uis_return_flag = it.book?.uis_return_flag
                main_cate = it.book?.main_cate
                middle_cate = it.book?.middle_cate
            }
            if(it.popular?.size ?: 0 > 0) {
                 it.popular?.map {
                    this.popular.add(Book().apply {
                        bookcode = it.bookcode
                        isbn = it.isbn
                        title = it.title
                        subtitle = it.subtitle
                        writer = it.writer
                        publisher = it.publisher
                        publishdate = it.publishdate
                        coverurl = it.coverurl
                        thumburl = it.thumburl
                        category = it.category
                        filetype = it.filetype
                        limitage = it.limitage
                        series = it.series
                        seriesno = it.seriesno
                    })
                }
            }
            // seriesinfo is always replaced by a new SeriesInfo, and its name is copied even when
            // the series has no books.
            seriesinfo = SeriesInfo().apply {
                seriesname = it.seriesinfo.seriesname
                if(it.seriesinfo.books.size > 0) {
                    it.seriesinfo.books.map {
                        this.books.add(Book().apply {
                            bookcode = it.bookcode
                            isbn = it.isbn
                            title = it.title
                            subtitle = it.subtitle
                            writer = it.writer
                            publisher = it.publisher
                            publishdate = it.publishdate
                            coverurl = it.coverurl
                            thumburl = it.thumburl
                            category = it.category
                            filetype = it.filetype
                            limitage = it.limitage
                            series = it.series
                            seriesno = it.seriesno
                        })

                    }
                }
            }
        }
    }

    // Each group becomes a new Books holding copied books, and type then records how many groups
    // were kept. Example: groups A with 3 books, B with 0 and C with 2 give books [A, C] and type
    // 2.
    @JvmStatic fun toHomeBookList(it: ResGetHomeBookList): HomeBookList {
        return HomeBookList().apply {
            result = it.result
            message = it.message
            imageBaseUrl = it.imageBaseUrl
            total = it.total

            // Only groups that contain books are kept
            it.books?.map {
                val homeBooks = Books().apply {
                    name = it.name
                    booktotal = it.booktotal
                    uil_code = it.uil_code
                }
                if(it.book.size > 0) {
                    it.book.map {
                        homeBooks.book.add(Book().apply {
                            bookcode = it.bookcode
                            isbn = it.isbn
                            title = it.title
                            subtitle = it.subtitle
                            writer = it.writer
                            publisher = it.publisher
                            publishdate = it.publishdate
                            coverurl = it.coverurl
                            thumburl = it.thumburl
                            category = it.category
                            filetype = it.filetype
                            limitage = it.limitage
                            series = it.series
                            seriesno = it.seriesno
                        })
                    }
                    this.books.add(homeBooks)
                }
            }
            // The recommend tab's layout follows the groups kept: one shows as a list, more as groups.
            type = this.books.size

            if(it.serieslist?.size ?: 0 > 0) {
                it.serieslist?.map {
                    serieslist.add(Series().apply {
                        seriescode = it.seriescode
                        title = it.title
                        isbn = it.isbn
                        coverurl = it.coverurl
                        thumburl = it.thumburl
                        endYN = it.endYN
                        total = it.total
                        category = it.category

                    })
                }
            }

        }
    }

    // categorys starts as a new empty list, so clear() leaves it empty. Each category is added
    // unless contains() finds an equal one, which goes by Category's equals. A null or empty
    // answer list leaves the result empty.
    @JvmStatic fun toCategoryList(it: ResGetCategoryList): CategoryList {
        return CategoryList().apply {
            result = it.result
            message = it.message
            total = it.total

            if(!it.categorys.isNullOrEmpty()) {
                this.categorys?.clear()
                it.categorys?.map {
                    val category = Category().apply {
                        code = it.code
                        parent = it.parent
                        name = it.name
                        type = it.type
                        depth = it.depth
                        priorty = it.priorty
                    }
                    if(!this.categorys!!.contains(category)) {
                        this.categorys?.add(category)
                    }
                }
            }

        }
    }

    // Yields at most one group. When the answer's books block is present, its booktotal is clamped
    // at 0 (-3 becomes 0, 12 stays 12), and the group is added even when it holds no book.
    // booktotal must not be null there, or the !! throws.
    @JvmStatic fun toCategoryBookList(it: ResGetCategoryBookList): CategoryBookList {
        return CategoryBookList().apply {
            result = it.result
            message = it.message
            imageBaseUrl = it.imageBaseUrl

            if(it.books != null) {
                Books().let { books ->
                    books.booktotal = if (it.books.booktotal!! < 0) 0 else it.books.booktotal
                    if (it.books.book != null && it.books.book.size > 0) {
                        it.books.book.map {
                            books.book.add(Book().apply {
                                bookcode = it.bookcode
                                isbn = it.isbn
                                title = it.title
                                subtitle = it.subtitle
                                writer = it.writer
                                publisher = it.publisher
                                publishdate = it.publishdate
                                coverurl = it.coverurl
                                thumburl = it.thumburl
                                category = it.category
                                filetype = it.filetype
                                limitage = it.limitage
                                series = it.series
                                seriesno = it.seriesno
                                // The popular list's rank, which its rows show.
                                rank = it.rank
                            })
                        }
                    }
                    this.books.add(books)
                }

            }

            // Series rows are copied whether or not the books block was present.
            if (it.serieslist?.size ?: 0 > 0) {
                it.serieslist?.map {
                    this.serieslist.add(Series().apply {
                        seriescode = it.seriescode
                        title = it.title
                        isbn = it.isbn
                        coverurl = it.coverurl
                        thumburl = it.thumburl
                        endYN = it.endYN
                        total = it.total
                        category = it.category
                    })
                }
            }
        }
    }

    // Triple (token, last sync date, version) from GetHomeBookList; each slot is cast to its type.
    @JvmStatic fun toHomeBookListRequest(it: Triple<*, *, *>): ReqGetHomeBookList {
        return ReqGetHomeBookList().apply {
            setData(it.first as String, it.second as String, it.third as Int)
        }
    }

    // Triple (book code, sc, version) from GetReadBookEdit, cast in the same way.
    @JvmStatic fun toReadBookEditRequest(it: Triple<*, *, *>): ReqGetReadBookEdit {
        return ReqGetReadBookEdit().apply { setData(it.first as String, it.second as String, it.third as Int) }
    }

    // Mapper for the reading-note book list, which fills only books. A second
    // toReadingNoteBookList in this companion takes a ResGetDiscussionList and forwards to
    // toReadDiscussionList, so the argument type picks the mapper.
    @JvmStatic fun toReadingNoteBookList(response: ResGetReadingNoteBookList): ReadingNoteBookList {
        val list = ReadingNoteBookList()

        list.result = response.result
        list.message = response.message
        list.imageBaseUrl = response.imageBaseUrl
        list.total = response.total
        if (response.books != null) {
            if (response.books.size > 0) {
                for (res in response.books) {
                    val r = ReadBook()
                    r.bookcode = res.bookcode
                    r.title = res.title
                    r.subtitle = res.subtitle
                    r.writer = res.writer
                    r.publisher = res.publisher
                    r.publishdate = res.publishdate
                    r.coverurl = res.coverurl
                    r.thumburl = res.thumburl
                    r.category = res.category
                    r.filetype = res.filetype
                    r.limitage = res.limitage
                    r.finishread = res.finishread
                    r.finishreaddate = res.finishreaddate
                    // The tab orders the books by it (NoteBookAdapter.LastReadDateComparator).
                    r.lastreaddate = res.lastreaddate
                    r.bookmarks = res.bookmarks
                    r.highlights = res.highlights
                    r.memos = res.memos
                    r.freewrites = res.freewrites
                    list.books.add(r)
                }
            }
        }


        return list
    }

    // Either returns true or throws NetworkErrors.blankError; false is never returned. Passing
    // needs result 0 and a total above 0. A total of 3 passes, while a total of 0 or null throws,
    // as does any non-zero result.
    @JvmStatic fun checkEventService(res: ResEventService): Boolean {
        if (res.result != 0) {
            throw NetworkErrors.blankError
        } else {
            if (res.total == null) {
                throw NetworkErrors.blankError
            } else {
                return if ((res.total ?: 0) > 0) {
                    true
                } else {
                    throw NetworkErrors.blankError
                }
            }
        }
    }

    // Keeps every notice except "C" notices whose uiscode differs from the stored CP code
    @JvmStatic fun filterAppNotices(res: ResGetAppNotice): ResGetAppNotice
    {
        // A null stored code drops every "C" notice with a non-null uiscode and keeps a "C" notice
        // whose uiscode is also null. Notices of any other type are always kept, in answer order.
        val cpCode = Prefs.getStringOrNull("KEY_CP_CODE")
        val list: MutableList<ResGetAppNotice.Notice> = ArrayList()
        val notices = res.notices
        if (notices != null) {
            for (notice in notices) {
                if (notice.type == "C" && notice.uiscode != cpCode) {
                    continue
                }
                list.add(notice)
            }
        }
        // The answer is changed in place: a null notices list becomes an empty one.
        res.notices = list
        return res
    }

    // Sends the request with an authorization header built from the stored token.
    @JvmStatic fun requestEventService(it: ReqEventService) =
        API.request<ReqEventService, ResEventService>(it, mapOf("Authorization" to StringBuilder().append(' ').append(ReadBookManager.getToken()).toString()))

    // Sent with no Authorization header, as is the update check below.
    @JvmStatic fun requestPwdChange(it: ReqPwdChange) = API.request<ReqPwdChange, ResPwdChange>(it)

    @JvmStatic fun requestUpdateCheck(it: ReqUpdateCheck) = API.request<ReqUpdateCheck, ResUpdateCheck>(it)

        // The report answers as the lounge and reading-note screens show them.

        @JvmStatic
        fun toReadBookReportList(response: ResGetReportList): ReadingNoteBookList {
            // Adds the answer's own report and discussion objects, not copies. A null list adds
            // nothing.
            val list = ReadingNoteBookList()
            list.result = response.result
            list.message = response.message
            list.imageBaseUrl = response.imageBaseUrl
            list.total = response.total
            response.reports?.let { list.reports.addAll(it) }
            response.discussions?.let { list.discussions.addAll(it) }
            return list
        }

        // Same for books; reports and discussions stay empty.
        @JvmStatic
        fun toReadReportBookList(response: ResGetReportBookList): ReadingNoteBookList {
            val list = ReadingNoteBookList()
            list.result = response.result
            list.message = response.message
            list.imageBaseUrl = response.imageBaseUrl
            list.total = response.total
            response.books?.let { list.books.addAll(it) }
            return list
        }

        // The steps above under the names the app's Rx functions (app.data, app.callback,
        // app.epub.task, network, the HomeApi* classes beside this file) call them by. Steps that
        // need no HomeAPI of the caller's run on one shared instance, which holds no state.

        private val shared: HomeAPI by lazy { HomeAPI() }

        // Request builders
        @JvmStatic fun createAppBookRequest(version: Int) = shared.makeAppBookRequest(version)
        // The create* functions build requests on shared. Those that take a tuple cast it without
        // checking element types, so a wrong type surfaces as ClassCastException only when setData
        // receives the value.
        @JvmStatic fun createAppNoticeRequest(version: Int) = shared.makeAppNoticeRequest(version)
        @JvmStatic fun createBookInfoListRequest(args: Pair<*, *>) = shared.toBookInfoListRequest(args)
        @JvmStatic fun createDownloadRequest(args: Pair<*, *>) = shared.toDownloadRequest(args)
        @JvmStatic fun createDelDownloadRequest(args: Pair<*, *>) = shared.toDelDownloadRequest(args)
        // Also calls syncManager.getExpiredBooks() as a side effect, through readBookListRequest.
        @JvmStatic fun createReadBookListRequest(args: Triple<*, *, *>) = readBookListRequest(args)
        @JvmStatic fun createReadBookUpdateRequest(args: Pair<*, *>) = readBookUpdateRequest(args)
        @JvmStatic fun createReadBookUpdatePlainRequest(args: Pair<*, *>) = readBookUpdatePlainRequest(args)
        @JvmStatic fun createBookDetailRequest(code: String) = shared.buildBookDetailRequest(code)
        @JvmStatic fun createReLoginRequest(token: String) = shared.createAppReLoginRequest(token)

        // Runs the given builder and casts its result. A builder that returns anything else throws
        // ClassCastException here.
        @JvmStatic
        fun createCategoryListRequest(builder: Function1<Any?, Any?>, value: Any?): ReqGetCategoryList =
            builder.invoke(value) as ReqGetCategoryList

        // Applies the builder to the value through buildReadingNoteBookAnnotationListRequest and
        // returns what it builds; nothing is sent here.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun retryOnInvalidToken(builder: Function1<Any?, Any?>, value: Any?): ReqGetReadingNoteBookAnnotationList =
            shared.buildReadingNoteBookAnnotationListRequest(builder as (Any?) -> ReqGetReadingNoteBookAnnotationList, value)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createCategoryBookListRequest(args: Septuple<*, *, *, *, *, *, *>) =
            shared.buildCategoryBookListRequest(args as Septuple<String, Int, Int, String, List<String>, String, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReportIsopenUpdateRequest(args: Sixtuple<*, *, *, *, *, *>) =
            shared.buildReportIsopenUpdateRequest(args as Sixtuple<String, String, String, Int, Int, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReportListRequest(args: Sixtuple<*, *, *, *, *, *>) =
            shared.buildReportListRequest(args as Sixtuple<String, String, String, Int, Int, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadBookSyncRequest(args: Octuple<*, *, *, *, *, *, *, *>) =
            shared.buildReadBookUpdateRequest(args as Octuple<String, Int, Int, Int, String, String, Int, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createDiscussionBookListRequest(args: Quadruple<*, *, *, *>) =
            shared.buildDiscussionBookListRequest(args as Quadruple<String, Int, Int, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createDiscussionCommentUpdateRequest(args: Quintuple<*, *, *, *, *>) =
            shared.buildDiscussionCommentUpdateRequest(args as Quintuple<String, String, String, Comment, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createDiscussionListRequest(args: Septuple<*, *, *, *, *, *, *>) =
            shared.buildDiscussionListRequest(args as Septuple<String, String, String, Int, Int, Report, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadReportBookListRequest(args: Quintuple<*, *, *, *, *>) =
            shared.buildReportBookListRequest(args as Quintuple<String, Int, Int, String, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadReportUpdateRequest(args: Quadruple<*, *, *, *>) =
            shared.buildReportUpdate(args as Quadruple<String, String, Report, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReportCommentUpdateRequest(args: Quadruple<*, *, *, *>) =
            shared.buildReportCommentUpdate(args as Quadruple<String, String, Comment, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadingTimeUpdateRequest(args: Septuple<*, *, *, *, *, *, *>) =
            shared.buildReadingTimeUpdate(args as Septuple<String, String, String, String, String, String, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadingNoteUpdateRequest(args: Triple<*, *, *>) =
            shared.toReadingNoteUpdate(args as Triple<String, Note, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createReadingNoteListUpdateRequest(args: Triple<*, *, *>) =
            shared.toReadingNoteListUpdate(args as Triple<String, List<*>, Int>)

        // Senders: the request with the Authorization header of the given token
        @JvmStatic fun requestHomeBookList(token: String, request: ReqGetHomeBookList) = shared.sendHomeBookListRequest(token, request)
        @JvmStatic fun requestCategoryBookList(token: String, request: ReqGetCategoryBookList) = shared.sendCategoryBookListRequest(token, request)
        // Shares its name with the instance helper. With a token and a request it sends; the
        // instance version with a Pair builds.
        @JvmStatic fun bookInfoListRequest(token: String, request: ReqGetHomeBookInfoList) = shared.requestBookInfoList(token, request)
        @JvmStatic fun requestDownload(token: String, request: ReqDownload) = shared.sendDownloadRequest(token, request)
        @JvmStatic fun requestReadBookEdit(token: String, request: ReqGetReadBookEdit) = shared.sendReadBookEditRequest(token, request)
        @JvmStatic fun requestReadBookUpdate(token: String, request: ReqSetReadBookUpdate) = shared.sendReadBookUpdateRequest(token, request)
        // Returns a Flowable with a buffering backpressure strategy rather than an Observable.
        @JvmStatic fun requestReadBookUpdatePublisher(token: String, request: ReqSetReadBookUpdate) = shared.sendReadBookUpdatePublisherRequest(token, request)
        @JvmStatic fun requestReadBookUpdatePlain(token: String, request: ReqSetReadBookUpdate) = shared.sendReadBookUpdatePlainRequest(token, request)
        @JvmStatic fun requestReportList(token: String, request: ReqGetReportList) = shared.sendReportListRequest(token, request)
        @JvmStatic fun requestReportIsopenUpdate(token: String, request: ReqGetReportIsopenUpdate) = shared.sendReportIsopenUpdateRequest(token, request)
        @JvmStatic fun requestReportBookList(token: String, request: ReqGetReportBookList) = shared.sendReportBookListRequest(token, request)
        @JvmStatic fun requestDiscussionBookList(token: String, request: ReqGetDiscussionBookList) = shared.sendDiscussionBookListRequest(token, request)
        @JvmStatic fun requestDiscussionList(token: String, request: ReqGetDiscussionList) = shared.sendDiscussionListRequest(token, request)
        @JvmStatic fun requestDiscussionCommentUpdate(token: String, request: ReqSetDiscussionCommentUpdate) = shared.sendDiscussionCommentUpdateRequest(token, request)
        @JvmStatic fun requestReadingNoteBookList(token: String, request: ReqGetReadingNoteBookList) = shared.sendReadingNoteBookListRequest(token, request)
        @JvmStatic fun requestReadingNoteBookAnnotationList(token: String, request: ReqGetReadingNoteBookAnnotationList) = shared.sendReadingNoteBookAnnotationListRequest(token, request)
        @JvmStatic fun requestReadingNoteUpdate(token: String, request: ReqSetReadingNoteUpdate) = shared.readingNoteUpdateRequest(token, request)
        @JvmStatic fun requestReadingNoteListUpdate(token: String, request: ReqSetReadingNoteListUpdate) = shared.readingNoteListUpdateRequest(token, request)
        @JvmStatic fun requestReportCommentUpdate(token: String, request: ReqSetReportCommentUpdate) = shared.reportCommentUpdateRequest(token, request)
        @JvmStatic fun requestReadingTimeUpdate(token: String, request: ReqSetReadingTimeUpdate) = shared.readingTimeUpdateRequest(token, request)
        @JvmStatic fun setReportUpdate(token: String, request: ReqSetReportUpdate) = shared.reportUpdateRequest(token, request)
        @JvmStatic fun renewToken(token: String, request: ReqAppReLogin) = shared.appReLoginRequest(token, request)
        @JvmStatic fun requestPasswordChangeCheck(token: String) = shared.requestPasswordCheckWithToken(token)

        // Checks and maps of the answers
        @JvmStatic fun checkBookInfoList(response: ResUpdateCheck) = shared.checkForcedUpdate(response)
        // Passes only for result 1, unlike the other checks, which want 0. It returns false
        // instead of throwing.
        @JvmStatic fun isReadingTimeUpdated(response: ResSetReadingTimeUpdate) = shared.checkReadingTimeUpdate(response)
        // Stores the password flags in Realm as a side effect, then answers whether a change is
        // needed.
        @JvmStatic fun checkPasswordChangeNeeded(response: ResUserPwCheck) = shared.savePasswordCheck(response)
        // Updates the tracker's token as a side effect before returning it.
        @JvmStatic fun getTokenFromLogin(response: ResEbookAppLogin) = shared.saveRenewedToken(response)
        @JvmStatic fun logBookDetailData(data: BookDetailData) = shared.saveBookDetail(data)
        @JvmStatic fun prepareAppBook(response: ResGetAppBook) = shared.addAppBooks(response)
        @JvmStatic fun prepareDownload(response: ResDonload) = shared.toDownloadResponse(response)
        @JvmStatic fun prepareDelDownload(response: ResDonload) = shared.mapDelDownloadResult(response)
        @JvmStatic fun prepareHomeBookList(list: HomeBookList) = shared.storeHomeBooks(list)
        @JvmStatic fun unwrapCategoryBookList(list: CategoryBookList) = shared.storeCategoryBooks(list)
        @JvmStatic fun toReadBookList(response: ResGetReadBookList) = readBookListToList(response)
        @JvmStatic fun toReadBookSync(response: ResSetReadBookUpdate) = readBookUpdateToSync(response)
        @JvmStatic fun toDiscussionCommentUpdateResult(response: ResSetDiscussionCommentUpdate) = readDiscussionCommentToList(response)
        // Same name as the reading-note list mapper above; this overload takes a discussion
        // answer.
        @JvmStatic fun toReadingNoteBookList(response: ResGetDiscussionList) = shared.toReadDiscussionList(response)
        @JvmStatic fun toReportCommentUpdateResult(response: ResSetReportCommentUpdate) = shared.toReportCommentUpdateList(response)
        @JvmStatic fun toReadingNoteUpdateResult(response: ResSetReadingNoteUpdate) = shared.readingNoteUpdateResult(response)
        @JvmStatic fun prepareReadingNoteUpdate(response: ResSetReadingNoteUpdate) = shared.readingNoteListUpdateResult(response)
        @JvmStatic fun unwrapReadingNoteUpdate(response: ResSetReadingNoteUpdate) = shared.fetchedReadingNoteUpdate(response)
        @JvmStatic fun processAnnotationList(response: ResGetReadingNoteBookAnnotationList) = shared.mapReadingNoteBookAnnotationListResult(response)

        // The steps of the HomeApi* Rx functions, on the HomeAPI that made them
        @JvmStatic fun mapReqGetAppBook(api: HomeAPI, request: ReqGetAppBook) = api.requestAppBook(request)
        // These take the HomeAPI that built the step and call its helper, so any header built from
        // authToken comes from that instance.
        @JvmStatic fun mapReqGetAppNotice(api: HomeAPI, request: ReqGetAppNotice) = api.requestAppNotice(request)
        @JvmStatic fun mapReqGetContentLike(api: HomeAPI, request: ReqGetContentLike) = api.sendContentLikeRequest(request)
        @JvmStatic fun mapReqBookData(api: HomeAPI, request: ReqBookData) = api.requestBookDetailWithAuth(api, request)
        @JvmStatic fun mapReqChallengeStart(api: HomeAPI, request: ReqChallengeStart) = api.requestChallengeStartWithToken(api, request)
        @JvmStatic fun mapReqChallengeEnd(api: HomeAPI, request: ReqChallengeEnd) = api.requestChallengeEndWithToken(api, request)
        @JvmStatic fun mapReqSetReadingNoteUpdate(api: HomeAPI, request: ReqSetReadingNoteUpdate) = api.fetchReadingNoteUpdateRequest(api, request)
        // Builds a content-like request from the string, with apiVersion as its version.
        @JvmStatic fun mapString(api: HomeAPI, value: String) = api.buildContentLikeRequest(value)
        @JvmStatic fun mapResBookData(api: HomeAPI, response: ResBookData) = api.bookDetailOf(response)

        // The cast checks no element types. buildChallengeEnd then takes the four values in order
        // after apiVersion.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun mapQuadruple(api: HomeAPI, value: Quadruple<*, *, *, *>) =
            api.buildChallengeEnd(api, value as Quadruple<String, String, String, String>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun mapTuple(api: HomeAPI, value: Triple<*, *, *>) = api.toChallengeStart(value as Triple<String, String, Int>)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun mapValueGroup(api: HomeAPI, value: Pair<*, *>) = api.toFetchReadingNoteUpdate(value as Pair<String, Note>)

        // The test, check and accept entries pick between helpers that do and do not call onError.
        // For example, checkResDonload uses the delete check, which does, while testResDonload
        // uses the download check, which does not.
        @JvmStatic fun testResGetHomeBookList(api: HomeAPI, response: ResGetHomeBookList) = api.checkHomeBookListResult(response)
        @JvmStatic fun testResGetHomeBookInfoList(api: HomeAPI, response: ResGetHomeBookInfoList) = api.checkBookInfoList(response)
        @JvmStatic fun testResGetCategoryList(api: HomeAPI, response: ResGetCategoryList) = api.checkCategoryResult(response)
        @JvmStatic fun testResGetCategoryBookList(api: HomeAPI, response: ResGetCategoryBookList) = api.checkCategoryBookListResult(response)
        @JvmStatic fun testResGetContentLike(api: HomeAPI, response: ResGetContentLike) = api.checkContentLikeResult(response)
        @JvmStatic fun checkResDonload(api: HomeAPI, response: ResDonload) = api.checkDelDownloadResult(response)
        @JvmStatic fun testResDonload(api: HomeAPI, response: ResDonload) = api.checkDownloadResult(response)
        @JvmStatic fun testResGetReadBookEdit(api: HomeAPI, response: ResGetReadBookEdit) = api.checkReadBookEditResult(response)
        @JvmStatic fun testResGetReadBookList(api: HomeAPI, response: ResGetReadBookList) = api.checkReadBookListResult(response)
        // All three read-book update entries throw without calling onError.
        @JvmStatic fun acceptResSetReadBookUpdate(api: HomeAPI, response: ResSetReadBookUpdate) = api.checkReadBookUpdateResult(response)
        @JvmStatic fun checkResSetReadBookUpdate(api: HomeAPI, response: ResSetReadBookUpdate) = api.checkReadBookUpdatePublisherResult(response)
        @JvmStatic fun testResSetReadBookUpdate(api: HomeAPI, response: ResSetReadBookUpdate) = api.checkReadBookUpdatePlainResult(response)
        @JvmStatic fun testResGetReportList(api: HomeAPI, response: ResGetReportList) = api.checkReportListResult(response)
        @JvmStatic fun checkResGetReportList(api: HomeAPI, response: ResGetReportList) = api.checkReportIsopenUpdateResult(response)
        // The two report book list entries reach different helpers with the same behaviour:
        // onError first, then throw.
        @JvmStatic fun testResGetReportBookList(api: HomeAPI, response: ResGetReportBookList) = api.checkDiscussionBookListResult(response)
        @JvmStatic fun checkResGetReportBookList(api: HomeAPI, response: ResGetReportBookList) = api.checkReportBookListResult(response)
        @JvmStatic fun testResGetDiscussionList(api: HomeAPI, response: ResGetDiscussionList) = api.checkDiscussionListResult(response)
        @JvmStatic fun testResSetDiscussionCommentUpdate(api: HomeAPI, response: ResSetDiscussionCommentUpdate) = api.checkDiscussionCommentUpdateResult(response)
        @JvmStatic fun testResGetReadingNoteBookList(api: HomeAPI, response: ResGetReadingNoteBookList) = api.checkReadingNoteBookListResult(response)
        @JvmStatic fun testResGetReadingNoteBookAnnotationList(api: HomeAPI, response: ResGetReadingNoteBookAnnotationList) = api.checkReadingNoteBookAnnotationListResult(response)
        // The three reading-note entries throw without calling onError; the two report update
        // entries below call it first.
        @JvmStatic fun testResSetReadingNoteUpdate(api: HomeAPI, response: ResSetReadingNoteUpdate) = api.checkReadingNoteUpdate(api, response)
        @JvmStatic fun checkResSetReadingNoteUpdate(api: HomeAPI, response: ResSetReadingNoteUpdate) = api.checkReadingNoteListUpdate(api, response)
        @JvmStatic fun acceptResSetReadingNoteUpdate(api: HomeAPI, response: ResSetReadingNoteUpdate) = api.checkFetchReadingNoteUpdate(api, response)
        @JvmStatic fun testResSetReportUpdate(api: HomeAPI, response: ResSetReportUpdate) = api.checkReportUpdate(api, response)
        @JvmStatic fun testResSetReportCommentUpdate(api: HomeAPI, response: ResSetReportCommentUpdate) = api.checkReportCommentUpdate(api, response)
        @JvmStatic fun testResUserPwCheck(api: HomeAPI, response: ResUserPwCheck) = api.checkPasswordCheckResult(api, response)
        @JvmStatic fun testResBookData(api: HomeAPI, response: ResBookData) = api.checkBookDetailResult(api, response)
        @JvmStatic fun testResChallengeStart(api: HomeAPI, response: ResChallengeStart) = api.checkChallengeStartResult(api, response)
        @JvmStatic fun testResChallengeEnd(api: HomeAPI, response: ResChallengeEnd) = api.checkChallengeEndResult(api, response)
        // Re-login check: a non-zero result throws with the server message and has no other
        // effect.
        @JvmStatic fun testResEbookAppLogin(api: HomeAPI, response: ResEbookAppLogin) = api.appLoginCall(api, response)
    }
}
