/*
 * Watches key events on a view of LoungeDiscussionFragment and starts the fragment's search when
 * key code 84 arrives.
 */
package app.lounge;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final LoungeDiscussionFragment owner;

    public EnterKeyListener(LoungeDiscussionFragment loungeDiscussionFragment) {
        this.owner = loungeDiscussionFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        LoungeDiscussionFragment owner = this.owner;
        // 84 is the search key
        if (i == 84) {
            owner.search();
        }
        // Returning false leaves every key unconsumed, including 84, so normal key handling still
        // runs.
        return false;
    }
}
