/*
 * apply maps a kotlin.Pair through HomeAPI.mapValueGroup for every kind, while test dispatches on
 * kind to one of several HomeAPI response checks.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;

public final class HomeApiResultFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiResultFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapValueGroup(this.api, (kotlin.Pair)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        // Case 0 falls out of the switch to the discussion-list check. Kinds 1 and 3 both take a
        // ResSetReadBookUpdate but call different methods, and 4 takes the annotation list. Kind
        // 2, or any unlisted value, reaches the default ResChallengeStart check.
        switch (this.kind) {
            default: {
                return HomeAPI.testResChallengeStart(this.api, (ResChallengeStart)object);
            }
            case 4: {
                return HomeAPI.testResGetReadingNoteBookAnnotationList(this.api, (ResGetReadingNoteBookAnnotationList)object);
            }
            case 3: {
                return HomeAPI.acceptResSetReadBookUpdate(this.api, (ResSetReadBookUpdate)object);
            }
            case 1: {
                return HomeAPI.checkResSetReadBookUpdate(this.api, (ResSetReadBookUpdate)object);
            }
            case 0: 
        }
        return HomeAPI.testResGetDiscussionList(this.api, (ResGetDiscussionList)object);
    }
}
