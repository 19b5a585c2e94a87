/*
 * Filters response elements as an RxJava Predicate. Each element goes to the HomeAPI test method
 * that kind selects, cast to that method's response type.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;

public final class HomeApiContentLikeFilter
implements io.reactivex.functions.Predicate {
    public final int kind;
    public final HomeAPI api;

    public HomeApiContentLikeFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public final boolean test(Object object) throws Exception {
        int n = this.kind;
        // Kind 0 tests a ResGetContentLike and kind 1 a ResGetReadingNoteBookList. Any other value
        // tests a ResGetCategoryList, and an element of a mismatched type throws
        // ClassCastException.
        if (n != 0) {
            if (n != 1) {
                return HomeAPI.testResGetCategoryList(this.api, (ResGetCategoryList)object);
            }
            return HomeAPI.testResGetReadingNoteBookList(this.api, (ResGetReadingNoteBookList)object);
        }
        return HomeAPI.testResGetContentLike(this.api, (ResGetContentLike)object);
    }
}
