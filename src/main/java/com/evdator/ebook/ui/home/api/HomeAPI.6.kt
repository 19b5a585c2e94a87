package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.API
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqBookData
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.request.ReqUserPwCheck
import com.evdator.ebook.api.response.ResBookData
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportCommentUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.api.response.ResUserPwCheck
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Report

/**
 * Holds request, builder and result-check steps for the home screen calls. Every check except the
 * reading time one treats result 0 as success and anything else as an error.
 */
class HomeAPI {

    /**
     * The header value is built from api.authToken on each call, so a token changed on that
     * instance applies to the next request.
     */
    private fun requestBookDetailWithAuth(api: HomeAPI, req: ReqBookData) =
        API.request(req, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun buildBookDetailRequest(code: String): ReqBookData = ReqBookData(code)

    /**
     * Never returns false. A nonzero result is reported only by throwing, so callers must handle
     * the exception rather than test the return value.
     */
    private fun checkBookDetailResult(api: HomeAPI, it: ResBookData): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    /**
     * Tuple positions are fixed: challengeId, accountId, endVersion, cpVersion. apiVersion from
     * the passed instance goes in front, so swapping tuple elements silently swaps request fields.
     */
    private fun buildChallengeEnd(api: HomeAPI, req: Quadruple<String, String, String, String>): ReqChallengeEnd {
        val challengeId: String = req.component1()
        val accountId: String = req.component2()
        val endVersion: String = req.component3()
        val cpVersion: String = req.component4()
        return ReqChallengeEnd(api.apiVersion, challengeId, accountId, endVersion, cpVersion)
    }

    private fun requestChallengeEndWithToken(api: HomeAPI, it: ReqChallengeEnd) =
        API.request(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkChallengeEndResult(api: HomeAPI, it: ResChallengeEnd): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun requestChallengeStartWithToken(api: HomeAPI, it: ReqChallengeStart) =
        API.request(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkChallengeStartResult(api: HomeAPI, it: ResChallengeStart): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    /**
     * The token is passed in explicitly here, rather than read from authToken.
     */
    private fun requestPasswordCheckWithToken(token: String) =
        API.request(ReqUserPwCheck(), mapOf("Authorization" to " " + token))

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
        API.request(req, mapOf("Authorization" to " " + requestKey))

    /**
     * onError gets the numeric result before the throw, because the error from makeErrorMsg
     * carries only the message text.
     */
    private fun checkReportUpdate(api: HomeAPI, it: ResSetReportUpdate): Boolean {
        if (it.result != 0) {
            api.onError(it.result)
            throw api.makeErrorMsg(it.message)
        }
        return true
    }

    private fun reportCommentUpdateRequest(requestKey: String, req: ReqSetReportCommentUpdate) =
        API.request(req, mapOf("Authorization" to " " + requestKey))

    private fun buildReportCommentUpdate(req: Quadruple<String, String, Comment, Int>): ReqSetReportCommentUpdate {
        val update = ReqSetReportCommentUpdate()
        update.setData(req.first, req.second, req.third, req.fourth)
        return update
    }

    /**
     * Same order as the report check: onError sees the result code before makeErrorMsg's error is
     * thrown.
     */
    private fun checkReportCommentUpdate(api: HomeAPI, it: ResSetReportCommentUpdate): Boolean {
        if (it.result != 0) {
            api.onError(it.result)
            throw api.makeErrorMsg(it.message)
        }
        return true
    }

    private fun readingTimeUpdateRequest(requestKey: String, req: ReqSetReadingTimeUpdate) =
        API.request(req, mapOf("Authorization" to " " + requestKey))

    /**
     * The seven values go to setData in tuple order, with the Int last. Reordering the tuple
     * reorders the request fields.
     */
    private fun buildReadingTimeUpdate(req: Septuple<String, String, String, String, String, String, Int>): ReqSetReadingTimeUpdate {
        val update = ReqSetReadingTimeUpdate()
        update.setData(req.first, req.second, req.third, req.fourth, req.fifth, req.sixth, req.seventh)
        return update
    }

    // Only a result of 1 counts as a successful reading time update
    private fun checkReadingTimeUpdate(it: ResSetReadingTimeUpdate): Boolean = it.result == 1

    private fun readingNoteUpdateRequest(requestKey: String, req: ReqSetReadingNoteUpdate) =
        API.request(req, mapOf("Authorization" to " " + requestKey))

    private fun checkReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    /**
     * Returns the response unchanged once its check has passed.
     */
    private fun readingNoteUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    private fun readingNoteListUpdateRequest(requestKey: String, req: ReqSetReadingNoteListUpdate) =
        API.request(req, mapOf("Authorization" to " " + requestKey))

    private fun checkReadingNoteListUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun readingNoteListUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    private fun fetchReadingNoteUpdateRequest(api: HomeAPI, it: ReqSetReadingNoteUpdate) =
        API.request(it, mapOf("Authorization" to StringBuilder().append(' ').append(api.authToken).toString()))

    private fun checkFetchReadingNoteUpdate(api: HomeAPI, it: ResSetReadingNoteUpdate): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }

    private fun fetchedReadingNoteUpdate(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    /**
     * The string argument is ignored. The request is always built empty.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createAppReLoginRequest(req: String): ReqAppReLogin = ReqAppReLogin()

    private fun appReLoginRequest(requestKey: String, req: ReqAppReLogin) =
        API.request(req, mapOf("Authorization" to " " + requestKey))

    private fun appLoginCall(api: HomeAPI, it: ResEbookAppLogin): Boolean {
        if (it.result != 0) throw api.makeErrorMsg(it.message)
        return true
    }
}
