/*
 * Enqueues the book for download by its code and title when invoked; a book without a code is
 * skipped.
 */
package com.evdator.ebook.ui

import app.dispatch.BookDownloadQueue
import com.evdator.ebook.db.data.MyBook

class BookSaveAction(
    private val book: MyBook
) : () -> Unit {
    override fun invoke() {
        book.bookcode?.let {
            BookDownloadQueue.instance.enqueueBook(it, book.title.orEmpty(), book)
        }
    }
}
