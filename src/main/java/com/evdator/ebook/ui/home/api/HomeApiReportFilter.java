/*
 * apply maps a kotlin.Triple through HomeAPI.mapTuple, independent of kind. test filters responses
 * through the HomeAPI check that kind selects.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReportList;

public final class HomeApiReportFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiReportFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapTuple(this.api, (kotlin.Triple)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        int n = this.kind;
        // Kind 0 tests a ResGetReportList and kind 1 a ResGetReadBookList. Any other value tests a
        // ResDonload.
        if (n != 0) {
            if (n != 1) {
                return HomeAPI.testResDonload(this.api, (ResDonload)object);
            }
            return HomeAPI.testResGetReadBookList(this.api, (ResGetReadBookList)object);
        }
        return HomeAPI.testResGetReportList(this.api, (ResGetReportList)object);
    }
}
