package app.home.fragment;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

/**
 * Observer shared by several screens. {@code kind} chooses the screen's handling and
 * {@code target} is the screen it updates.
 */
public final class LiveDataObserver implements Observer {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 5: {
                // Comic viewer: joined pages switched on or off; the display mode follows and the
                // page is shown again.
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                fragment.updateDisplayMode();
                fragment.showPageTransition();
                return;
            }
            default:
                throw new IllegalStateException("LiveDataObserver has no branch for kind " + this.kind);
        }
    }
}
