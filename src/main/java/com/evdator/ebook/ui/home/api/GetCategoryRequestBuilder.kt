/*
 * Function object that ignores its argument and builds a new ReqGetCategoryList from the token,
 * last sync date and version it was given.
 */
package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.request.ReqGetCategoryList

internal class GetCategoryRequestBuilder(private val token: String, private val lastSyncDate: String, private val ver: Int) : (Any?) -> ReqGetCategoryList {

    override fun invoke(done: Any?): ReqGetCategoryList {
        return ReqGetCategoryList().apply {
            setData(token, lastSyncDate, ver)
        }
    }
}
