/*
 * apply passes a ReqChallengeEnd to mapReqChallengeEnd, and test passes a ResBookData to
 * testResBookData, both on the held HomeAPI. There is no kind field, so every instance does the
 * same pair.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.request.ReqChallengeEnd;
import com.evdator.ebook.api.response.ResBookData;

public final class HomeApiChallengeEndMapper
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final HomeAPI api;

    public HomeApiChallengeEndMapper(HomeAPI homeAPI) {
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapReqChallengeEnd(this.api, (ReqChallengeEnd)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        return HomeAPI.testResBookData(this.api, (ResBookData)object);
    }
}
