package com.evdator.ebook.ui.home.api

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

class HomeAPI {

    class Books {
        var name: String? = ""
        var booktotal: Int? = 0
        var book: MutableList<Book> = mutableListOf()
        var uil_code: String? = ""
    }

    class CategoryList {
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        var categorys: MutableList<Category>? = mutableListOf<Category>()
    }

    class SeriesInfo {
        var seriesname: String? = ""
        var books      : MutableList<Book> = mutableListOf()
    }

    /**
     * Returns a view built from the response, but first stores the main book, its series books and
     * the popular books in bookRepo as a side effect.
     */
    private fun toHomeBookInfoList(it: ResGetHomeBookInfoList): HomeBookInfoList {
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


                // Inside apply, "it" is still the response, so this loops over the response's
                // series books, not over anything on the new Book.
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
                    // Each series book is saved and added to seriesList before the main book is
                    // saved below, so the stored main book already carries its full series list.
                    ServiceRegistry.bookRepo.saveBook(book)
                    this.seriesList.add(book)
                }
                // This runs only when the response has a book; without one, no series books are
                // stored either, though popular books still are.
                ServiceRegistry.bookRepo.saveBook(this)
            }
        }
        //추천도서 저장
        it.popular.map {
            // Popular books are stored as they come in the response, while the returned list below
            // holds new Book copies of them.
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
            // The elvis operator binds tighter than ">", so a null popular list counts as size 0
            // and is skipped.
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
    /**
     * Builds the home view without storing anything; storeHomeBooks does the saving.
     */
    private fun toHomeBookList(it: ResGetHomeBookList): HomeBookList {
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
                // booktotal is copied from the response as is, so it can differ from the number of
                // books kept in the group.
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

            // A null or empty serieslist leaves the result's list as it was created.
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

    /**
     * Saves the groups and returns the same object, so it can be chained after toHomeBookList.
     */
    private fun storeHomeBooks(it: HomeBookList): HomeBookList {
        ServiceRegistry.bookRepo.saveBookGroups(it.books)
        return it
    }

    private fun toCategoryList(it: ResGetCategoryList): CategoryList {
        return CategoryList().apply {
            result = it.result
            message = it.message
            total = it.total

            // With a null or empty category list, categorys stays as the class creates it, an
            // empty list.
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
                    // Duplicates are matched with Category.equals; the first one wins and the
                    // response order is kept.
                    if(!this.categorys!!.contains(category)) {
                        this.categorys?.add(category)
                    }
                }
            }

        }
    }
    private fun toCategoryBookList(it: ResGetCategoryBookList): CategoryBookList {
        return CategoryBookList().apply {
            result = it.result
            message = it.message
            imageBaseUrl = it.imageBaseUrl

            if(it.books != null) {
                Books().let { books ->
                    books.booktotal = if (it.books.booktotal!! < 0) 0 else it.books.booktotal
                    // Unlike the home list, the group is added even when it has no books, so the
                    // result holds one group whenever the response has books.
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
                            })
                        }
                    }
                    this.books.add(books)
                }

            }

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
    private fun storeCategoryBooks(it: CategoryBookList): CategoryBookList {
        ServiceRegistry.bookRepo.saveBookGroups(it.books)
        return it
    }


    /**
     * The triple must be (String, String, Int) in that order; any other type fails the cast with
     * ClassCastException.
     */
    private fun toHomeBookListRequest(it: Triple<*, *, *>): ReqGetHomeBookList {
        return ReqGetHomeBookList().apply {
            setData(it.first as String, it.second as String, it.third as Int)
        }
    }

    /**
     * The pair must be (String, Int); any other type fails the cast with ClassCastException.
     */
    private fun toBookInfoListRequest(it: Pair<*, *>): ReqGetHomeBookInfoList {
        return ReqGetHomeBookInfoList().apply {
            setData(it.first as String, it.second as Int)
        }
    }



    private fun toDownloadRequest(it: Pair<*, *>): ReqDownload {
        return ReqDownload().apply { setData(it.first as String, it.second as Int) }
    }

    /**
     * Builds a new response and Info, copying only these fields from the server's info.
     */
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

    /**
     * Same (String, String, Int) order as toHomeBookListRequest; a wrong type throws
     * ClassCastException.
     */
    private fun toReadBookEditRequest(it: Triple<*, *, *>): ReqGetReadBookEdit {
        return ReqGetReadBookEdit().apply { setData(it.first as String, it.second as String, it.third as Int) }
    }

    // Converts the app books of the response into books and stores them
    private fun addAppBooks(it : ResGetAppBook) : ResGetAppBook {
        val appBook = mutableListOf<Book>()
        it.appbooks?.map {
            appBook.add(Book().apply {
                // App books use the ucm fields for code, title, writer and cover.
                bookcode = it.ucmcode
                isbn = it.isbn
                title = it.ucmtitle
                subtitle = it.subtitle
                writer = it.ucmwriter
                publisher = it.publisher
                publishdate = it.publishdate
                coverurl = it.ucmcover
                // The same cover URL is used for the thumbnail.
                thumburl = it.ucmcover
                category = it.category
                filetype = it.filetype
                limitage = it.limitage
                series = it.series
                seriesno = it.seriesno
            })
        }
        // A null appbooks list still leads to a call with an empty list.
        ServiceRegistry.bookRepo.saveBookList(appBook)
        // Returns the response unchanged, so storing fits into a call chain.
        return it
    }

}
