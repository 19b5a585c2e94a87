/*
 * Reacts to LiveData changes for ComicMainFragment, with type choosing the action: 0 reschedules
 * the fragment's relayout, and any other type maps an Integer to the view model's mode.
 */
package app.comic.ui;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.callback.ComicViewerViewModel;

/**
 * LiveData observer for Comic fragments.
 */
public final class ComicConfigObserver implements Observer {
    public final int type;
    public final ComicMainFragment owner;

    public ComicConfigObserver(ComicMainFragment comicMainFragment, int type) {
        this.type = type;
        this.owner = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // Removing before posting keeps at most one relayoutRunnable pending, so a burst
                // of changes triggers a single relayout.
                owner.handler.removeCallbacks(owner.relayoutRunnable);
                owner.handler.post(owner.relayoutRunnable);
                return;
            default:
                Integer value = (Integer) obj;
                // Null or any nonzero value gives updateMode(false); only 0 gives true.
                boolean isZero = value != null && value.intValue() == 0;
                ((ComicViewerViewModel) owner.getViewModel()).updateMode(isZero);
                return;
        }
    }
}
