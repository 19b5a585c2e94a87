/*
 * Connects HomeAPI's reading-note update calls to RxJava. apply forwards a ReqSetReadingNoteUpdate
 * to mapReqSetReadingNoteUpdate, and test forwards a ResSetReadingNoteUpdate to
 * testResSetReadingNoteUpdate on the same HomeAPI.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;

public final class HomeApiReadingNoteMapper
implements io.reactivex.functions.Function,
io.reactivex.functions.Predicate {
    public final HomeAPI api;

    public HomeApiReadingNoteMapper(HomeAPI homeAPI) {
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapReqSetReadingNoteUpdate(this.api, (ReqSetReadingNoteUpdate)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        return HomeAPI.testResSetReadingNoteUpdate(this.api, (ResSetReadingNoteUpdate)object);
    }
}
