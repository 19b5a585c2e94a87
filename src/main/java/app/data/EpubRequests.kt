package app.data

import app.sync.ReadBookManager
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.response.ResBaseObject
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetReadBookSync
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import io.reactivex.Observable

/*
 * The data source's requests, sent with the signed-in user's token as HomeAPI sends them
 * (API.request renews an expired token and repeats the request once).
 */

/** Sends a book's notes (ReadingNoteService.Cmd). */
fun ReqSetReadingNoteListUpdate.request(): Observable<ResSetReadingNoteUpdate> =
    API.request(this, authorization())

/** Orders the download of a book (OrderService); the answer carries its licence. */
fun ReqDownload.request(): Observable<ResDonload> = API.request(this, authorization())

/** Fetches a book's reading position and notes (BookService.ReadBookSyncDetailInfo). */
fun ReqGetReadBookSync.request(): Observable<ResGetReadBookSync> = API.request(this, authorization())

/** A response whose result code is 0, the server's success. */
val ResBaseObject.isSuccess: Boolean
    get() = result == 0

private fun authorization(): Map<String, String> = mapOf("Authorization" to " " + ReadBookManager.getToken())
