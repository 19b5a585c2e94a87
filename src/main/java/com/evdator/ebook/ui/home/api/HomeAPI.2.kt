package com.evdator.ebook.ui.home.api

import android.util.Log
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import app.registry.ServiceRegistry
import storage.RealmOpenHelper
import kotlin.Pair
import kotlin.Triple

/**
 * Converts read-book responses into UI lists and, for some of them, writes books and series to the
 * local store as a side effect.
 */
class HomeAPI {

    /**
     * Result of a read-book update. result defaults to -1 and message and imageBaseUrl to empty
     * strings, so a holder that was never filled is distinguishable from a server reply.
     */
    class ReadBookSync {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var notes: Notes? = null
        var books: MutableList<ReadBook> = ArrayList()
    }

    companion object {

        /**
         * Maps an edit response into a ReadBookList. Only type "A" also persists the books and
         * series locally; for any other type the response is just copied and nothing is written.
         */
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

                    // The book row is saved before its download is removed, so the metadata stays
                    // even when the removal below is skipped or fails.
                    ServiceRegistry.bookRepo.saveBook(bookTmp)

                    val syncManager = ServiceRegistry.syncManager
                    // If no Realm instance can be opened, only the download removal is skipped for
                    // this book; the loop moves on to the next one.
                    val realm = RealmOpenHelper.openRealmInstance() ?: continue
                    try {
                        realm.executeTransaction {
                            // A null bookcode throws inside the transaction block and ends up in
                            // the catch below, so it is dropped like any other transaction
                            // failure.
                            syncManager.deleteDownloadBook(book.bookcode!!)
                        }
                    } catch (e: Exception) {
                        // A failed Realm transaction is ignored.
                    }
                }

                // Series are stored as Book rows keyed by seriescode with isSeriseMeta set, so
                // book codes and series codes share one key space in the book repository.
                for (series in response.serieslist) {
                    val bookTmp = Book()
                    bookTmp.bookcode = series.seriescode
                    bookTmp.title = series.title
                    bookTmp.isbn = series.isbn
                    bookTmp.coverurl = series.coverurl
                    bookTmp.thumburl = series.thumburl
                    bookTmp.seriesEndYN = series.endYN
                    bookTmp.seriesTotal = series.total
                    bookTmp.category = series.category
                    // This flag is what separates a series row from a real book with the same
                    // table layout.
                    bookTmp.isSeriseMeta = true

                    ServiceRegistry.bookRepo.saveBook(bookTmp)

                }
            }

            val readbooklist = ReadBookList()
            readbooklist.result = response.result
            readbooklist.message = response.message
            readbooklist.imageBaseUrl = response.imageBaseUrl
            // The elvis binds tighter than the comparison, so this reads (size ?: 0) > 0: a null
            // list and an empty list both skip the loop.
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

        /**
         * Asks the sync manager for expired books before the request is built. args must hold
         * String, String, Int in that order; any other type throws ClassCastException at the cast.
         */
        private fun readBookListRequest(args: Triple<*, *, *>): ReqGetReadBookList {
            ServiceRegistry.syncManager.getExpiredBooks()
            val request = ReqGetReadBookList()
            request.setData(args.first as String, args.second as String, args.third as Int)
            return request
        }

        /**
         * Writes the list response to the local store and then builds the UI list from the same
         * response. The two passes filter differently; see the notes below.
         */
        private fun readBookListToList(response: ResGetReadBookList): ReadBookList {
            if (response.books != null) {

                val bookTmpList: MutableList<Book> = mutableListOf()
                val readBookList: MutableList<ReadBook> = mutableListOf()
                response.books!!.forEach {
                    // The "D" check runs before the empty-code check, so a deleted entry must
                    // still carry a bookcode or the !! throws outside any try.
                    if (it.status == "D") {
                        ServiceRegistry.syncManager.deleteBook(it.bookcode!!)
                    } else if (it.bookcode.isNullOrEmpty()) {
                        // Entries without a bookcode are logged and kept out of the local store,
                        // but the second pass below still adds them to the returned list.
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
                        // Each kept entry produces both a Book row and a ReadBook in the same
                        // iteration. The two lists therefore stay the same length and in the same
                        // order.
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

                // All book rows are saved in one batch after the loop rather than one call per
                // entry.
                ServiceRegistry.bookRepo.saveBooks(bookTmpList)

                val syncManager = ServiceRegistry.syncManager
                val realm = RealmOpenHelper.openRealmInstance()
                if (realm != null) {
                    try {
                        realm.executeTransaction {
                            // Only entries that were neither deleted nor code-less reach the cache
                            // check. If Realm cannot be opened, this step is skipped without any
                            // signal.
                            syncManager.setCacheVerify(readBookList)
                        }
                    } catch (e: Exception) {
                        // A failed Realm transaction is ignored.
                    }
                }
            }

            if (response.serieslist != null) {
                // Series rows follow the same Book-with-isSeriseMeta layout as in
                // readBookEditToList.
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

            // Unlike the cache pass, this builds one ReadBook for every entry in the response,
            // including "D" and code-less ones. The copies omit drm, playtime, count and the
            // bookmark, highlight, memo and freewrite fields.
            val readBooksMapList = ReadBookList()
            readBooksMapList.result = response.result
            readBooksMapList.message = response.message
            readBooksMapList.imageBaseUrl = response.imageBaseUrl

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

            // A null serieslist is treated like an empty one, so the returned list then has no
            // series.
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

        /**
         * Fills only result, message and books. notes and imageBaseUrl keep their defaults of null
         * and "".
         */
        private fun readBookUpdateToSync(response: ResSetReadBookUpdate): ReadBookSync {
            val readBookSync = ReadBookSync()
            readBookSync.result = response.result
            readBookSync.message = response.message
            // Example: 3 books in the response give 3 ReadBooks in the same order; a null or empty
            // list leaves books empty.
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

        /**
         * args.first must be a ReqSetReadBookUpdate.Book and args.second an Int. A mismatch throws
         * ClassCastException here, before any request exists.
         */
        private fun readBookUpdateRequest(args: Pair<*, *>): ReqSetReadBookUpdate {
            val request = ReqSetReadBookUpdate()
            request.setData(args.first as ReqSetReadBookUpdate.Book, args.second as Int)
            return request
        }

        /**
         * Builds the request exactly like readBookUpdateRequest, with the same argument order and
         * casts.
         */
        private fun readBookUpdatePlainRequest(args: Pair<*, *>): ReqSetReadBookUpdate {
            val request = ReqSetReadBookUpdate()
            request.setData(args.first as ReqSetReadBookUpdate.Book, args.second as Int)
            return request
        }

        /**
         * Maps each discussion to a Report with its comments and a ReadBook copy of the book it
         * refers to. Nothing here is written to the local store.
         */
        private fun readDiscussionCommentToList(response: ResSetDiscussionCommentUpdate): ReadingNoteBookList {
            val readingNoteBookList = ReadingNoteBookList()
            readingNoteBookList.result = response.result
            readingNoteBookList.message = response.message
            // A null or empty discussions list yields an empty reports list, while result and
            // message are still copied.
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

                        // Comments are copied in response order into the Report's own list,
                        // without any filtering or dedup.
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

                        // A ReadBook is attached even when report.book is null, with every field
                        // null. Readers get a book object on every Report and must check its
                        // fields instead.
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
    }
}
