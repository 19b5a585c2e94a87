/*
 * Runs a dialog button click by handing a DeleteDiscussionAction, built from the stored activity
 * and ViewerEvent, to the activity's checkNetworkThen.
 */
package app.lounge;

import android.content.DialogInterface;

import app.click.ViewerEvent;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final LoungeBookDiscussionListActivity activity;
    public final ViewerEvent clicked;

    public ConfirmClickListener(LoungeBookDiscussionListActivity loungeBookDiscussionListActivity, ViewerEvent viewerEvent) {
        this.activity = loungeBookDiscussionListActivity;
        this.clicked = viewerEvent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoungeBookDiscussionListActivity activity = this.activity;
        ViewerEvent clicked = this.clicked;
        // The button index i is never read, so any button this listener is attached to starts the
        // same action.
        activity.checkNetworkThen(new DeleteDiscussionAction(activity, clicked));
    }
}
