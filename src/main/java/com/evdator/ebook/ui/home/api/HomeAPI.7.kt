package com.evdator.ebook.ui.home.api

import auth.AuthTokenStore
import com.evdator.ebook.Evdator
import com.evdator.ebook.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.BookDetailData
import com.evdator.ebook.api.response.ResBookData
import com.evdator.ebook.api.response.ResUpdateCheck
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.ReadBook
import errors.ErrorFactory
import handler.AuthErrorHandler
import java.util.Locale

class HomeAPI {

    class CategoryList {
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        var categorys: MutableList<Category>? = mutableListOf()
    }

    class ReadBookSync {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var notes: Notes? = null
        var books = mutableListOf<ReadBook>()
    }

    private fun bookDetailOf(res: ResBookData): BookDetailData {
        // Throws instead of returning null when the response has no book; a blank message falls
        // back to the default error text.
        return res.book ?: throw makeErrorMsg(res.message)
    }

    // Sends the request with an authorization header built from the stored token.
    private fun requestEventService(it: ReqEventService) =
        API.request(it, mapOf("Authorization" to StringBuilder().append(' ').append(AuthTokenStore.getToken()).toString()))

    private fun requestPwdChange(it: ReqPwdChange) = API.request(it)

    private fun requestUpdateCheck(it: ReqUpdateCheck) = API.request(it)

    // Fails when the first entry of a successful response demands a forced update.
    private fun checkForcedUpdate(res: ResUpdateCheck): Boolean {
        if (res.result == 0) {
            if (res.list?.firstOrNull()?.au_force_flag == "Y") {
                // A null resultMsg becomes empty error text here, not the default message used by
                // makeErrorMsg.
                throw ErrorFactory.create(res.resultMsg ?: "")
            }
        }
        // Also reached when result is non-zero or the list is null or empty.
        return true
    }

    // Falls back to the default error text when the message is null or blank.
    private fun makeErrorMsg(message: String?): Exception {
        var text = message
        if (text.isNullOrBlank()) {
            // Formatted with no arguments, so the resource text must hold no argument
            // placeholders, or String.format throws.
            text = String.format(Locale.getDefault(), Evdator.instance.getString(R.string.error_default_msg_int))
        }
        return ErrorFactory.create(text)
    }

    // Hands the listed error codes to the error handler; -1002 counts only when checkCode1002 is set.
    private fun onError(code: Int?, checkCode1002: Boolean = true) {
        val codes = if (checkCode1002) listOf(-1001, -1002, -1003, -1004) else listOf(-1001, -1003, -1004)
        // A null code never matches, so it returns without handling.
        if (!codes.contains(code)) {
            return
        }
        AuthErrorHandler().handle()
    }

    val apiVersion: Int
        get() = 1

    /**
     * Read from the store on every access, so a replaced token is seen at once.
     */
    val authToken
        get() = AuthTokenStore.getToken()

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
}
