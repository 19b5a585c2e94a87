package com.evdator.ebook.ui.home.api

import androidx.navigation.fragment.b_2
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetCategoryBookList
import com.evdator.ebook.api.response.ResGetCategoryList
import com.evdator.ebook.api.response.ResGetContentLike
import com.evdator.ebook.api.response.ResGetDiscussionList
import com.evdator.ebook.api.response.ResGetHomeBookList
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResGetReadingNoteBookList
import com.evdator.ebook.api.response.ResGetReportBookList
import com.evdator.ebook.api.response.ResGetReportList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Report

// Steps of the Rx chains behind each API call: build the request, send it with the
// Authorization header, check the result code and map the response.
class HomeAPI {

  /**
   * The Authorization header is rebuilt from the token passed in on each call, so a changed token
   * takes effect on the next request.
   */
  private fun sendCategoryRequest(token: String, request: ReqGetCategoryList) =
    API.request(request, mapOf("Authorization" to " " + token))

  /**
   * This is the only check that passes false as a second argument to onError. Every other check
   * uses the single-argument form, so keep the two forms apart when merging checks.
   */
  private fun checkCategoryResult(response: ResGetCategoryList): Boolean {
    // A result of 0 is the only success code. onError must run before the throw, because the throw
    // leaves the method.
    if (response.result != 0) {
      onError(response.result, false)
      throw makeErrorMsg(response.message)
    }
    // This check never returns false, so as a filter it passes every successful response. Failure
    // reaches the chain only through the thrown exception.
    return true
  }

  /**
   * Tuple fields go to setData by position. The Septuple's type order must match setData's
   * parameter order. Swapping the two Int fields still compiles but sends the wrong values.
   */
  private fun buildCategoryBookListRequest(params: Septuple<String, Int, Int, String, List<String>, String, Int>): ReqGetCategoryBookList {
    val request = ReqGetCategoryBookList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
    return request
  }

