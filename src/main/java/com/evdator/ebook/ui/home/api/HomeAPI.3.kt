package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.response.BookDetailData
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResEventService
import com.evdator.ebook.api.response.ResGetAppBook
import com.evdator.ebook.api.response.ResGetAppNotice
import com.evdator.ebook.api.response.ResGetContentLike
import com.evdator.ebook.api.response.ResGetDiscussionList
import com.evdator.ebook.api.response.ResGetReadingNoteBookList
import com.evdator.ebook.api.response.ResSetReportCommentUpdate
import com.evdator.ebook.api.response.ResUserPwCheck
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.db.data.User
import database.RealmManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.network.NetworkErrors
import popup.HomePopup
import app.registry.ServiceRegistry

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
class HomeAPI {

    class CategoryList {
        /**
         * -1 differs from 0, the value checkEventService treats as success, so an unfilled list
         * does not read as a successful response.
         */
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        var categorys: MutableList<Category> = mutableListOf()
    }

    private fun toReadDiscussionList(response: ResGetDiscussionList): ReadingNoteBookList {
        val list = ReadingNoteBookList()

        list.result = response.result
        list.message = response.message
        list.imageBaseUrl = response.imageBaseUrl
        list.total = response.total
        // A null or empty discussions list returns a list with no entries, but result, message,
        // imageBaseUrl and total are still copied.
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
                    // Each Comment is a new local model. The response objects are not kept in the
                    // list.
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
                    // A ReadBook is added even when res.book is null; its fields then stay null.
                    // books and discussions are appended in the same pass, so books[i] belongs to
                    // discussions[i].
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

    private fun toReadingNoteBookList(response: ResGetReadingNoteBookList): ReadingNoteBookList {
        val list = ReadingNoteBookList()

        list.result = response.result
        list.message = response.message
        list.imageBaseUrl = response.imageBaseUrl
        list.total = response.total
        // With null or empty books, the returned list carries only result, message, imageBaseUrl
        // and total.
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

    private fun toReadingNoteUpdate(value: Triple<String, Note, Int>): ReqSetReadingNoteUpdate {
        val r = ReqSetReadingNoteUpdate()
        r.setData(value.first, value.second, value.third)
        return r
    }

    private fun toReadingNoteListUpdate(value: Triple<String, List<*>, Int>): ReqSetReadingNoteListUpdate {
        val r = ReqSetReadingNoteListUpdate()
        r.setData(value.first, value.second, value.third)
        return r
    }

    private fun saveRenewedToken(response: ResEbookAppLogin): String {
        // The tracker gets the new token before it is returned, so anything reading it from the
        // tracker sees the renewed value.
        ServiceRegistry.tracker.updateToken(response.token)
        return response.token
    }

    private fun toReportCommentUpdateList(response: ResSetReportCommentUpdate): ReadingNoteBookList {
        val list = ReadingNoteBookList()

        // Only result and message are copied at list level. imageBaseUrl and total stay at their
        // defaults, and each report's total goes on the Report instead.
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
                    // Unlike the discussion mapper, the book is attached to its Report rather than
                    // to list.books.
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

    private fun toChallengeStart(value: Triple<String, String, Int>): ReqChallengeStart {
        // ReqChallengeStart takes apiVersion first, then the three triple values in order. The Int
        // in the triple is passed on as the last argument, not as the version.
        val (first, second, third) = value
        return ReqChallengeStart(apiVersion, first, second, third)
    }


    private fun savePasswordCheck(res: ResUserPwCheck): Boolean? {
        val uisPwFlag = res.uis_pw_flag
        val umPwChange = res.um_pw_change
        // stores the password flags on the signed-in user; storage errors are ignored
        val realm = RealmManager.getRealm()
        if (realm != null) {
            try {
                // Only the first User row is updated. With no User row, nothing is written and the
                // return value is unchanged.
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
                // The realm is closed on both the success and the error path. Since the catch is
                // empty, a failed write leaves the stored flags as they were.
                realm.close()
            }
        }
        // Returns true only for the pair "Y" and "N"; any other value or a null flag gives false.
        // It never returns null, and this holds even when storing the flags failed.
        return if (res.uis_pw_flag == "Y" && res.um_pw_change == "N") true else false
    }

    private fun toFetchReadingNoteUpdate(value: Pair<String, Note>): ReqSetReadingNoteUpdate {
        val r1 = ReqSetReadingNoteUpdate()

        // apiVersion is used here, while toReadingNoteUpdate takes the version from the triple's
        // third value.
        r1.setData( value.first, value.second, apiVersion)
        return r1
    }

    private fun saveBookDetail(bookDetailData: BookDetailData) {


        val bookEvent = Book()
        bookEvent.bookcode = bookDetailData.ucmcode
        bookEvent.isbn = bookDetailData.isbn
        bookEvent.title = bookDetailData.ucmtitle
        bookEvent.subtitle = bookDetailData.subtitle
        bookEvent.writer = bookDetailData.ucmwriter
        bookEvent.publisher = bookDetailData.publisher
        bookEvent.publishdate = bookDetailData.publishdate
        // coverurl and thumburl both come from ucmcover, so the saved thumbnail is the full cover
        // image.
        bookEvent.coverurl = bookDetailData.ucmcover
        bookEvent.thumburl = bookDetailData.ucmcover
        bookEvent.category = bookDetailData.category
        bookEvent.filetype = bookDetailData.filetype
        bookEvent.limitage = bookDetailData.limitage
        bookEvent.series = bookDetailData.series
        bookEvent.seriesno = bookDetailData.seriesno
        ServiceRegistry.bookRepo.saveBook(bookEvent)
    }

    /**
     * Returns true only when result is 0 and total is above 0. A null total, zero, a negative
     * total or a non-zero result all throw blankError, so this never returns false.
     */
    private fun checkEventService(res: ResEventService): Boolean {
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

    fun GetAppBook(): Observable<ResGetAppBook> {
        // observeOn moves the request, the mapping and all downstream work onto the io scheduler.
        // Subscribers therefore get results off the calling thread.
        return Observable.just(apiVersion).observeOn(Schedulers.io())
            .map { appBookRequest(it) }
            .flatMap { requestAppBook(it) }
            .map { toAppBook(it) }
            .onErrorReturnItem(ResGetAppBook())
    }

    fun GetAppNotice(): Observable<ResGetAppNotice> {
        return Observable.just(apiVersion).observeOn(Schedulers.io())
            .map { appNoticeRequest(it) }
            .flatMap { requestAppNotice(it) }
            .map { toAppNotice(it) }
            .onErrorReturnItem(ResGetAppNotice())
    }

    /**
     * When the filter rejects the response, singleOrError signals NoSuchElementException rather
     * than completing empty. The same applies to the other Single-returning requests here.
     */
    fun GetBookInfoList(token: String, bookcode: String, version: Int): Single<HomeBookInfoList> {
        return Observable.just(Pair(bookcode, version)).observeOn(Schedulers.io())
            .map { bookInfoListRequest(it) }
            .flatMap { requestBookInfoList(token, it) }
            .filter { isBookInfoListResponseValid(it) }
            .map { toHomeBookInfoList(it) }
            .singleOrError()
    }

    fun GetCategory(token: String, lastSyncDate: String, version: Int): Observable<CategoryList> {
        // just(lastSyncDate, version) emits two items, so the request runs once per item. A
        // subscriber can receive up to two CategoryList values for one call.
        return Observable.just<Any>(lastSyncDate, version).observeOn(Schedulers.io())
            .map { categoryRequest(token, lastSyncDate, version) }
            .flatMap { requestCategory(token, it) }
            .filter { isCategoryResponseValid(it) }
            .map { toCategoryList(it) }
    }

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

    fun GetContentLike(bookCode: String): Single<ResGetContentLike> {
        return Observable.just(bookCode).observeOn(Schedulers.io())
            .map { contentLikeRequest(it) }
            .flatMap { requestContentLike(it) }
            .filter { isContentLikeResponseValid(it) }
            .singleOrError()
    }

    /**
     * Returned as an Observable, a rejected response just completes with no item. Callers must
     * handle receiving nothing.
     */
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

    fun GetHomeBookList(token: String, lastSyncDate: String, version: Int): Single<HomeBookList> {
        return Observable.just(Triple(token, lastSyncDate, version)).observeOn(Schedulers.io())
            .map { homeBookListRequest(it) }
            .flatMap { requestHomeBookList(token, it) }
            .filter { isHomeBookListResponseValid(it) }
            .map { toHomeBookList(it) }
            .map { completeHomeBookList(it) }
            .singleOrError()
    }

    /**
     * Both sources end in onErrorReturnItem, so a failed notice or book request still yields an
     * empty response. The zip then emits a popup instead of failing. Each source emits once, so
     * singleOrError sees exactly one item.
     */
    fun GetHomePopup(): Single<HomePopup> {
        return Observable.zip(GetAppNotice(), GetAppBook(),
            BiFunction<ResGetAppNotice, ResGetAppBook, HomePopup> { notice, book -> HomePopup(notice, book) })
            .observeOn(Schedulers.io())
            .singleOrError()
    }

    fun GetReadBookEdit(token: String, bookcode: String, sc: String, version: Int): Single<ReadBookList> {
        return Observable.just(Triple(bookcode, sc, version)).observeOn(Schedulers.io())
            .map { readBookEditRequest(it) }
            .flatMap { requestReadBookEdit(token, it) }
            .filter { isReadBookEditResponseValid(it) }
            .map { toReadBookEditList(it, sc) }
            .singleOrError()
    }

    fun GetReadBookList(token: String, lastSyncDate: String, version: Int): Single<ReadBookList> {
        return Observable.just(Triple(token, lastSyncDate, version)).observeOn(Schedulers.io())
            .map { readBookListRequest(it) }
            .flatMap { requestReadBookList(token, it) }
            .filter { isReadBookListResponseValid(it) }
            .map { toReadBookList(it) }
            .singleOrError()
    }

    fun GetReadBookReportIsopenUpdate(token: String, reportcode: String, isopen: String,
            includeInfo: String, page: Int, count: Int, version: Int): Observable<ReadingNoteBookList> {
        return Observable.just(Sixtuple(reportcode, isopen, includeInfo, page, count, version))
            .observeOn(Schedulers.io())
            .map { reportIsopenUpdateRequest(it) }
            .flatMap { requestReportIsopenUpdate(token, it) }
            .filter { isReportIsopenUpdateResponseValid(it) }
            .map { toReportIsopenUpdateList(it) }
    }

}
