/*
 * Adapts HomeAPI methods to RxJava's Function and Predicate, so one instance can act as a map step
 * and a filter step. The kind field picks which HomeAPI method runs. Each input is cast to that
 * method's type, so an element of the wrong type throws ClassCastException.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.Quadruple;
import com.evdator.ebook.api.request.ReqBookData;
import com.evdator.ebook.api.request.ReqGetAppBook;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResUserPwCheck;

public final class HomeApiBookDataMapper
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiBookDataMapper(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        int n = this.kind;
        // Kind 1 maps a ReqBookData and kind 2 a Quadruple. Any other value, 0 included, maps a
        // ReqGetAppBook.
        if (n != 1) {
            if (n != 2) {
                return HomeAPI.mapReqGetAppBook(this.api, (ReqGetAppBook)object);
            }
            return HomeAPI.mapQuadruple(this.api, (Quadruple)object);
        }
        return HomeAPI.mapReqBookData(this.api, (ReqBookData)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        int n = this.kind;
        // Only kind 0 checks a ResGetReportBookList; every nonzero kind checks a ResUserPwCheck.
        if (n != 0) {
            return HomeAPI.testResUserPwCheck(this.api, (ResUserPwCheck)object);
        }
        return HomeAPI.testResGetReportBookList(this.api, (ResGetReportBookList)object);
    }
}
