/*
 * Pairs a fixed map step, which passes each ResBookData to mapResBookData, with a filter whose
 * HomeAPI check is chosen by kind.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.response.ResBookData;
import com.evdator.ebook.api.response.ResChallengeEnd;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;

public final class HomeApiLoginFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiLoginFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) throws Exception {
        return HomeAPI.mapResBookData(this.api, (ResBookData)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        // Case 0 has no body and drops out of the switch to the login check below, and kinds 2, 3
        // and 4 each have their own check. Kind 1, like any unlisted value, takes the default, so
        // it tests a ResSetReadBookUpdate rather than a login response.
        switch (this.kind) {
            default: {
                return HomeAPI.testResSetReadBookUpdate(this.api, (ResSetReadBookUpdate)object);
            }
            case 4: {
                return HomeAPI.checkResGetReportBookList(this.api, (ResGetReportBookList)object);
            }
            case 3: {
                return HomeAPI.testResGetHomeBookInfoList(this.api, (ResGetHomeBookInfoList)object);
            }
            case 2: {
                return HomeAPI.testResChallengeEnd(this.api, (ResChallengeEnd)object);
            }
            case 0: 
        }
        return HomeAPI.testResEbookAppLogin(this.api, (ResEbookAppLogin)object);
    }
}
