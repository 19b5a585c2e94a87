/*
 * Acts as both an RxJava map step and a filter over HomeAPI. apply ignores kind and always maps a
 * ReqChallengeStart, while test uses kind to choose the response check.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.request.ReqChallengeStart;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;

public final class HomeApiDiscussionFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiDiscussionFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapReqChallengeStart(this.api, (ReqChallengeStart)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        int n = this.kind;
        // Kind 0 checks a ResSetDiscussionCommentUpdate and kind 1 a ResGetCategoryBookList. Any
        // other value checks a ResGetHomeBookList.
        if (n != 0) {
            if (n != 1) {
                return HomeAPI.testResGetHomeBookList(this.api, (ResGetHomeBookList)object);
            }
            return HomeAPI.testResGetCategoryBookList(this.api, (ResGetCategoryBookList)object);
        }
        return HomeAPI.testResSetDiscussionCommentUpdate(this.api, (ResSetDiscussionCommentUpdate)object);
    }
}
