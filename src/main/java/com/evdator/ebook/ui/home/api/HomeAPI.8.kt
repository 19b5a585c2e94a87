package com.evdator.ebook.ui.home.api

import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.Note

// Nested response and data holder classes for home, category, book, series,
// reading note and discussion results.
class HomeAPI {
    class HomeBookList {
        /**
         * Defaults to -1 rather than 0; every response class here starts result at -1.
         */
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var total: Int? = 0
        /**
         * List members default to an empty mutable list, so a list that is never assigned reads as
         * empty rather than null.
         */
        var books: MutableList<Books> = mutableListOf()
        var serieslist: MutableList<Series> = mutableListOf()
    }

    class Books {
        var name: String? = ""
        var booktotal: Int? = 0
        var book: MutableList<Book> = mutableListOf()
        var uil_code: String? = ""
    }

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

    class CategoryList {
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        /**
         * Unlike the other lists in this file, this one is nullable, so callers must handle null
         * as well as an empty list.
         */
        var categorys: MutableList<Category>? = mutableListOf()
    }

    class HomeBookInfoList {
        /**
         * Null until a book is assigned, while the other members of this class start non-null.
         */
        var book: BookInfo? =
            null

        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var popular: MutableList<Book> =
            mutableListOf()

        /**
         * Starts as an empty SeriesInfo rather than null, so seriesname and books can be read
         * without first checking this member for null.
         */
        var seriesinfo: SeriesInfo =
            SeriesInfo()
    }

    class SeriesInfo {
        var seriesname: String? = ""
        var books: MutableList<Book> =
            mutableListOf()
    }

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
    class ReadBookList {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var books: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
        var serieslist: MutableList<Series> = mutableListOf()
    }

    class ReadBookSync {
        /**
         * Null until assigned; the book list beside it starts as an empty list instead.
         */
        var notes: Notes? = null
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var books: MutableList<com.evdator.ebook.db.data.ReadBook> = mutableListOf()
    }

    class ReadBookDetailSync {
        /**
         * Non-null with a default of 0, unlike the nullable Int counts in the other classes.
         */
        var totalnote: Int = 0
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        /**
         * Starts as a fresh ReadBook rather than null, unlike the nullable book in Discussion.
         */
        var book: com.evdator.ebook.db.data.ReadBook = com.evdator.ebook.db.data.ReadBook()
        var notes: MutableList<Note> = mutableListOf()
    }

    class Notes {
        var total: Int = 0
        var note: MutableList<Note> = mutableListOf()
    }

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
        /**
         * Declared inside Discussion, so outside code refers to it as Discussion.Comment.
         */
        class Comment {
            var code: String? = ""
            var userid: String? = ""
            var type: String? = ""
            var comment: String? = ""
            var regdate: String? = ""
        }
    }
}
