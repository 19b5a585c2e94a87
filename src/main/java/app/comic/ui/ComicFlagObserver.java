/*
 * Reacts to LiveData changes for ComicMainFragment. Type 0 takes a Boolean that drives the screen
 * mode and the menu bar's visibility; any other type takes an Integer and posts a TaskRunnable
 * with it to the fragment's handler.
 */
package app.comic.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.epub.task.TaskRunnable;
import app.util.ViewUtils;

/**
 * LiveData observer for Comic fragments.
 */
public final class ComicFlagObserver implements Observer {
    public final int type;
    public final ComicMainFragment owner;

    public ComicFlagObserver(ComicMainFragment comicMainFragment, int type) {
        this.type = type;
        this.owner = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean enabled = (Boolean) obj;
                FragmentActivity activity = owner.requireActivity();
                // A null enabled is passed on as it is, and Boolean.TRUE.equals below treats it as
                // false, so the menu shows.
                ViewUtils.applyScreenMode(activity, enabled);
                // The menu bar shows while the page does not fill the screen.
                if (owner.binding != null) owner.binding.menu.getRoot().setVisibility(Boolean.TRUE.equals(enabled) ? android.view.View.GONE : android.view.View.VISIBLE);
                return;
            default:
                Integer value = (Integer) obj;
                // Posting defers the task to a later handler turn instead of running it inside the
                // observer callback.
                owner.handler.post(new TaskRunnable(owner, value, 3));
                return;
        }
    }
}
