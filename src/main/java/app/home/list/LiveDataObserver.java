package app.home.list;

import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.ui.reader.GuideDialogFragment;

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
            case 2: {
                // Comic viewer: a request to show the guide (guide type 3, comic).
                ComicMainFragment fragment = (ComicMainFragment) this.target;
                if (Boolean.TRUE.equals(value)) {
                    GuideDialogFragment guide = new GuideDialogFragment(3);
                    guide.show(fragment.getChildFragmentManager(), guide.getTag());
                }
                return;
            }
            default:
                throw new IllegalStateException("LiveDataObserver has no branch for kind " + this.kind);
        }
    }
}