  private fun sendCategoryBookListRequest(token: String, request: ReqGetCategoryBookList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkCategoryBookListResult(response: ResGetCategoryBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun buildContentLikeRequest(value: String): ReqGetContentLike {
    val request = ReqGetContentLike()
    // apiVersion is read from this instance at build time and sent alongside the value.
    request.setData(value, apiVersion)
    return request
  }

  // Uses the current auth token of this instance rather than a captured one.
  private fun sendContentLikeRequest(request: ReqGetContentLike) =
    API.request(request, mapOf("Authorization" to StringBuilder().append(' ').append(authToken).toString()))

  private fun checkContentLikeResult(response: ResGetContentLike): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendDelDownloadRequest(token: String, request: ReqDelDownBook) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkDelDownloadResult(response: ResDonload): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * This is an identity map that leaves the response unchanged. It exists so the chain keeps the
   * same build, send, check and map shape as the other calls.
   */
  private fun mapDelDownloadResult(response: ResDonload): ResDonload = response

  private fun sendDownloadRequest(token: String, request: ReqDownload) =
    API.request(request, mapOf("Authorization" to " " + token))

  /**
   * Unlike most checks, this one does not call onError. A nonzero result only raises the exception
   * built from the server message.
   */
  private fun checkDownloadResult(response: ResDonload): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendHomeBookListRequest(token: String, request: ReqGetHomeBookList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkHomeBookListResult(response: ResGetHomeBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookEditRequest(token: String, request: ReqGetReadBookEdit) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookEditResult(response: ResGetReadBookEdit): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookListRequest(token: String, request: ReqGetReadBookList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookListResult(response: ResGetReadBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * The isopen update takes the same six fields in the same order as buildReportListRequest.
   */
  private fun buildReportIsopenUpdateRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportIsopenUpdate {
    val request = ReqGetReportIsopenUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
    return request
  }

  private fun sendReportIsopenUpdateRequest(token: String, request: ReqGetReportIsopenUpdate) =
    API.request(request, mapOf("Authorization" to " " + token))

  /**
   * The isopen update is answered with ResGetReportList, the same type as the report list. That is
   * why it shares the g mapping with mapReportListResult.
   */
  private fun checkReportIsopenUpdateResult(response: ResGetReportList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * A new b_2 is created on every call, so no state is kept between mapped responses.
   */
  private fun mapReportIsopenUpdateResult(response: ResGetReportList) = b_2().g(response)

  private fun buildReportListRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportList {
    val request = ReqGetReportList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
    return request
  }

  private fun sendReportListRequest(token: String, request: ReqGetReportList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReportListResult(response: ResGetReportList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapReportListResult(response: ResGetReportList) = b_2().g(response)

  /**
   * All eight fields are passed by position, and five of them are Int. A reordering among those
   * compiles silently, so check it against setData.
   */
  private fun buildReadBookUpdateRequest(params: Octuple<String, Int, Int, Int, String, String, Int, Int>): ReqSetReadBookUpdate {
    val request = ReqSetReadBookUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh, params.eighth)
    return request
  }

  private fun sendReadBookUpdateRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request(request, mapOf("Authorization" to " " + token))

  /**
   * This check does not call onError, and neither do the publisher and plain variants. A failed
   * read-book update is reported only through the thrown exception.
   */
  private fun checkReadBookUpdateResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * This differs from sendReadBookUpdatePlainRequest only by the trailing s(3) on the returned
   * chain; the request, header and result check are the same.
   */
  private fun sendReadBookUpdatePublisherRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request(request, mapOf("Authorization" to " " + token)).s(3)

  private fun checkReadBookUpdatePublisherResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun sendReadBookUpdatePlainRequest(token: String, request: ReqSetReadBookUpdate) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReadBookUpdatePlainResult(response: ResSetReadBookUpdate): Boolean {
    if (response.result != 0) {
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun buildDiscussionBookListRequest(params: Quadruple<String, Int, Int, Int>): ReqGetDiscussionBookList {
    val request = ReqGetDiscussionBookList()
    request.setData(params.first, params.second, params.third, params.fourth)
    return request
  }

  private fun sendDiscussionBookListRequest(token: String, request: ReqGetDiscussionBookList) =
    API.request(request, mapOf("Authorization" to " " + token))

  /**
   * The discussion book list is answered with ResGetReportBookList. That is why it reuses the f
   * mapping of mapReportBookListResult.
   */
  private fun checkDiscussionBookListResult(response: ResGetReportBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapDiscussionBookListResult(response: ResGetReportBookList) = b_2().f(response)

  /**
   * The Comment object sits fourth, between the three strings and the trailing Int, matching
   * setData's order.
   */
  private fun buildDiscussionCommentUpdateRequest(params: Quintuple<String, String, String, Comment, Int>): ReqSetDiscussionCommentUpdate {
    val request = ReqSetDiscussionCommentUpdate()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth)
    return request
  }

  private fun sendDiscussionCommentUpdateRequest(token: String, request: ReqSetDiscussionCommentUpdate) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkDiscussionCommentUpdateResult(response: ResSetDiscussionCommentUpdate): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * The Report sits sixth, after the two Ints and before the final Int. The order must match
   * setData exactly.
   */
  private fun buildDiscussionListRequest(params: Septuple<String, String, String, Int, Int, Report, Int>): ReqGetDiscussionList {
    val request = ReqGetDiscussionList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
    return request
  }

  private fun sendDiscussionListRequest(token: String, request: ReqGetDiscussionList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkDiscussionListResult(response: ResGetDiscussionList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * The String sits fourth, between the two Ints and the final Int, in setData's order.
   */
  private fun buildReportBookListRequest(params: Quintuple<String, Int, Int, String, Int>): ReqGetReportBookList {
    val request = ReqGetReportBookList()
    request.setData(params.first, params.second, params.third, params.fourth, params.fifth)
    return request
  }

  private fun sendReportBookListRequest(token: String, request: ReqGetReportBookList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReportBookListResult(response: ResGetReportBookList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  private fun mapReportBookListResult(response: ResGetReportBookList) = b_2().f(response)

  /**
   * The request is built entirely by the caller's transform. This method adds no fields and no
   * validation, so whatever the transform returns is sent as is.
   */
  private fun buildReadingNoteBookAnnotationListRequest(transform: (Any?) -> ReqGetReadingNoteBookAnnotationList, value: Any?): ReqGetReadingNoteBookAnnotationList =
    transform(value)

  private fun sendReadingNoteBookAnnotationListRequest(token: String, request: ReqGetReadingNoteBookAnnotationList) =
    API.request(request, mapOf("Authorization" to " " + token))

  private fun checkReadingNoteBookAnnotationListResult(response: ResGetReadingNoteBookAnnotationList): Boolean {
    if (response.result != 0) {
      onError(response.result)
      throw makeErrorMsg(response.message)
    }
    return true
  }

  /**
   * This is also an identity map. The checked response passes through as is.
   */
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
    API.request(request, mapOf("Authorization" to " " + token))
}
