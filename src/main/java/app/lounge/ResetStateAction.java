/*
 * Callback that takes a Boolean result on the book discussion screen. On true it leaves edit mode,
 * resets the input area and drops the selected report; on false it does nothing.
 */
package app.lounge;

import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function1 {
    public final LoungeBookDiscussionListActivity activity;

    public ResetStateAction(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity) {
        super(1);
        this.activity = loungeBookDiscussionListActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Because of unboxing, a null argument throws NullPointerException, and a non-Boolean
        // argument fails the cast.
        if ((Boolean) obj) {
            LoungeBookDiscussionListActivity activity = this.activity;
            activity.isEditMode = false;
            activity.resetInputArea();
            this.activity.selectedReport = null;
        }
        return Unit.INSTANCE;
    }
}
