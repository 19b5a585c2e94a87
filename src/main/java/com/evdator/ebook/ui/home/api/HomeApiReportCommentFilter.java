/*
 * Combines one map step, in which apply always forwards a ReqGetContentLike to
 * mapReqGetContentLike, with a response check selected by kind.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.request.ReqGetContentLike;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;

public final class HomeApiReportCommentFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiReportCommentFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapReqGetContentLike(this.api, (ReqGetContentLike)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        int n = this.kind;
        // Kind 0 tests a ResSetReportCommentUpdate and kind 1 runs checkResSetReadingNoteUpdate;
        // any other value runs checkResGetReportList. A ResSetReadingNoteUpdate element therefore
        // only passes through cleanly when kind is 1.
        if (n != 0) {
            if (n != 1) {
                return HomeAPI.checkResGetReportList(this.api, (ResGetReportList)object);
            }
            return HomeAPI.checkResSetReadingNoteUpdate(this.api, (ResSetReadingNoteUpdate)object);
        }
        return HomeAPI.testResSetReportCommentUpdate(this.api, (ResSetReportCommentUpdate)object);
    }
}
