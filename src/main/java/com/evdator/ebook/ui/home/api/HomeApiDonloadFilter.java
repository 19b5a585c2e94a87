/*
 * apply always passes a String to HomeAPI.mapString, whatever the kind. test routes each response
 * element to the HomeAPI check that kind selects.
 */
package com.evdator.ebook.ui.home.api;

import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResGetReadBookEdit;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;

public final class HomeApiDonloadFilter
implements io.reactivex.functions.Predicate,
io.reactivex.functions.Function {
    public final int kind;
    public final HomeAPI api;

    public HomeApiDonloadFilter(HomeAPI homeAPI, int n) {
        this.kind = n;
        this.api = homeAPI;
    }

    @Override
    public Object apply(Object object) {
        return HomeAPI.mapString(this.api, (String)object);
    }

    @Override
    public boolean test(Object object) throws Exception {
        int n = this.kind;
        // Kind 0 uses checkResDonload and kind 1 testResGetReadBookEdit; any other value uses
        // acceptResSetReadingNoteUpdate. The cast throws ClassCastException if the element type
        // does not match.
        if (n != 0) {
            if (n != 1) {
                return HomeAPI.acceptResSetReadingNoteUpdate(this.api, (ResSetReadingNoteUpdate)object);
            }
            return HomeAPI.testResGetReadBookEdit(this.api, (ResGetReadBookEdit)object);
        }
        return HomeAPI.checkResDonload(this.api, (ResDonload)object);
    }
}
