/*
 * Function object that ignores its argument and returns a new ReqGetReadingNoteBookAnnotationList
 * set with the book code and version given at construction.
 */
package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList

internal class ReadingNoteBookAnnotationRequestBuilder(private val bookcode: String, private val ver: Int) : (Any?) -> ReqGetReadingNoteBookAnnotationList {

    override fun invoke(done: Any?): ReqGetReadingNoteBookAnnotationList {
        return ReqGetReadingNoteBookAnnotationList().apply {
            setData(bookcode, ver);
        }
    }
}
