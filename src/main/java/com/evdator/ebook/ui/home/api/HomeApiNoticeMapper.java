/*
 * Exposes mapReqGetAppNotice as an RxJava Function over ReqGetAppNotice and testResSetReportUpdate
 * as a Predicate over ResSetReportUpdate, both called on the held HomeAPI. The pairing never
 * varies.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.request.ReqGetAppNotice;
import com.evdator.ebook.api.response.ResSetReportUpdate;

public final class HomeApiNoticeMapper
implements io.reactivex.functions.Function,
io.reactivex.functions.Predicate {
    public final HomeAPI api;

    public HomeApiNoticeMapper(HomeAPI homeAPI) {
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapReqGetAppNotice(this.api, (ReqGetAppNotice)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        return HomeAPI.testResSetReportUpdate(this.api, (ResSetReportUpdate)object);
    }
}
